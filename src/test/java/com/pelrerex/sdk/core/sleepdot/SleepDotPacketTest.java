/*
 * Unit tests for SleepDotPacket. One builds an outgoing time packet and checks its length, its CRC
 * field, its tail and the packet's own verify. The others pass replies made by
 * SleepDotExample.reply through checkCrc, parse and decode and check the decoded fields. body
 * asserts that both the CRC check and the parse succeed before it returns the payload's body, so a
 * bad reply fails there rather than as a null further on.
 */
package com.pelrerex.sdk.core.sleepdot;

import static examples.SleepDotExample.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25's rules: the CRC trailer and the replies' decoding. */
@RunWith(RobolectricTestRunner.class)
public class SleepDotPacketTest {

    static SleepDotPacket.CommandParam body(ByteBuffer reply) {
        SleepDotPacket packet = new SleepDotPacket();
        assertTrue(packet.checkCrc(reply));
        assertTrue(packet.parse(reply));
        return packet.payload.body;
    }

    @Test
    public void builtPacketEndsWithTheCrcOfHeaderAndPayloadThenTheTail() {
        SleepDotPacket packet = new SleepDotPacket();
        packet.payload = new SleepDotPacket.PayloadPacket((byte) 66, new SleepDotPacket.TimeCmd(1797458100));
        packet.build((byte) 2, (byte) 66);
        // 7 header bytes, sub-command, version and a 4-byte time, then the 8-byte trailer
        assertEquals(21, packet.buffer.limit());
        CRC32 crc = new CRC32();
        // The CRC32 covers the 13 bytes before it, header and payload. Its low 32 bits are
        // compared with the int stored right after them, read in the buffer's own byte order.
        crc.update(packet.buffer.array(), 0, 13);
        assertEquals((int) crc.getValue(), packet.buffer.getInt(13));
        assertEquals("$_@-", new String(packet.buffer.array(), 17, 4));
        assertTrue(packet.verify());
        // Byte 8 lies inside the CRC-covered part, so changing it must make verify fail.
        packet.buffer.put(8, (byte) 9);
        assertFalse(packet.verify());
    }

    @Test
    public void repliesDecodeByTheirRules() {
        assertEquals("1.23", ((SleepDotPacket.VersionRsp) body(reply(18, new byte[]{0, 0, 123}))).version);
        // the voltage in hundredths is truncated: 385 gives 3
        assertEquals(3, ((SleepDotPacket.VoltageRsp) body(reply(67, new byte[]{0, 0, 1, 1, (byte) 0x81}))).value);
        // A power reply's first body byte is its response code: 0 lets the level 86 through, while
        // the refused reply below sets it to 1.
        assertEquals(86, ((SleepDotPacket.PowerRsp) body(reply(64, new byte[]{0, 86}))).batteryPercent);
        // a refused power request carries no battery level
        SleepDotPacket.PowerRsp refused = (SleepDotPacket.PowerRsp) body(reply(64, new byte[]{1, 86}));
        assertEquals(1, refused.rspCode);
        assertEquals(0, refused.batteryPercent);
        SleepDotPacket.HistoryQueryRsp history = (SleepDotPacket.HistoryQueryRsp) body(
                reply(80, new byte[]{0, 1, 0x6B, 0x23, 0x08, (byte) 0xB4, 60, 1, (byte) 0xB8, 1}));
        // One record, decoded as a HistorySummary.
        assertEquals(1, history.count);
        assertEquals(440, ((SleepDotPacket.HistorySummary) history.records[0]).recordCount);
    }

    @Test
    public void shortBodyDecodesToNull() {
        // A history reply whose body stops after one record byte decodes to null rather than
        // throwing, and so does the two-byte reply for command 17.
        assertNull(new SleepDotPacket().decode(reply(80, new byte[]{0, 2, 0x6B})));
        assertNull(new SleepDotPacket().decode(reply(17, new byte[]{0, 'B'})));
    }
}
