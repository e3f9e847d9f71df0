/*
 * Drives a Bluetooth LE wristband session and turns its hex replies into JSON for an
 * IDeviceCallback. After service discovery, onServicesDiscovered resets the sleep and heart flags,
 * enables notifications and writes a step query. Each reply handled by parse writes the next
 * request, from steps to yesterday's sleep, today's sleep and then heart rate. The session flags
 * and counters are shared by these two methods and give that order. Every command is fifteen hex
 * bytes plus a checksum byte, sent to the write characteristic of the one service UUID.
 */
package cn.jalvovio.core.lib.bluetooth.device;

import android.content.Context;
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

public class Zeetion91SportInfoCopy extends DeviceInfo {

	private String deviceName = "T91";
	private String deviceMac = "";
	
	// 心率
	private boolean getHeart = false;
	/**
	 * Makes sure only the first nonzero heart reading is reported per session.
	 */
	private boolean alreadyHasHeart = false;

	// 睡眠
	private int totalNumber = 0;
	private int count = 0;
	/**
	 * False while yesterday's records arrive and true once today's index packet is seen; it picks
	 * the date offset and the slot window for each record.
	 */
	private boolean isAlreadyAdd = false;
	private boolean isGetTodayData = false;
	private boolean isGetYesterDayData = false;
	/**
	 * True between a type 1 (sleep start) record and a type 2 (sleep end) record, so the records
	 * in between add their minutes to the totals.
	 */
	private boolean needAdd = false;
	private int totalTime = 0;
	private int deepTime = 0;
	private int lightTime = 0;
	private String startTime = "";
	private String endTime = "";
	
	private static final String ZEE_SERVICE_ID = "6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E";
	private static final String ZEE_WRITE_CHAR_ID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
	private static final String ZEE_NOTIFY_CHAR_ID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
	private static final String ZEE_NOTIFY_CHAR_DES_ID = "00002902-0000-1000-8000-00805f9b34fb";
	public Zeetion91SportInfoCopy(Context context) {
		this(context, null);
	}
	
	public Zeetion91SportInfoCopy(Context context, MMBluetooth bluetooth) {
		super(context, bluetooth);
		setDeviceName(deviceName);
		setDeviceMac(deviceMac);
	}

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone and returns epoch milliseconds as a
     * decimal string, or "" when parsing fails.
     */
    private String dateToStamp(String time) {
        String result = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            long ts = date.getTime();
            result = String.valueOf(ts);
        }
        return result;
    }
    
    /**
     * Left-pads with zeros up to strLength, e.g. ("7", 2) gives "07"; strings already that long
     * come back unchanged.
     */
    public static String addZeroForNum(String str, int strLength) {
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
	
	/**
	 * Splits on single spaces and parses each token as hex, so "44 E9" gives {0x44, (byte) 0xE9};
	 * values above 0x7F become negative bytes. A malformed token throws NumberFormatException.
	 */
	public byte[] StringToByteArray(String s) {
		byte isb = 0;
		String v[] = s.split(" ");
		
		byte[] byt = new byte[v.length];

		for (int i = 0; i < v.length; i++) {
			isb = (byte) Integer.parseInt(v[i], 16);
			byt[i] = isb;
			BleLog.e(TAG, "StringToByteArray　" + i + "  " + isb);
		}
		return byt;
	}


    /**
     * 开启所有notify
     * @param mIDeviceCallback
     */
    @Override
    public void enableNotificationOfCharacteristic(IDeviceCallback mIDeviceCallback) {
        super.enableNotificationOfCharacteristic(mIDeviceCallback, ZEE_SERVICE_ID,
                ZEE_NOTIFY_CHAR_ID);
    }
    
    /**
     * 开启所有notifyDescriptor
     * @param mIDeviceCallback
     */
    @Override
    public void enableNotificationOfDescriptor(IDeviceCallback mIDeviceCallback) {
        super.enableNotificationOfDescriptor(mIDeviceCallback, ZEE_SERVICE_ID,
                ZEE_NOTIFY_CHAR_ID, ZEE_NOTIFY_CHAR_DES_ID);
    }

	/** 连接设备成功后执行回调函数 */
	@Override
	public void onServicesDiscovered(IDeviceCallback mIDeviceCallback) {

		
		// Stored so that parse can send the follow-up commands and report results through the same
		// callback.
		this.mIDeviceCallback = mIDeviceCallback;
		
		getHeart = false;
		alreadyHasHeart = false;
		// 睡眠
		isAlreadyAdd = false;
		isGetTodayData = false;
		isGetYesterDayData = false;
		needAdd = false;
		count = 0;
		totalTime = 0;
		deepTime = 0;
		lightTime = 0;
		startTime = "";
		endTime = "";
		
		// step 1. 开启notification
		enableNotificationOfCharacteristic(mIDeviceCallback);

		//2.读步
		int crc = 48;
		BleLog.e(TAG, "crc------------- " + crc);
		String value = "48 00 00 00 00 00 00 00 00 00 00 00 00 00 00 " + crc;
		BleLog.e(TAG, "value sport------------- " + value);
		
		// The write waits three seconds on a separate thread, so the caller is not blocked while
		// notifications are being enabled.
		new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(value));
            }
        }).start();
		
	}

    /** 根据不同的设备UUID,解析不同的返回值, UUID存放顺序以及位置顺序 */
	@Override
	public String parse(int UUID_TYPE, String hexResultData) {
		// Only UUID_TYPE 4 is handled; results go out through onParseCallback and the return value
		// is always null.
		BleLog.e(TAG, "UUID_TYPE===" + UUID_TYPE + "   data==" + hexResultData);
		JSONObject object = new JSONObject();
		switch (UUID_TYPE) {
			case 4:
				String[] tempString = hexResultData.split(" ");
				// Byte 0 selects the reply kind: 0x48 steps, 0x44 sleep, 0x69 heart rate.
				if (tempString[0].equals("48")) {
					// 2.读步
					if (!isGetYesterDayData) {
						// The first step reply triggers the request for yesterday's sleep; each
						// checksum is the byte sum mod 256, here 0x44+0x01+0x0F+0x95 = 0xE9.
						// Integer.toHexString adds no padding, which is enough here because each
						// sum shown is at least 0x10.
						isGetYesterDayData = true;
						int crc2 = (0x44 + 0x01 + 0x0F + 0x00 + 0x95 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00) % 256;
						String value2 = "44 01 0F 00 95 00 00 00 00 00 00 00 00 00 00 " + Integer.toHexString(crc2);
						writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(value2));
					}
					
				    // Steps, distance and calories are each three big-endian bytes, e.g. "00 27
				    // 10" gives 0x2710 = 10000 steps.
				    int step = Integer.parseInt(tempString[1], 16) * 256 * 256 + Integer.parseInt(tempString[2], 16) * 256 + Integer.parseInt(tempString[3], 16);
                    int dist = Integer.parseInt(tempString[10], 16) * 256 * 256 + Integer.parseInt(tempString[11], 16) * 256 + Integer.parseInt(tempString[12], 16);
                    // Divided by 1000 and shown with one decimal, e.g. 12345 becomes "12.3".
                    double calorie = (Integer.parseInt(tempString[7], 16) * 256 * 256 + Integer.parseInt(tempString[8], 16) * 256 + Integer.parseInt(tempString[9], 16)) / 1000.0;
					
					try {
                        object.put("deviceType", 1);
                        object.put("step", step);
                        DecimalFormat decimalFormat=new DecimalFormat("0.0");
                        object.put("calorie", decimalFormat.format(calorie));
                        object.put("dist", dist);
                        mIDeviceCallback.onParseCallback(0, object.toString(), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
					
				} else if (tempString[0].equals("44")) {
					// An 0xF0 index packet carries the record count in byte 2. While today's data
					// is pending it is added once to yesterday's count; otherwise it replaces the
					// total.
					if (tempString[1].equals("F0")) {//index
						if (isGetTodayData && !isAlreadyAdd) {
							isAlreadyAdd = true;
							totalNumber = Integer.parseInt(tempString[2], 16) + totalNumber;
						} else {
							totalNumber = Integer.parseInt(tempString[2], 16);
						}
						// the index packet only carries the record count
						break;
					} else {
						if (tempString[7].equals("01")) {
						}
						
						// Byte 8 is a duration in minutes, byte 7 the record type and byte 4 a
						// 15-minute slot of the day.
						int value = Integer.parseInt(tempString[8], 16);//sleeepLong
						int type = Integer.parseInt(tempString[7], 16);//type
						int index = Integer.parseInt(tempString[4], 16);
						
						BleLog.e(TAG, "index  " + index);
						// && binds before ||, so the record counts only when it is a yesterday
						// slot from 72 (18:00) on or a today slot below 48 (before 12:00).
						if (!isAlreadyAdd && index >= 72 || isAlreadyAdd && index < 48) {
							if (type == 1) {
								needAdd = true;
								if (TextUtils.isEmpty(startTime)) {
									Calendar c = Calendar.getInstance();
									int date1 = c.get(Calendar.DATE);
									if (!isAlreadyAdd) {
										date1--;
										c.set(Calendar.DATE, date1);
									}
									int year1 = c.get(Calendar.YEAR);
									int month1 = c.get(Calendar.MONTH);
									int date2 = c.get(Calendar.DATE);
									// Start time is the end of the slot minus the duration, e.g.
									// index 90 with value 10 gives 91*15-10 = 1355 minutes, which
									// is 22:35.
									int hour = ((index + 1) * 15 - value) / 60;
									int minute = ((index + 1) * 15 - value) % 60;
									
									// Calendar.MONTH is zero-based, so one is added before padding
									// to two digits.
									String startTime1 = year1 + "-" + addZeroForNum("" + (month1 == 12 ? 0 : month1 + 1), 2) + "-" + addZeroForNum("" + date2, 2) + " "
	                                      + addZeroForNum("" + hour, 2) + ":" + addZeroForNum("" + minute, 2);
									startTime = dateToStamp(startTime1);
									BleLog.e(TAG, "start  ===" + startTime1);
								}
							} else if (type == 2) {
								needAdd = false;
								totalTime = totalTime + value;
								// Byte 9 above 50 puts the minutes into light sleep; otherwise
								// they go into deep sleep.
								if (Integer.parseInt(tempString[9], 16) > 50) {
									lightTime = lightTime + value;
								} else {
									deepTime = deepTime + value;
								}
								
								Calendar c = Calendar.getInstance();
								int date1 = c.get(Calendar.DATE);
								if (!isAlreadyAdd) {
									date1--;
									c.set(Calendar.DATE, date1);
								}
								
								int year1 = c.get(Calendar.YEAR);
								int month = c.get(Calendar.MONTH);
								int date = c.get(Calendar.DATE);
								// End time is the slot start plus the duration, e.g. index 30 with
								// value 5 gives 455 minutes, which is 07:35.
								int hour = (index * 15 + value) / 60;
								int minute = (index * 15 + value) % 60;
								
								String endTime1 = year1 + "-" + addZeroForNum("" + (month == 12 ? 0 : month + 1), 2) + "-" + addZeroForNum("" + date, 2) + " "
	                                      + addZeroForNum("" + hour, 2) + ":" + addZeroForNum("" + minute, 2);
								endTime = dateToStamp(endTime1);
								BleLog.e(TAG, "end  ===" + endTime1);
							}
							
							// A type 1 record leaves needAdd set, so its own minutes are counted
							// here as well.
							if (needAdd) {
								totalTime = totalTime + value;
								if (Integer.parseInt(tempString[9], 16) > 50) {
									lightTime = lightTime + value;
								} else {
									deepTime = deepTime + value;
								}
							}
						}
					}
					
					// Only record packets reach this point, because the index branch breaks out of
					// the switch first.
					count++;
					BleLog.e(TAG, "count  " + count);
					BleLog.e(TAG, "totalNumber  " + totalNumber);
					BleLog.e(TAG, "totalTime  " + totalTime);
					BleLog.e(TAG, "deepTime  " + deepTime);
					BleLog.e(TAG, "lightTime  " + lightTime);
					int crc1;
					String value1;
					// The first record packet also triggers the request for today's sleep, with
					// checksum 0x44+0x0F+0x72 = 0xC5.
					if (!isGetTodayData) {
						isGetTodayData = true;
						BleLog.e(TAG, "isGetTodayData  " + isGetTodayData);
						crc1 = (0x44 + 0x00 + 0x0F + 0x00 + 0x72 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00) % 256;
						BleLog.e(TAG, "crc------------- " + crc1);
						value1 = "44 00 0F 00 72 00 00 00 00 00 00 00 00 00 00 " + Integer.toHexString(crc1);
						writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(value1));
					}
					
					// The summary is sent only after today's index has been added and every
					// expected record has arrived. Times go from minutes to seconds, and takeOff
					// is whatever is neither deep nor light.
					if (count == totalNumber && isAlreadyAdd) {
						JSONObject object1 = new JSONObject();
						try {
							object1.put("deviceType", 2);
							object1.put("deepSleep", (deepTime) * 60);
							object1.put("lightSleep", (lightTime) * 60);
							object1.put("effectDuration", (deepTime + lightTime) * 60);
							object1.put("duration", totalTime * 60);
							object1.put("takeOff", (totalTime - deepTime - lightTime) * 60);
							object1.put("start_at", startTime);
							object1.put("end_at", endTime);
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						if (mIDeviceCallback != null) {
							mIDeviceCallback.onParseCallback(0, object1.toString(), true);
						}
						
						// 获取心率
						if (!getHeart) {
							getHeart = true;
							// The heart request is sent once, with checksum 0x69+0x01+0x01 = 0x6B.
							crc1 = (0x69 + 0x01 + 0x01 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00 + 0x00) % 256;
							BleLog.e(TAG, "crc------------- " + crc1);
							value1 = "69 01 01 00 00 00 00 00 00 00 00 00 00 00 00 " + Integer.toHexString(crc1);
							BleLog.e(TAG, "value getHeart------------- " + Integer.toHexString(crc1));
							writeDataToCharacteristic(mIDeviceCallback, StringToByteArray(value1));
						}
					}
				} else if (tempString[0].equals("69")) {
                    try {
                          // Only a reply whose bytes 1 and 2 are 01 and 00 counts; byte 3 holds
                          // the rate, and a zero rate is ignored.
                          if(tempString[1].equals("01") && tempString[2].equals("00")){
                              int heart = 0;
                              BleLog.e(TAG, "测试心率返回  " + heart);
                              heart = Integer.parseInt(tempString[3], 16);
                              if (heart != 0 && !alreadyHasHeart) {
                                  alreadyHasHeart = true;
                                  JSONObject object1 = new JSONObject();
                                  object1.put("deviceType", 8);
                                  object1.put("HeartRate", heart);
                                  if (mIDeviceCallback != null) {
                                      mIDeviceCallback.onParseCallback(0, object1.toString(), true);
                                  }
                              }
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
				}
				break;
			default:
				break;
		}
		return null;
	}
	
	@Override
	public void readDataFromCharacteristic(IDeviceCallback mIDeviceCallback) {
		super.readDataFromCharacteristic(mIDeviceCallback, ZEE_SERVICE_ID,ZEE_NOTIFY_CHAR_ID);
	}

	@Override
	public void readDataFromDescriptor(IDeviceCallback mIDeviceCallback) {
		super.readDataFromDescriptor(mIDeviceCallback, ZEE_SERVICE_ID,ZEE_NOTIFY_CHAR_ID, ZEE_NOTIFY_CHAR_DES_ID);
	}

	@Override
	public void writeDataToCharacteristic(IDeviceCallback mIDeviceCallback, byte[] data) {
		// Every command goes to the write characteristic, while replies arrive on the notify
		// characteristic enabled earlier.
		super.writeDataToCharacteristic(mIDeviceCallback, ZEE_SERVICE_ID, ZEE_WRITE_CHAR_ID, data);
	}

    @Override
    public void writeDataToDescriptor(IDeviceCallback mIDeviceCallback, byte[] data) {
        super.writeDataToDescriptor(mIDeviceCallback, ZEE_SERVICE_ID, ZEE_NOTIFY_CHAR_ID, ZEE_NOTIFY_CHAR_DES_ID, data);
    }
	
}
