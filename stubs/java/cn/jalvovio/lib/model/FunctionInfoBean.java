/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * One function of a device; functional_id is a DataTypeEnum code.
 */
public class FunctionInfoBean implements Serializable {
    private int functional_id;

    public int getFunctional_id() {
        return functional_id;
    }
}
