/*
 * Builds and parses framed binary packets for a sleep device. Each frame is a 7-byte header, then
 * a payload of a sub-command byte and a command-specific body, then a CRC32 over those bytes and a
 * fixed 4-byte tail. To send, callers set the inherited payload and call build, which encodes into
 * the shared 1024-byte buffer, appends checksum and tail and sets the limit to the frame end. To
 * receive, verify or checkCrc checks the checksum, and parse/decode reads the header, picks a
 * response class from command and sub-command, and lets it read its body. Nested command bodies
 * write bytes and response bodies read them, in buffer order.
 */
package com.pelrerex.sdk.core.sleepdot;

import com.pelrerex.sdk.log.Logger2;
import com.pelrerex.sdk.manager.DataPack;
import com.pelrerex.sdk.manager.DeviceType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * 协议数据包处理类
 */
public class SleepDotPacket extends DataPack {

	/**
	 * Only the buffer built here is big-endian; parse, decode and checkCrc use a passed buffer
	 * with whatever byte order it already has.
	 */
	public SleepDotPacket() {
		super();
		buffer = ByteBuffer.allocate(1024);
		buffer.order(ByteOrder.BIG_ENDIAN);
	}

	/**
	 * Checks the inherited buffer field, not a passed one; its limit must mark the frame end
	 * because checkCrc counts back 8 bytes from it.
	 */
	public boolean verify() {
		return checkCrc(buffer);
	}

	/**
	 * 封包
	 * @param command 命令
	 * @param subCommand 子命令
	 * @return 始终为 true
	 */
	public boolean build(byte command, byte subCommand) {
		// Only the header is replaced here; payload must already be set with a body, since encode
		// writes it and a null payload would throw.
		header = new PacketHeader(command, subCommand);

		((Buffer) buffer).position(0);
		encode(buffer);
		// 计算CRC
		CRC32 crc32 = new CRC32();
		// The checksum covers every byte encode wrote, from offset 0 to the current position; e.g.
		// header 7 + sub-command 1 + a 5-byte TimeCmd body gives 13 bytes.
		crc32.update(buffer.array(), 0, buffer.position());
		// The cast keeps the low 32 bits of the CRC, which putInt writes in the buffer's byte
		// order.
		crc = (int) (crc32.getValue() & 0xFFFFFFFF);

		buffer.putInt(crc);
		// CRC plus this fixed tail make 8 trailing bytes outside the checksum, which checkCrc
		// skips by stepping back 8 from the limit; with the 13-byte example the limit ends at 21.
		byte[] tail = { '$', '_', '@', '-' };
		buffer.put(tail);
		((Buffer) buffer).limit(buffer.position());

		return true;
	}

	/**
	 * Recomputes CRC32 over everything before the last 8 bytes and compares it with the int at
	 * limit - 8, read absolutely so the position is untouched. It reads the backing array from
	 * index 0, so the frame must start there; null gives false, and a limit under 8 makes the
	 * length negative so CRC32.update throws.
	 */
	public boolean checkCrc(ByteBuffer buffer) {
		boolean isCorrect = false;
		if (buffer != null) {
			CRC32 crc32 = new CRC32();
			crc32.update(buffer.array(), 0, buffer.limit() - 8);

			int recvcrc = (int) (crc32.getValue() & 0xFFFFFFFF);
			isCorrect = recvcrc == buffer.getInt(buffer.limit() - 8);
		}
		return isCorrect;
	}
	
	public boolean parse(ByteBuffer buffer) {
		if(buffer==null){
			return false;
		}
		decode(buffer);
		return true;
	}

	/**
	 * Fresh header and payload objects are made on each call, so nothing from an earlier frame
	 * carries over, and readHeader rewinds to offset 0 itself. Null comes back when the command is
	 * not handled or the body read throws; crc then keeps its earlier value.
	 */
	public ByteBuffer decode(ByteBuffer buffer) {
		header = new PacketHeader();
		payload = new PayloadPacket();
		header.readHeader(buffer);
		if (payload.readPayload(header, buffer) == null) {
			return null;
		}
		// Absolute read at the same offset checkCrc compares against.
		crc = buffer.getInt(buffer.limit() - 8);
		return buffer;
	}

	/**
	 * Writes from offset 0: 7 header bytes, then the payload's sub-command byte and body, leaving
	 * the position at the body's end for build to checksum up to.
	 */
	public ByteBuffer encode(ByteBuffer buffer) {
		((Buffer) buffer).position(0);
		header.writeHeader(buffer);
		payload.writePayload(header, buffer);
		return buffer;
	}

	/**
	 * Layout is flag, command, version, padding, sub-command (one byte each) and a 2-byte length,
	 * 7 bytes in all; the sub-command appears again as the first payload byte.
	 */
	public static class PacketHeader extends CommandSequence {
		public PacketHeader() {

		}

		public PacketHeader(byte command, byte subCommand) {
			setValues(command, subCommand);
		}

		@Override
		public ByteBuffer readHeader(ByteBuffer buffer) {
			((Buffer) buffer).position(0);
			flag = buffer.get();
			command = buffer.get();
			version = buffer.get();
			padding = buffer.get();
			subCommand = buffer.get();
			length = buffer.getShort();
			return buffer;
		}

		/**
		 * Outgoing headers always get flag 0, version 1, padding 0 and length 10; length is not
		 * computed from the body.
		 */
		public void setValues(byte command, byte subCommand) {
			this.flag = 0;
			this.command = command;
			this.version = 1;
			this.padding = 0;
			this.subCommand = subCommand;
			this.length = 10;
		}

		@Override
		public ByteBuffer writeHeader(ByteBuffer buffer) {
			((Buffer) buffer).position(0);
			// The flag byte is written as a constant 0, not from the flag field, so a flag read by
			// readHeader is not echoed back.
			buffer.put((byte) 0);
			buffer.put(command);
			buffer.put(version);
			buffer.put(padding);
			buffer.put(subCommand);
			buffer.putShort(length);
			return buffer;
		}
	}

	// command and response
	public static class PayloadPacket extends PayloadBase {

		public PayloadPacket() {
		}

		public PayloadPacket(byte subCommand, CommandParam body) {
			super(subCommand, body);
		}

		/**
		 * Expects the position right after the 7-byte header, as decode leaves it. Command 0 reads
		 * a generic PackResponse for any sub-command, commands 1 and 3 choose a class by the
		 * sub-command read here, and any other command returns null before a body is read.
		 */
		@Override
		public ByteBuffer readPayload(CommandSequence header, ByteBuffer buffer) {
			subCommand = buffer.get();

			if (header.command == 0) {
				body = new PackResponse();
			} else if (header.command == 3 || header.command == 1) {
				switch (subCommand) {
				case 17:
					body = new DeviceInfoRsp();
					break;
				case 18:
					body = new VersionRsp();
					break;
				case 64:
					body = new PowerRsp();
					break;
				case 67:
					body = new VoltageRsp();
					break;
				case 66:
					body = new TimeInfoRsp();
					break;
				case 65:
					// The header command is passed on; for command 1 the status body has no
					// response-code byte.
					body = new SleepStatusRsp(header.command);
					break;
				case 80:
					body = new HistoryQueryRsp();
					break;
				case 81:
					// The header's length field is handed over as the type code the detail
					// response uses to pick its record layout.
					body = new HistoryDetailQueryRsp(header.length);
					break;
				case 32:
					body = new AlarmRsp();
					break;
				case 33:
					body = new SettingsRsp();
					break;
				default:
					body = new PackResponse();// unknown rsp
					break;
				}
			} else {
				return null;
			}

			// Any exception while reading the body, such as running past the limit, becomes a null
			// result instead of propagating.
			try {
				body.readFrom(buffer);
			} catch (Exception e) {
				return null;
			}
			return buffer;
		}

		@Override
		public ByteBuffer writePayload(CommandSequence header, ByteBuffer buffer) {
			// body must be non-null here, or writeTo is called on null.
			buffer.put(subCommand);
			body.writeTo(buffer);
			return buffer;
		}

	}

	/**
	 * 大头针历史记录摘要
	 */
	public static class HistorySummary extends CommandParam {
		/**
		 * Each summary is 8 bytes: 4-byte start time, 1-byte step, 2-byte record count, 1-byte
		 * stop mode, in the same order for reading and writing.
		 */
		public int startTime;
		public byte timeStep;
		public short recordCount;
		public byte stopMode; // 停止类型

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			startTime = buffer.getInt();
			timeStep = buffer.get();
			recordCount = buffer.getShort();
			stopMode = buffer.get();
			return buffer;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			buffer.putInt(startTime);
			buffer.put(timeStep);
			buffer.putShort(recordCount);
			buffer.put(stopMode);
			return buffer;
		}

		@Override
		public String toString() {
			return "SleepDotHistorySummary [startTime=" + startTime + ", timeStep=" + timeStep + ", recordCount="
					+ recordCount + ", stopMode=" + stopMode + "]";
		}

	}

	/**
	 * Writes a version byte (1 by default) followed by the 5 bytes of the wrapped SettingsCmd, 6
	 * bytes in all; body must be set before writeTo.
	 */
	public static class StatusCmd extends CommandParam {
		public byte version = 1;
		public SettingsCmd body;

		public StatusCmd() {

		}

		public StatusCmd(SettingsCmd body) {
			super();
			this.body = body;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			buffer.put(version);
			body.writeTo(buffer);
			return buffer;
		}

	}

	/**
	 * 5 bytes: the version byte, then the time as a 4-byte int.
	 */
	public static class TimeCmd extends CommandParam {
		public byte version = 1;
		public int time;

		public TimeCmd() {
		}

		public TimeCmd(int time) {
			this.time = time;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			buffer.put(version);
			buffer.putInt(time);
			return buffer;
		}

	}

	/**
	 * 5 bytes: mode, flag, 2-byte step and one byte packed from BitFlags; writeTo needs flags
	 * non-null, while readFrom always builds a new BitFlags.
	 */
	public static class SettingsCmd extends CommandParam {
		public byte mode;
		public byte flag;
		public short step;
		public BitFlags flags;

		public SettingsCmd() {

		}

		public SettingsCmd(byte mode, byte flag, short step, BitFlags flags) {
			super();
			this.mode = mode;
			this.flag = flag;
			this.step = step;
			this.flags = flags;
		}

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			mode = buffer.get();
			flag = buffer.get();
			step = buffer.getShort();
			flags = new BitFlags();
			flags.fromByte(buffer.get());
			return buffer;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			buffer.put(mode);
			buffer.put(flag);
			buffer.putShort(step);
			buffer.put(flags.toByte());
			return buffer;
		}

	}

	/**
	 * 13 bytes on write: two 4-byte times, a mode byte and a 4-byte value; this class only writes.
	 */
	public static class SleepDataCmd extends CommandParam {
		public int startTime;
		public int endTime;
		public byte mode;
		public int value;

		public SleepDataCmd() {
		}

		public SleepDataCmd(int startTime, int endTime, byte mode, int value) {
			super();
			this.startTime = startTime;
			this.endTime = endTime;
			this.mode = mode;
			this.value = value;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			buffer.putInt(startTime);
			buffer.putInt(endTime);
			buffer.put(mode);
			buffer.putInt(value);
			return buffer;
		}
	}

	/**
	 * Seven booleans map to bits 0 to 6 of one byte; bit 7 is always written as 0 and ignored when
	 * read.
	 */
	public static class BitFlags {
		public boolean bit0;
		public boolean bit1;
		public boolean bit2;
		public boolean bit3;
		public boolean bit4;
		public boolean bit5;
		public boolean bit6;

		public BitFlags() {
		}

		/**
		 * ORs in each set bit's weight; e.g. bit0 and bit2 give 1 | 4 = 5, and all seven give 127,
		 * so the result is never negative.
		 */
		public byte toByte() {
			byte data = 0; // 0000 0000
			// 取某一位：与二进制中只有那一位为1其余位为0的数字按位与
			// 置位（置1)：或上一个只有那一位为1其余位为0的数
			// 其他位置0: 与上一个只有那一位为1其余位为反（0变1，1变0）的数
			data = (byte) ((byte) (bit0 ? 1 : 0) | data); // 0000 0001
			data = (byte) ((byte) (bit1 ? 2 : 0) | data); // 0000 0010
			data = (byte) ((byte) (bit2 ? 4 : 0) | data); // 0000 0100
			data = (byte) ((byte) (bit3 ? 8 : 0) | data); // 0000 1000
			data = (byte) ((byte) (bit4 ? 16 : 0) | data); // 0001 0000
			data = (byte) ((byte) (bit5 ? 32 : 0) | data); // 0010 0000
			data = (byte) ((byte) (bit6 ? 64 : 0) | data); // 0100 0000
			return data;
		}

		/**
		 * Returns this for chaining; a byte of 0x85 sets bit0 and bit2 and the top bit is dropped.
		 */
		public BitFlags fromByte(byte b) {
			this.bit0 = (b & 0b00000001) != 0;
			this.bit1 = (b & 0b00000010) != 0;
			this.bit2 = (b & 0b00000100) != 0;
			this.bit3 = (b & 0b00001000) != 0;
			this.bit4 = (b & 0b00010000) != 0;
			this.bit5 = (b & 0b00100000) != 0;
			this.bit6 = (b & 0b01000000) != 0;

			return this;
		}

		@Override
		public String toString() {
			// Lists bit0 first, the reverse of binary notation, so 5 shows as 1,0,1,0,0,0,0.
			return (bit0 ? "1" : "0") + "," + (bit1 ? "1" : "0") + "," + (bit2 ? "1" : "0") + ","
					+ (bit3 ? "1" : "0") + "," + (bit4 ? "1" : "0") + "," + (bit5 ? "1" : "0") + ","
					+ (bit6 ? "1" : "0");
		}

	}

	public static class PowerRsp extends PackResponse {
		public byte batteryPercent;

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			// The battery byte is read only for code 0; otherwise batteryPercent stays 0 on a
			// fresh object and the log shows that.
			rspCode = buffer.get();
			if (rspCode == 0) {
				batteryPercent = buffer.get();
			}
			Logger2.log("DevicePowerRsp rspCode:" + rspCode + ",batteryPer:" + batteryPercent);
			return buffer;
		}
	}

	public static class VoltageRsp extends ShortResponse {

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			// Reads a code byte and two shorts without checking the code; the second short is
			// divided by 100 in integer arithmetic, so 372 gives 3 and the fraction is lost.
			rspCode = buffer.get();
			shortValue = buffer.getShort();
			value = buffer.getShort() / 100;
			return buffer;
		}
	}

	public static class VersionRsp extends PackResponse {
		public short versionCode;
		public String version;// 1.00

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			rspCode = buffer.get();
			if (rspCode == 0) {
				versionCode = buffer.getShort();

				// A code of 105 becomes "1.05": hundreds before the dot, the remainder as two
				// digits; version stays null when the response code is nonzero.
				version = String.format("%d.%02d", versionCode / 100, versionCode % 100);
			}
			return buffer;
		}

		@Override
		public String toString() {
			return super.toString() + ",ver:" + version;
		}
	}

	/**
	 * 大头针信息查询
	 *
	 */
	public static class DeviceInfoRsp extends PackResponse {
		/**
		 * Created and read only for response code 0, so callers must expect null otherwise.
		 */
		public DeviceInfo info;

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			rspCode = buffer.get();
			if (rspCode == 0) {
				info = new DeviceInfo();
				info.readFrom(buffer);
			}
			return buffer;
		}
	}

	public static class DeviceInfo extends CommandParam {
		/**
		 * Fixed 42-byte record: two 14-byte text fields, three shorts, an int and two shorts.
		 */
		private byte[] snBytes = new byte[14];

		private byte[] versionBytes = new byte[14];
		public String serialNumber;
		public String hardwareVersion;
		public short model;
		public short year;
		public short month;
		public int timestamp;
		public short batteryLevel;
		public short status;

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			buffer.get(snBytes);
			buffer.get(versionBytes);
			// Decoded with the platform default charset; trim drops padding bytes at or below the
			// space character, such as trailing NUL or space.
			serialNumber = new String(snBytes).trim();
			hardwareVersion = new String(versionBytes).trim();

			model = buffer.getShort();
			year = buffer.getShort();
			month = buffer.getShort();
			timestamp = buffer.getInt();
			batteryLevel = buffer.getShort();
			status = buffer.getShort();
			return buffer;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			// Writes the raw arrays kept from the last readFrom, not serialNumber or
			// hardwareVersion, so editing those strings does not change the output.
			buffer.put(snBytes);
			buffer.put(versionBytes);
			buffer.putShort(model);
			buffer.putShort(year);
			buffer.putShort(month);
			buffer.putInt(timestamp);
			buffer.putShort(batteryLevel);
			buffer.putShort(status);
			return buffer;
		}
	}

	public static class TimeInfoRsp extends PackResponse {
		public byte mode;
		public int startTime;
		public int size;

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			rspCode = buffer.get();
			if (rspCode == 0) {
				mode = buffer.get();
				startTime = buffer.getInt();
				// Masking makes the 2-byte size unsigned: 0xFFFF on the wire is 65535, not -1.
				size = 0xFFFF & buffer.getShort();
			}
			return buffer;
		}
	}

	public static class SleepStatusRsp extends PackResponse {
		public byte sleepStatus;
		public byte wakeupStatus;
		private byte deviceType;

		/**
		 * deviceType holds the header command that readPayload passes in.
		 */
		public SleepStatusRsp(byte deviceType) {
			super();
			this.deviceType = deviceType;
		}

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			// 命令类型为1时数据中没有应答码
			if (deviceType != 1) {
				// With command 1 no code byte is read, so rspCode keeps its initial value and the
				// two status bytes are read only if that value is 0.
				rspCode = buffer.get();
			}
			if (rspCode == 0) {
				sleepStatus = buffer.get();
				wakeupStatus = buffer.get();
			}
			return buffer;
		}

		@Override
		public String toString() {
			return "SleepStatusRsp{" +
					"sleepStatus=" + sleepStatus +
					", wakeupStatus=" + wakeupStatus +
					'}';
		}
	}

	public static class AlarmRsp extends PackResponse {
		public byte subType;

		public int value;

		/**
		 * value is present only when both the code and the sub-type are 0; other sub-types carry
		 * no further bytes here.
		 */
		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			rspCode = buffer.get();
			if (rspCode == 0) {
				subType = buffer.get();
				if (subType == 0) {
					value = buffer.getInt();
				}
			}
			return buffer;
		}
	}

	public static class SettingsRsp extends PackResponse {
		public byte subType;

		public SettingsCmd settings;

		/**
		 * settings stays null unless code and sub-type are both 0, in which case 5 bytes fill a
		 * new SettingsCmd.
		 */
		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			rspCode = buffer.get();
			if (rspCode == 0) {
				subType = buffer.get();
				if (subType == 0) {
					settings = new SettingsCmd();
					settings.readFrom(buffer);
				}
			}
			return buffer;
		}
	}

	public static class HistoryQueryRsp extends PackResponse {
		public short count;
		public CommandParam[] records;

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			rspCode = buffer.get();
			if (rspCode == 0) {
				// The count is one unsigned byte, 0 to 255, so the check below only catches 0,
				// which leaves records null; each summary then takes 8 bytes, e.g. count 3 needs
				// 24.
				count = (short) (0xFF & (buffer.get()));
				if (count <= 0) {
					records = null;
					return buffer;
				}

				records = new HistorySummary[0xFFFF & count];
				for (int i = 0; i < records.length; i++) {
					records[i] = new HistorySummary();
					records[i].readFrom(buffer);
				}
			}
			return buffer;
		}

		@Override
		public String toString() {
			return "SleepDotHistoryQueryRsp [rspCode=" + rspCode + ", count=" + count + ", responseMsg="
					+ Arrays.toString(records) + "]";
		}

	}

	public static class TimeRange extends CommandParam {

		public int startTime;
		public int endTime;

		public TimeRange() {

		}

		public TimeRange(int startTime, int endTime) {
			super();
			this.startTime = startTime;
			this.endTime = endTime;
		}

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			startTime = buffer.getInt();
			endTime = buffer.getInt();
			return buffer;
		}

		@Override
		public ByteBuffer writeTo(ByteBuffer buffer) {
			buffer.putInt(startTime);
			buffer.putInt(endTime);
			return buffer;
		}

	}

	/**
	 * 历史数据详情查询
	 */
	public static class HistoryDetailQueryRsp extends PackResponse {
		public short count;
		public DataPack.CommandParam[] records;
		/**
		 * Holds the ByteBuffer passed to readFrom by reference, so later reads or writes on that
		 * buffer are seen through this field.
		 */
		public ByteBuffer buffer;// 保存原始数据

		private DeviceType deviceType;

		/**
		 * typeCode comes from the header's length field and is mapped by DeviceType.getDeviceType;
		 * only DEVICE_TYPE_SLEEPDOT_502T changes the record layout.
		 */
		public HistoryDetailQueryRsp(short typeCode) {
			deviceType = DeviceType.getDeviceType(typeCode);
		}

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			this.buffer = buffer;
			rspCode = buffer.get();
			if (rspCode == 0) {
				count = (short) (buffer.get() & 0xff);
				if (count <= 0) {
					records = null;
					return buffer;
				}

				// A fresh object has records null, so the first read creates count records: a
				// 7-byte DetailRecord for the 502T type and a 5-byte DetailHeader otherwise.
				if (records == null) {
					if (deviceType == DeviceType.DEVICE_TYPE_SLEEPDOT_502T) {
						// 502T设备使用特有的记录头，尾部多2个字节
						records = new DetailRecord[0xFFFF & count];
					} else {
						records = new DetailHeader[0xFFFF & count];
					}
					for (int i = 0; i < records.length; i++) {
						if (deviceType == DeviceType.DEVICE_TYPE_SLEEPDOT_502T) {
							records[i] = new DetailRecord();
						} else {
							records[i] = new DetailHeader();
						}
						records[i].readFrom(buffer);
					}
				} else {// 已有记录对象时直接复用
					// When records already exist, the array's length, not the new count, decides
					// how many are read, and null slots consume no bytes.
					for (int i = 0; i < records.length; i++) {
						if (records[i] != null) {
							records[i].readFrom(buffer);
						}
					}
				}
			}
			return buffer;
		}

		@Override
		public String toString() {
			return "SleepDotHistoryDetailQueryRsp{" +
					"count=" + count +
					", deviceType=" + deviceType +
					'}';
		}
	}

	public static class DetailHeader extends CommandParam {
		public char startTime;
		public char endTime;
		public byte status;

		// 502T有使用子类对象
		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			// getChar reads the two 16-bit times as unsigned values from 0 to 65535, then a status
			// byte, 5 bytes before the CommandParam readFrom runs.
			startTime = buffer.getChar();
			endTime = buffer.getChar();
			status = buffer.get();

			return super.readFrom(buffer);
		}
	}

	public static class DetailRecord extends DetailHeader {

		public byte startHour;
		public byte startMinute;

		@Override
		public ByteBuffer readFrom(ByteBuffer buffer) {
			// The 5 header bytes come first, then 2 more: minute before hour, the reverse of the
			// field order above.
			super.readFrom(buffer);

			startMinute = buffer.get();
			startHour = buffer.get();

			return buffer;
		}
	}
}
