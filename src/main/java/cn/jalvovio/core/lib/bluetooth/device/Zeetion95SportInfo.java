/*
 * Runs one session with a Bluetooth LE sport band through a fixed chain of commands and turns its
 * notifications into JSON for the callback. When services are discovered, the per-session flags
 * are reset, notifications are enabled and a time-setting command is written 3 s later. parse then
 * picks a branch by the first byte of each notification: the 01 reply triggers the 48 activity
 * request, and the 48 reply is reported and triggers a 44 sleep request. The 44 headers and
 * records are counted and summed into sleep totals, and after the last record a 69 heart-rate
 * request is sent together with a 45 s disconnect timer. The first nonzero heart rate is reported
 * and closes the connection. The flags are shared by notification parsing, two worker threads and
 * the handler, and they rely on replies arriving in this order.
 */
package cn.jalvovio.core.lib.bluetooth.device;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jalvovio.core.lib.bluetooth.IDeviceCallback;
import cn.jalvovio.core.lib.bluetooth.MMBluetooth;
import cn.jalvovio.core.lib.bluetooth.log.BleLog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动设备管理类
 */
public class Zeetion95SportInfo extends DeviceInfo {

    /**
     * Service UUID
     */
    private static final String ZEE_SERVICE_ID = "6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E";

    /**
     * 写特征
     */
    private static final String ZEE_WRITE_CHAR_ID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";


    /**
     * 通知特征
     */
    private static final String ZEE_NOTIFY_CHAR_ID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";


    /**
     * 通知描述描述ID
     */
    private static final String ZEE_NOTIFY_CHAR_DES_ID = "00002902-0000-1000-8000-00805f9b34fb";

    public Zeetion95SportInfo(Context context) {
        this(context, null);
    }

    public Zeetion95SportInfo(Context context, MMBluetooth bluetooth) {
        super(context, bluetooth);
        // Field initializers run after super() returns, so deviceName already holds "T95" and
        // deviceMac the empty string here.
        setDeviceName(deviceName);
        setDeviceMac(deviceMac);

    }

    private String deviceName = "T95";   //广播的名字

    private String deviceMac = "";      //广播前六位的mac

    private boolean getHeart = false;  //判断是否已经发送了获取心率的指令

    private boolean alreadyHasHeart = false;  //判断是否已经获得了心率的值

    private boolean alreadyGetSport = false;  //判断是否已经发送获取运动数据的指令，避免重复调用

    /**
     * Not reset in onServicesDiscovered: the first F0 header of a session assigns it, and only the
     * header of the second batch adds to it.
     */
    private int totalNumber = 0;  //判断睡眠数据是否全部返回

    private int count = 0;    //记录睡眠数据返回的条数

    /**
     * Turns true on the second F0 header; after that, records are dated today and only slots below
     * 48 count. Before that, records are dated the previous day and only slots from 72 on count.
     */
    private boolean isAlreadyAdd = false;    //判断是否要计算两天的数据

    private boolean isGetTodayData = false;  //判断是否已经请求了当天的数据

    private boolean isGetYesterDayData = false;  //判断是否已经请求了前一天的数据

    /**
     * Stays true from a type-1 record until a type-2 record, so every record in between, whatever
     * its type, adds its duration.
     */
    private boolean needAdd = false;    //判断是否需要累计

    /**
     * Set by closeBluetoothGatt and cleared in onServicesDiscovered; it keeps the timeout and
     * heart-rate paths from closing twice and stops the timeout from being scheduled after a
     * close.
     */
    private boolean isStop = false;   //判断设备是否已主动断开

    /**
     * Sleep totals are kept in minutes and are multiplied by 60 only when the report JSON is
     * built.
     */
    private int totalTime = 0;   //记录总的睡眠时长

    private int deepTime = 0;   //记录深睡时长

    private int lightTime = 0;    //记录浅睡时长

    /**
     * Holds millisecond timestamp strings from dateToStamp; it stays empty until a record sets it
     * or if the date fails to parse.
     */
    private String startTime = "";    //记录睡眠的起始时间

    private String endTime = "";     //记录睡眠的结束时间

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param s 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public byte[] StringToByteArray(String s) {
        // Splits on single spaces, so tokens must be separated by exactly one space and each must
        // be hex; an empty or non-hex token makes Integer.parseInt throw NumberFormatException.
        String[] aa = s.split(" ");
        byte[] b = new byte[aa.length];
        for (int i = 0; i < aa.length; i++) {
            // Values above 7F wrap to negative in the byte cast, e.g. "E9" gives -23, which is the
            // same bit pattern on the wire.
            b[i] = (byte) Integer.parseInt(aa[i], 16);
            BleLog.e(TAG, "StringToByteArray　" + i + "  " + b[i]);
        }
        return b;
    }

    /**
     * 将字符串日期转时间戳
     *
     * @param srt 格式为 yyyy-MM-dd HH:mm 的日期
     * @return 毫秒时间戳，解析失败时返回空字符串
     */
    private String dateToStamp(String srt) {
        String res = "";
        // Parsed in the default time zone, so the stamp depends on the phone's zone setting; on a
        // ParseException the empty result is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(srt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            res = String.valueOf(date.getTime());
        }
        return res;
    }

    /**
     * 补零操作
     *
     * @param str       原字符串
     * @param strLength 目标长度
     * @return 左侧补0后的字符串
     */
    public static String addZeroForNum(String str, int strLength) {
        // Prepends one zero per loop until the target length is reached, e.g. ("7", 2) gives "07";
        // a string that is already that long or longer is returned unchanged and never truncated.
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);// 左补0
                str = sb.toString();
                strLen = str.length();
            }
        }

        return str;
    }

    @Override
    public void closeBluetoothGatt() {
        // isStop is set before the superclass closes the connection, so the timeout handler and
        // the heart-rate branch skip a second close.
        isStop = true;
        // Drops any pending 45 s timeout so it cannot fire after this close.
        mHandler.removeMessages(1);
        super.closeBluetoothGatt();
    }

    @Override
    public void enableNotificationOfCharacteristic(IDeviceCallback callback) {
        // Notifications and reads use the notify characteristic, while writes go to the separate
        // write characteristic; descriptor 00002902 is the standard Client Characteristic
        // Configuration descriptor.
        super.enableNotificationOfCharacteristic(callback, ZEE_SERVICE_ID, ZEE_NOTIFY_CHAR_ID);
    }

    @Override
    public void enableNotificationOfDescriptor(IDeviceCallback callback) {
        super.enableNotificationOfDescriptor(callback, ZEE_SERVICE_ID, ZEE_NOTIFY_CHAR_ID, ZEE_NOTIFY_CHAR_DES_ID);
    }

    @Override
    public void readDataFromCharacteristic(IDeviceCallback callback) {
        super.readDataFromCharacteristic(callback, ZEE_SERVICE_ID, ZEE_NOTIFY_CHAR_ID);
    }

    @Override
    public void readDataFromDescriptor(IDeviceCallback callback) {
        super.readDataFromDescriptor(callback, ZEE_SERVICE_ID, ZEE_NOTIFY_CHAR_ID, ZEE_NOTIFY_CHAR_DES_ID);
    }

    @Override
    public void writeDataToCharacteristic(IDeviceCallback callback, byte[] data) {
        super.writeDataToCharacteristic(callback, ZEE_SERVICE_ID, ZEE_WRITE_CHAR_ID, data);
    }

    @Override
    public void writeDataToDescriptor(IDeviceCallback callback, byte[] data) {
        super.writeDataToDescriptor(callback, ZEE_SERVICE_ID, ZEE_NOTIFY_CHAR_ID, ZEE_NOTIFY_CHAR_DES_ID, data);
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object; the worker thread started in parse posts the 45 s timeout to
     * it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://超时断开连接
                    // Message 1 is the 45 s timeout started after the heart-rate request; if a
                    // heart rate has already closed the connection, isStop is true and nothing
                    // happens.
                    if (!isStop) {
                        closeBluetoothGatt();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onServicesDiscovered(final IDeviceCallback mIDeviceCallback) {
        // Each session starts from cleared flags and totals, because parse uses them to decide
        // which requests have already gone out.
        this.mIDeviceCallback = mIDeviceCallback;
        getHeart = false;
        alreadyHasHeart = false;
        isAlreadyAdd = false;
        isGetTodayData = false;
        isGetYesterDayData = false;
        alreadyGetSport = false;
        needAdd = false;
        isStop = false;
        count = 0;
        totalTime = 0;
        deepTime = 0;
        lightTime = 0;
        startTime = "";
        endTime = "";
        // Notifications are enabled before any command is written, so the replies reach parse.
        enableNotificationOfCharacteristic(mIDeviceCallback);
        // Cancels a timeout still pending from an earlier session.
        mHandler.removeMessages(1);
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so this yields 1 to 12.
        month = month != 12 ? month + 1 : 0;
        int two_year = year % 2000;
        String year_str = "" + two_year;
        String month_str = "" + month;
        String day_str = "" + instance.get(Calendar.DAY_OF_MONTH);
        String hour_str = "" + instance.get(Calendar.HOUR_OF_DAY);
        String minus_str = "" + instance.get(Calendar.MINUTE);
        String second_str = "" + instance.get(Calendar.SECOND);

        // Each field is written in decimal digits but read as hex, both here and in
        // StringToByteArray, so minute 30 goes out as byte 0x30 (48). The checksum is therefore
        // the sum of the bytes exactly as sent, including the leading 01 and the zero padding.
        int crc = Integer.parseInt("01", 16) + Integer.parseInt(year_str, 16)
                + Integer.parseInt(month_str, 16) + Integer.parseInt(day_str, 16)
                + Integer.parseInt(hour_str, 16) + Integer.parseInt(minus_str, 16)
                + Integer.parseInt(second_str, 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16) +
                Integer.parseInt("00", 16);
        // Only the low 8 bits are kept, so a sum of 0x112 becomes 0x12; toHexString may then give
        // a single digit, which StringToByteArray still parses.
        crc = crc & 0xff;
        // Sixteen tokens: the 01 command, six date and time fields, eight zero bytes and the
        // checksum, the same frame length as every other command here.
        final String sleep = "01 " + two_year + " " + month + " " + instance.get(Calendar.DAY_OF_MONTH) + " " + instance.get(Calendar.HOUR_OF_DAY) +
                " " + instance.get(Calendar.MINUTE) + " " + instance.get(Calendar.SECOND) + " " + "00 00 00 " +
                "00 00 00 00 00 " + Integer.toHexString(crc);
        BleLog.e(TAG, "value sleep------------- " + sleep);
        // The write runs on a new thread after 3 s, so it is not issued straight after the
        // notification enable request and the calling thread is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(sleep));
            }
        }).start();

    }

    @Override
    public String parse(int UUID_TYPE, String data) {
        BleLog.e(TAG, "UUID_TYPE===" + UUID_TYPE + "   data==" + data);
        JSONObject jsObj = new JSONObject();
        // Only notifications (type 4) are handled. Each is a string of space-separated hex tokens
        // compared case-sensitively, and its first token selects the branch. A frame shorter than
        // the indexes a branch reads throws ArrayIndexOutOfBoundsException.
        switch (UUID_TYPE) {
            case 4: // 通知返回的数据
                String[] all_data = data.split(" ");
                if (all_data[0].equals("48")) {
                    // Only the first activity frame of a session sends the first 44 sleep request;
                    // later 48 frames are still reported.
                    if (!isGetYesterDayData) {
                        isGetYesterDayData = true;
                        // 最后一个字节为前面各字节之和
                        final String sleep = "44 01 0F 00 95 00 00 00 00 00 00 00 00 00 00 " + Integer.toHexString(233);
                        BleLog.e(TAG, "value sleep------------- " + sleep);
                        writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(sleep));

                    }

                    // Bytes 1 to 3 form a big-endian 24-bit step count, e.g. 00 01 2C gives 300;
                    // distance uses bytes 10 to 12 the same way, and calories use bytes 7 to 9.
                    int step = Integer.parseInt(all_data[1], 16) * 256 * 256 + Integer.parseInt(all_data[2], 16) * 256
                            + Integer.parseInt(all_data[3], 16);
                    int dist = Integer.parseInt(all_data[10], 16) * 256 * 256 + Integer.parseInt(all_data[11], 16) * 256
                            + Integer.parseInt(all_data[12], 16);
                    int calorie_front = Integer.parseInt(all_data[7], 16) * 256 * 256 + Integer.parseInt(all_data[8], 16) * 256;
                    // Divided by 1000 and shown with one decimal: 00 30 39 = 12345 gives "12.3".
                    double calorie = (calorie_front + Integer.parseInt(all_data[9], 16)) / 1000.0;
                    try {
                        jsObj.put("deviceType", 1);
                        jsObj.put("step", step);
                        // DecimalFormat follows the default locale, so the decimal separator may
                        // be a comma.
                        jsObj.put("calorie", new DecimalFormat("0.0").format(calorie));
                        jsObj.put("dist", dist);
                        mIDeviceCallback.onParseCallback(0, jsObj.toString(), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (all_data[0].equals("44")) {
                    // An F0 frame is a batch header; the code takes its byte 2 as the number of
                    // records in the batch.
                    if (all_data[1].equals("F0")) {
                        // The header that arrives after the second 44 request has gone out adds
                        // its count and marks the second batch, e.g. headers of 6 and then 9 give
                        // 15 records to wait for.
                        if (isGetTodayData && !isAlreadyAdd) {
                            isAlreadyAdd = true;
                            totalNumber = Integer.parseInt(all_data[2], 16) + totalNumber;
                        } else {
                            // Any header that does not take the branch above replaces the expected
                            // count.
                            totalNumber = Integer.parseInt(all_data[2], 16);
                        }
                    } else {

                        // The code treats byte 4 as a 15-minute slot within the day, byte 7 as the
                        // record type, byte 8 as a duration in minutes and byte 9 as the value
                        // that separates light from deep sleep.
                        int duration = Integer.parseInt(all_data[8], 16);
                        int index = Integer.parseInt(all_data[4], 16);
                        int datatype = Integer.parseInt(all_data[7], 16);
                        BleLog.e(TAG, "index  " + index);
                        // Slot 72 starts at 18:00 and slot 48 at 12:00, so the first batch sums
                        // only records from 18:00 on and the second only records before noon;
                        // records outside these windows still add to count.
                        if ((!isAlreadyAdd && index >= 72) || (isAlreadyAdd && index < 48)) {
                            // Type 1 opens a sleep period: needAdd is set so that this record and
                            // the ones after it are summed below, and startTime comes from the
                            // first such record only.
                            if (datatype == 1) {
                                needAdd = true;
                                if (TextUtils.isEmpty(startTime)) {
                                    Calendar instance = Calendar.getInstance();
                                    int day = instance.get(Calendar.DAY_OF_MONTH);
                                    // Records of the first batch are dated the previous day; the
                                    // lenient Calendar rolls day 0 back to the last day of the
                                    // previous month, and year and month are read after that
                                    // change.
                                    if (!isAlreadyAdd) {
                                        day = day - 1;
                                        instance.set(Calendar.DAY_OF_MONTH, day);
                                    }
                                    int year = instance.get(Calendar.YEAR);
                                    int month = instance.get(Calendar.MONTH);
                                    month = month != 12 ? month + 1 : 0;
                                    day = instance.get(Calendar.DAY_OF_MONTH);
                                    String year_str = "" + year;
                                    String month_str = "" + month;
                                    String day_str = "" + day;

                                    // Start is the end of the slot minus the duration, e.g. slot
                                    // 88 with 10 minutes gives 89*15-10 = 1325, i.e. 22:05.
                                    int hour = ((index + 1) * 15 - duration) / 60;
                                    int minus = ((index + 1) * 15 - duration) % 60;
                                    String hour_str = "" + hour;
                                    String minus_str = "" + minus;

                                    String data_time = year_str + "-" + addZeroForNum(month_str, 2) + "-" + addZeroForNum(day_str, 2)
                                            + " " + addZeroForNum(hour_str, 2) + ":" + addZeroForNum(minus_str, 2);
                                    startTime = dateToStamp(data_time);
                                    BleLog.e(TAG, "startTime  ===" + startTime);
                                }

                            } else if (datatype == 2) {
                                // Type 2 closes the period. Its duration is added here because
                                // needAdd is cleared first, so the block below does not add it a
                                // second time; each type-2 record overwrites endTime, so the last
                                // one wins.
                                needAdd = false;
                                totalTime = totalTime + duration;
                                // A byte 9 value above 50 counts as light sleep, otherwise as deep
                                // sleep.
                                if (Integer.parseInt(all_data[9], 16) > 50) {
                                    lightTime = lightTime + duration;
                                } else {
                                    deepTime = deepTime + duration;
                                }
                                Calendar instance = Calendar.getInstance();
                                int day = instance.get(Calendar.DAY_OF_MONTH);
                                if (!isAlreadyAdd) {
                                    day = day - 1;
                                    instance.set(Calendar.DAY_OF_MONTH, day);
                                }
                                int year = instance.get(Calendar.YEAR);
                                int month = instance.get(Calendar.MONTH);
                                month = month != 12 ? month + 1 : 0;
                                day = instance.get(Calendar.DAY_OF_MONTH);
                                String year_str = "" + year;
                                String month_str = "" + month;
                                String day_str = "" + day;

                                // End is the start of the slot plus the duration, e.g. slot 27
                                // with 20 minutes gives 27*15+20 = 425, i.e. 07:05.
                                int hour = (index * 15 + duration) / 60;
                                int minus = (index * 15 + duration) % 60;
                                String hour_str = "" + hour;
                                String minus_str = "" + minus;

                                String data_time = year_str + "-" + addZeroForNum(month_str, 2) + "-" + addZeroForNum(day_str, 2)
                                        + " " + addZeroForNum(hour_str, 2) + ":"
                                        + addZeroForNum(minus_str, 2);
                                endTime = dateToStamp(data_time);
                                BleLog.e(TAG, "endTime  ===" + endTime);
                            }

                            // Records of other types add their duration only while a type-1 record
                            // has opened a period that no type-2 record has closed yet.
                            if (needAdd) {
                                totalTime = totalTime + duration;
                                if (Integer.parseInt(all_data[9], 16) > 50) {
                                    lightTime = lightTime + duration;
                                } else {
                                    deepTime = deepTime + duration;
                                }
                            }
                        }


                        // count includes every non-header record, inside the windows or not, so
                        // that it can reach totalNumber.
                        count++;
                        BleLog.e(TAG, "count  " + count);

                        // The second 44 request goes out as soon as the first record of the first
                        // batch arrives, not after that batch ends.
                        if (!isGetTodayData) {
                            isGetTodayData = true;
                            BleLog.e(TAG, "isGetTodayData  " + isGetTodayData);
                            // 最后一个字节为前面各字节之和
                            final String sleep = "44 00 0F 00 72 00 00 00 00 00 00 00 00 00 00 " + Integer.toHexString(197);
                            writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(sleep));
                        }
                        // Finishing needs both batches: count must reach the summed totalNumber
                        // after the second header has set isAlreadyAdd.
                        if (count == totalNumber && isAlreadyAdd) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The report is built 2 s later on a new thread and reads
                                        // the totals as they stand at that moment.
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    JSONObject jsObj = new JSONObject();
                                    try {
                                        jsObj.put("deviceType", 2);
                                        // Minute totals are sent as seconds, and takeOff is the
                                        // total time minus deep and light sleep.
                                        jsObj.put("deepSleep", deepTime * 60);
                                        jsObj.put("lightSleep", lightTime * 60);
                                        jsObj.put("effectDuration", (deepTime + lightTime) * 60);
                                        jsObj.put("duration", totalTime * 60);
                                        jsObj.put("takeOff", (totalTime - deepTime - lightTime) * 60);
                                        jsObj.put("start_at", startTime);
                                        BleLog.e(TAG, "endTime------------- " + endTime);
                                        jsObj.put("end_at", endTime);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (mIDeviceCallback != null) {
                                        mIDeviceCallback.onParseCallback(0, jsObj.toString(), true);
                                    }
                                    // The heart-rate request is sent only once per session; its
                                    // checksum works out to 0x69+0x01+0x01 = 0x6B.
                                    if (!getHeart) {
                                        getHeart = true;
                                        int crc = Integer.parseInt("69", 16) + Integer.parseInt("01", 16)
                                                + Integer.parseInt("01", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16) +
                                                Integer.parseInt("00", 16);
                                        crc = crc & 0xff;
                                        BleLog.e(TAG, "crc------------- " + crc);
                                        final String sleep =
                                                "69 " + "01 " + "01 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " +
                                                        "00 " + "00 " + "00 " + "00 " + Integer.toHexString(crc);
                                        writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(sleep));
                                    }
                                    // The 45 s timeout closes the connection if no nonzero heart
                                    // rate arrives; it is not scheduled once the connection has
                                    // been closed.
                                    if (!isStop) {
                                        mHandler.sendEmptyMessageDelayed(1, 45 * 1000);
                                    }

                                }
                            }).start();

                        }
                    }
                } else if (all_data[0].equals("69")) {
                    try {
                        // A heart-rate frame is 69 01 00 followed by the rate in byte 3; a rate of
                        // zero is ignored, and a later frame is awaited.
                        if (all_data[1].equals("01") && all_data[2].equals("00")) {
                            BleLog.e(TAG, "测试心率返回  " + 0);
                            int heartData = Integer.parseInt(all_data[3], 16);
                            // Only the first nonzero rate is reported, and reporting it ends the
                            // session by closing the connection and cancelling the timeout.
                            if (heartData != 0 && !alreadyHasHeart) {
                                alreadyHasHeart = true;
                                JSONObject heart = new JSONObject();
                                heart.put("deviceType", 8);
                                heart.put("HeartRate", heartData);
                                if (mIDeviceCallback != null) {
                                    mIDeviceCallback.onParseCallback(0, heart.toString(), true);
                                }
                                if (!isStop) {
                                    closeBluetoothGatt();
                                }
                                mHandler.removeMessages(1);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, whether from JSON or a malformed frame, is printed and
                        // the frame is dropped.
                        e.printStackTrace();
                    }
                } else if (all_data[0].equals("01")) {
                    BleLog.e(TAG, "crc------------- " + 48);
                    // This is the reply to the time command. The final token 48 is read as hex
                    // 0x48, which equals the sum of the preceding bytes, since all are zero except
                    // the leading 0x48.
                    final String sleep = "48 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " + "00 " +
                            "00 " + "00 " + "00 " + "00 " + "00 " + 48;

                    // Sent only once per session, so repeated 01 frames do not repeat the request.
                    if (!alreadyGetSport) {
                        alreadyGetSport = true;
                        writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(sleep));
                    }


                }
                break;
            default:
                break;
        }

        // Always null; results reach the caller only through onParseCallback.
        return null;
    }
}
