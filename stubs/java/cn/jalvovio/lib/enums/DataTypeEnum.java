/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.enums;

/**
 * Kinds of readings; the code is the device function's functional_id.
 */
public enum DataTypeEnum {
    DATA_SPORT(1), DATA_SLEEP(2), DATA_BLOOD_PRESSURE(3), DATA_BLOOD_GLUCOSE(4), DATA_TEMPERATURE(5),
    DATA_SLIMMING(7), DATA_HEART(8), DATA_SPO2(9);

    private final int code;

    DataTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DataTypeEnum valueOf(int code) {
        for (DataTypeEnum type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
