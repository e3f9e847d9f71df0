/*
 * Turns thermometer notification bytes into JSON temperature readings. After onServicesDiscovered
 * enables notifications on the fixed service and characteristic, parse takes each hex string with
 * type 4, converts it to bytes and pushes them into a LeYuClass buffer. The library then calls the
 * onData callback built in initLeyu, which emits {"deviceType":5,"temperature":"..."} through the
 * stored IDeviceCallback. Every GATT method overwrites that callback, so readings go to whichever
 * caller passed one last.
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
 * 乐语温度计  MN58型号
 */
public class LeYuThermometerInfo extends DeviceInfo {

	private LeYuClass leyuclass = null;
	/**
	 * Written by each GATT operation below and read inside the library callback; while it is null,
	 * decoded readings are dropped without notice.
	 */
	private IDeviceCallback mIDeviceCallback;
	private String deviceName = "MN58";
	private String deviceMac = "";
	private static final String MI_SERVICE_ID = "0000FFF0-0000-1000-8000-00805f9b34fb";
	private static final String MI_SERVICE_CHAR_ID = "0000FFF1-0000-1000-8000-00805f9b34fb";

	public LeYuThermometerInfo(Context context) {
		this(context, null);
	}

	public LeYuThermometerInfo(Context context, MMBluetooth bluetooth) {
		super(context, bluetooth);
		initLeyu();
		setDeviceName(deviceName);
		setDeviceMac(deviceMac);
	}

	/**
	 * Only the constructor calls this, so once closeBluetoothGatt clears leyuclass there is no
	 * parser and parse silently discards any later bytes.
	 */
	private void initLeyu(){
		BleLog.e(TAG,"initLeyu=======");
		if(leyuclass == null) {
			leyuclass = new LeYuClass();

			leyuclass.setMultimeterDataCallback(new LeYuDataCallback() {
				@Override
				public void onData(Object data) {
					BleLog.e(TAG,"test====== data:" + data);
					if (data != null) {
						JSONObject item = new JSONObject();
						// The class comparison is exact, so a subclass of either data type
						// produces no output; both branches build the same JSON and differ only in
						// where Temp comes from.
						if(data.getClass().equals(LeYuRealData.class)) {
							LeYuRealData realData = (LeYuRealData)data;
							BleLog.e(TAG,"test====== 实时温度:" + realData.Temp + "°C");
							try {
								item.put("deviceType", 5);
								// Concatenating with an empty string makes the temperature a JSON
								// string, not a number.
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
	 * Notifications have to be enabled here, before any data arrives, or parse is never fed.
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
	 * The result is always "{}". Readings arrive later through the library callback, and any type
	 * other than 4 is ignored.
	 */
	@Override
	public String parse(int type, String data) {
		JSONObject object = new JSONObject();

		switch (type) {
			case 4:
				BleLog.e(TAG, " parse -leyu-----data " + data);
				byte[] leyuData = StringToByteArray(data);
				if(leyuclass != null) {
					leyuclass.AddMeterBuffer(leyuData);
				}
				break;
		}

		return object.toString();
	}

	/**
	 * Splits on single spaces and parses each token as base 16, so "0A FF 3" gives {10, -1, 3};
	 * the byte cast wraps values above 127. An empty string, doubled spaces or a non-hex token
	 * leaves parseInt a bad token, and it throws NumberFormatException.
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
