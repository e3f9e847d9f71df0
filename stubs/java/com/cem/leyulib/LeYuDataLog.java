/*
 * Stand-in for the thermometer vendor's decoder library (com.cem.leyulib), which can't be had here.
 * See LeYuClass for the framing it decodes.
 */
package com.cem.leyulib;

/**
 * A reading the thermometer had stored, in degrees Celsius.
 */
public class LeYuDataLog {
    public float Temp;

    public LeYuDataLog(float temp) {
        Temp = temp;
    }
}
