package com.base.balibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormat {

    /**
     * A time in milliseconds as yyyy-MM-dd, e.g. for the ranking's date fields.
     */
    public static String totimelong2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
