/*
 * Works the same way as LeYuThermometerInfo, under the default name "LEYU" with lowercase UUID
 * strings. onServicesDiscovered enables notifications on the fixed service and characteristic, and
 * parse feeds hex text of type 4 into a LeYuClass buffer. The library's onData callback turns each
 * real-time or logged reading into {"deviceType":5,"temperature":"..."} for the most recently
 * stored IDeviceCallback. Unlike the first class, it logs nothing during setup or on each parse
 * call.
 */
package cn.jalvovio.core.lib.bluetooth.device;

import android.content.Context;

import cn.jalvovio.core.lib.bluetooth.IDeviceCallback;
import cn.jalvovio.core.lib.bluetooth.MMBluetooth;
import cn.jalvovio.core.lib.bluetooth.log.BleLog;

import com.cem.leyulib.LeYuClass;
import com.cem.leyulib.LeYuDataCallback;
import com.cem.leyulib.LeYuDataLog;
import com.cem.leyulib.LeYuRealData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐语温度计
 */
public class LeYuThermometerInfo2 extends DeviceInfo {

	private LeYuClass leyuclass = null;
	/**
	 * Each GATT method overwrites this field, so library results go to whichever callback was
	 * stored last; while it is null they are dropped.
	 */
	private IDeviceCallback mIDeviceCallback;
	private String deviceName = "LEYU";
	private String deviceMac = "";
	private static final String MI_SERVICE_ID = "0000fff0-0000-1000-8000-00805f9b34fb";
	private static final String MI_SERVICE_CHAR_ID = "0000fff1-0000-1000-8000-00805f9b34fb";

	public LeYuThermometerInfo2(Context context) {
		this(context, null);
	}

	public LeYuThermometerInfo2(Context context, MMBluetooth bluetooth) {
		super(context, bluetooth);
		initLeyu();
		setDeviceName(deviceName);
		setDeviceMac(deviceMac);
	}

	/**
	 * Runs only from the constructor; once closeBluetoothGatt nulls leyuclass, later bytes never
	 * reach a parser.
	 */
	private void initLeyu(){
		if(leyuclass == null) {
			leyuclass = new LeYuClass();

			leyuclass.setMultimeterDataCallback(new LeYuDataCallback() {
				@Override
				public void onData(Object data) {
					if (data != null) {
						JSONObject item = new JSONObject();
						// Matches the exact runtime class; any other object, including a subclass,
						// produces no output.
						if(data.getClass().equals(LeYuRealData.class)) {
							LeYuRealData realData = (LeYuRealData)data;
							BleLog.e(TAG,"test====== 实时温度:" + realData.Temp + "°C");
							try {
								item.put("deviceType", 5);
								// The reading becomes a string through concatenation, so consumers
								// receive "temperature" as text.
								item.put("temperature", "" + realData.Temp);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(mIDeviceCallback != null) {
								mIDeviceCallback.onParseCallback(0, item.toString(), true);
							}
						}else if(data.getClass().equals(LeYuDataLog.class)){
							LeYuDataLog dataLog = (LeYuDataLog)data;
							BleLog.e(TAG,"DataLog温度:" + dataLog.Temp + "°C");
							try {
								item.put("deviceType", 5);
								item.put("temperature", "" + dataLog.Temp);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(mIDeviceCallback != null) {
								mIDeviceCallback.onParseCallback(0, item.toString(), true);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Enabling notifications on discovery is what lets data reach parse at all.
	 */
	@Override
	public void onServicesDiscovered(IDeviceCallback callback) {
		mIDeviceCallback = callback;
		enableNotificationOfCharacteristic(mIDeviceCallback);
	}

	@Override
	public void enableNotificationOfCharacteristic(IDeviceCallback callback) {
		mIDeviceCallback = callback;
		super.enableNotificationOfCharacteristic(callback, MI_SERVICE_ID, MI_SERVICE_CHAR_ID);
	}

	@Override
	public void enableNotificationOfDescriptor(IDeviceCallback callback) {

	}

	@Override
	public void writeDataToCharacteristic(IDeviceCallback callback, byte[] data) {
		mIDeviceCallback = callback;
		super.writeDataToCharacteristic(callback, MI_SERVICE_ID, MI_SERVICE_CHAR_ID, data);
	}

	@Override
	public void writeDataToDescriptor(IDeviceCallback callback, byte[] data) {

	}

	@Override
	public void readDataFromCharacteristic(IDeviceCallback callback) {
		mIDeviceCallback = callback;
		super.readDataFromCharacteristic(callback, MI_SERVICE_ID, MI_SERVICE_CHAR_ID);
	}

	@Override
	public void readDataFromDescriptor(IDeviceCallback callback) {
	}

	@Override
	public void closeBluetoothGatt() {
		super.closeBluetoothGatt();
		leyuclass = null;
	}

	/**
	 * Returns "{}" for every type; for type 4 the reading is delivered later through onData
	 * instead of in this return value.
	 */
	@Override
	public String parse(int type, String data) {
		JSONObject object = new JSONObject();

		switch (type) {
			case 4:
				byte[] leyuData = StringToByteArray(data);
				if(leyuclass != null) {
					leyuclass.AddMeterBuffer(leyuData);
				}
				break;
		}

		return object.toString();
	}

	/**
	 * Each space-separated token is read as base 16 and narrowed to a byte, so "7F 80" yields
	 * {127, -128}. An empty string or consecutive spaces give an empty token, and parseInt throws
	 * NumberFormatException.
	 */
	public byte[] StringToByteArray(String hexStr) {
		String[] strRet = hexStr.split(" ");
		byte[] bret = new byte[strRet.length];
		for (int i=0;i<bret.length;i++){
			bret[i] =(byte) Integer.parseInt(strRet[i], 16);
		}
		return bret;
	}

}
