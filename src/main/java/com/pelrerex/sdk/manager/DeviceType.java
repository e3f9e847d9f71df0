package com.pelrerex.sdk.manager;

/**
 * Sleep-dot models, by the type code a history-detail reply carries in its header's length field.
 * Their detail records differ: the 502T adds the start minute and hour to each.
 */
public enum DeviceType {
    DEVICE_TYPE_SLEEPDOT((short) 10),
    DEVICE_TYPE_SLEEPDOT_502T((short) 502);

    private final short code;

    DeviceType(short code) {
        this.code = code;
    }

    /** The model of a type code, or null for a code no model has. */
    public static DeviceType getDeviceType(short code) {
        for (DeviceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
