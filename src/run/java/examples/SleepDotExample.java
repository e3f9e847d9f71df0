/*
 * Exercises SleepDotPacket both ways: a time command is built and its CRC verified before and
 * after a byte is altered, then hand-made replies are CRC-checked, parsed and printed. reply lays
 * out each reply, and decode turns it back into the body object the parser chose.
 */
package examples;

import com.pelrerex.sdk.core.sleepdot.SleepDotPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.CRC32;

import cn.jalvovio.core.lib.bluetooth.device.DeviceInfo;
import run.Sandbox;

/**
 * Job 25: builds a sleep-dot command packet and checks its CRC, then decodes replies as a sleep
 * dot sends them (the example makes them: header, payload, CRC, tail) and prints their fields.
 */
public class SleepDotExample {

    public static void main(String[] args) {
        Sandbox.run(Run.class, args);
    }

    /** A reply packet: command 3, the sub-command, a body; CRC-32 of both, then the tail. */
    public static ByteBuffer reply(int subCommand, byte[] body) {
        // Sixteen bytes of framing, 7 of header, 1 payload sub-command, 4 CRC and 4 tail, so a
        // 2-byte power body makes 18.
        ByteBuffer packet = ByteBuffer.allocate(16 + body.length);
        // Header bytes are flag 0, command 3, version 1, padding 0 and the sub-command, then 10 in
        // the length field, the code DeviceType maps to DEVICE_TYPE_SLEEPDOT; the payload repeats
        // the sub-command before the body.
        packet.put(new byte[]{0, 3, 1, 0, (byte) subCommand}).putShort((short) 10).put((byte) subCommand).put(body);
        CRC32 crc = new CRC32();
        // The CRC covers everything written so far, header and payload, and not the tail.
        crc.update(packet.array(), 0, packet.position());
        packet.putInt((int) crc.getValue()).put("$_@-".getBytes());
        packet.flip();
        return packet;
    }

    static SleepDotPacket.PackResponse decode(ByteBuffer bytes) {
        SleepDotPacket packet = new SleepDotPacket();
        System.out.println("  received " + DeviceInfo.hex(Arrays.copyOf(bytes.array(), bytes.limit()))
                + ", CRC ok: " + packet.checkCrc(bytes));
        // parse must run before payload.body is read; the cast throws ClassCastException if the
        // parser built a body that is not a PackResponse.
        packet.parse(bytes);
        return (SleepDotPacket.PackResponse) packet.payload.body;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            SleepDotPacket command = new SleepDotPacket();
            command.payload = new SleepDotPacket.PayloadPacket((byte) 66, new SleepDotPacket.TimeCmd(1797458100));
            command.build((byte) 2, (byte) 66);
            byte[] sent = Arrays.copyOf(command.buffer.array(), command.buffer.limit());
            System.out.println("time command: " + DeviceInfo.hex(sent) + ", CRC ok: " + command.verify());
            // Overwrites byte 9 in place, then verifies again over the changed bytes.
            command.buffer.put(9, (byte) 0x7F);
            System.out.println("  one byte changed, CRC ok: " + command.verify());

            System.out.println("power reply:");
            // Body: response code 0, then 86, printed below as batteryPercent.
            SleepDotPacket.PowerRsp power = (SleepDotPacket.PowerRsp) decode(reply(64, new byte[]{0, 86}));
            System.out.println("  battery " + power.batteryPercent + "%");
            System.out.println("version reply:");
            SleepDotPacket.VersionRsp version = (SleepDotPacket.VersionRsp) decode(reply(18, new byte[]{0, 0, 123}));
            System.out.println("  " + version);
            System.out.println("voltage reply:");
            System.out.println("  " + decode(reply(67, new byte[]{0, 0, 1, 1, (byte) 0x81})));

            ByteBuffer info = ByteBuffer.allocate(43);
            // Byte 0 is the response code; the serial fills bytes 1 to 14 and the hardware version
            // 15 to 28, zero-padded, and the shorts and int that follow end exactly at byte 43.
            info.put((byte) 0).put("B5A0001".getBytes()).position(15);
            info.put("HW1.2".getBytes()).position(29);
            info.putShort((short) 5).putShort((short) 2026).putShort((short) 12).putInt(1797458100).putShort((short) 86).putShort((short) 1);
            System.out.println("device info reply:");
            SleepDotPacket.DeviceInfo device = ((SleepDotPacket.DeviceInfoRsp) decode(reply(17, info.array()))).info;
            System.out.println("  serial " + device.serialNumber + ", hardware " + device.hardwareVersion + ", model " + device.model
                    + ", made " + device.year + "-" + device.month + ", battery " + device.batteryLevel);

            ByteBuffer history = ByteBuffer.allocate(18);
            // Response code 0 and a count of 2, then two 8-byte records (int, byte, short, byte),
            // which fill the 18 bytes.
            history.put((byte) 0).put((byte) 2);
            history.putInt(1797458100).put((byte) 60).putShort((short) 440).put((byte) 1);
            history.putInt(1797371700).put((byte) 60).putShort((short) 455).put((byte) 2);
            System.out.println("history query reply:");
            System.out.println("  " + decode(reply(80, history.array())));
        }
    }
}
