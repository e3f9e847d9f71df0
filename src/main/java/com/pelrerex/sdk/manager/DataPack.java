package com.pelrerex.sdk.manager;

import java.nio.ByteBuffer;

/**
 * A packet of the sleep-dot protocol: a header (CommandSequence), a payload (PayloadBase: a
 * sub-command byte and its body), then a 4-byte CRC and a 4-byte tail. buffer holds the bytes,
 * crc the packet's CRC; a packet to send gets its payload set before it is built.
 */
public abstract class DataPack {
    public ByteBuffer buffer;
    public CommandSequence header;
    public PayloadBase payload;
    public int crc;

    /**
     * The header: flag, command, version, padding and sub-command bytes, then a 2-byte length.
     */
    public abstract static class CommandSequence {
        public byte flag;
        public byte command;
        public byte version;
        public byte padding;
        public byte subCommand;
        public short length;

        public abstract ByteBuffer readHeader(ByteBuffer buffer);

        public abstract ByteBuffer writeHeader(ByteBuffer buffer);
    }

    /**
     * The payload: its sub-command byte, then the body that sub-command carries.
     */
    public abstract static class PayloadBase {
        public byte subCommand;
        public CommandParam body;

        public PayloadBase() {
        }

        public PayloadBase(byte subCommand, CommandParam body) {
            this.subCommand = subCommand;
            this.body = body;
        }

        /** Reads the payload after the header; null when it cannot be read. */
        public abstract ByteBuffer readPayload(CommandSequence header, ByteBuffer buffer);

        public abstract ByteBuffer writePayload(CommandSequence header, ByteBuffer buffer);
    }

    /**
     * A body: a command's parameters, or a reply. Each kind reads and writes the fields it has;
     * by default nothing.
     */
    public static class CommandParam {
        public ByteBuffer readFrom(ByteBuffer buffer) {
            return buffer;
        }

        public ByteBuffer writeTo(ByteBuffer buffer) {
            return buffer;
        }
    }

    /**
     * A reply: its response code first (0 = done).
     */
    public static class PackResponse extends CommandParam {
        public byte rspCode;

        @Override
        public ByteBuffer readFrom(ByteBuffer buffer) {
            rspCode = buffer.get();
            return buffer;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + " rspCode:" + rspCode;
        }
    }

    /**
     * A reply carrying a short value, and the value derived from it.
     */
    public static class ShortResponse extends PackResponse {
        public short shortValue;
        public int value;

        @Override
        public String toString() {
            return super.toString() + ",value:" + value;
        }
    }
}
