/*
 * Stand-in for the thermometer vendor's decoder library (com.cem.leyulib), which can't be had here.
 * The vendor's own framing is not known; this stand-in decodes a simple one of its own:
 *   AA  kind  hi  lo  sum
 * kind 01 is a live reading, 02 a stored one; hi lo is the temperature in hundredths of a degree,
 * a signed 16-bit big-endian number (0E 4C = 3660 = 36.60 °C); sum is the low byte of the sum of
 * the four bytes before it. Bytes may arrive in any pieces; bytes before a header and frames with
 * a wrong sum or kind are dropped.
 */
package com.cem.leyulib;

import java.io.ByteArrayOutputStream;

public class LeYuClass {
    private static final int HEADER = 0xAA, FRAME = 5;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private LeYuDataCallback callback;

    public void setMultimeterDataCallback(LeYuDataCallback callback) {
        this.callback = callback;
    }

    public void AddMeterBuffer(byte[] data) {
        buffer.write(data, 0, data.length);
        byte[] bytes = buffer.toByteArray();
        int start = 0;
        while (bytes.length - start >= FRAME) {
            if ((bytes[start] & 0xFF) != HEADER) {
                start++;
                continue;
            }
            int sum = 0;
            for (int i = 0; i < FRAME - 1; i++) {
                sum += bytes[start + i] & 0xFF;
            }
            int kind = bytes[start + 1];
            if ((sum & 0xFF) != (bytes[start + 4] & 0xFF) || (kind != 1 && kind != 2)) {
                start++;
                continue;
            }
            float temp = (short) (((bytes[start + 2] & 0xFF) << 8) | (bytes[start + 3] & 0xFF)) / 100f;
            start += FRAME;
            if (callback != null) {
                callback.onData(kind == 1 ? new LeYuRealData(temp) : new LeYuDataLog(temp));
            }
        }
        buffer.reset();
        buffer.write(bytes, start, bytes.length - start);
    }
}
