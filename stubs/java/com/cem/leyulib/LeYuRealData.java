/*
 * Stand-in for the thermometer vendor's decoder library (com.cem.leyulib), which can't be had here.
 * See LeYuClass for the framing it decodes.
 */
package com.cem.leyulib;

/**
 * A live reading, in degrees Celsius.
 */
public class LeYuRealData {
    public float Temp;

    public LeYuRealData(float temp) {
        Temp = temp;
    }
}
