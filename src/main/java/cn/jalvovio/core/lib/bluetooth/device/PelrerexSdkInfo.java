/*
 * Connects to a sleep patch through a vendor helper instead of GATT reads and writes.
 * connectDevice starts a timed LE scan, and when an advertiser's address equals the stored MAC the
 * scan stops and the name from its advertising record goes with the MAC to loginDevice. A
 * successful result reports connection and service discovery to the MMBleGattCallback, then runs
 * setAutoCollection, stopCollection and getSleepData, each started from the previous one's result
 * callback. getSleepData sends the newest night's summary as JSON to the stored IDeviceCallback;
 * the GATT overrides only store that callback, and parse returns null.
 */
package cn.jalvovio.core.lib.bluetooth.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import cn.jalvovio.core.lib.bluetooth.IDeviceCallback;
import cn.jalvovio.core.lib.bluetooth.IScanCallback;
import cn.jalvovio.core.lib.bluetooth.MMBleGattCallback;
import cn.jalvovio.core.lib.bluetooth.MMBluetooth;
import cn.jalvovio.core.lib.bluetooth.log.BleLog;
import cn.jalvovio.core.lib.bluetooth.scan.PeriodScanCallback;

import com.pelrerex.sdk.device.d;
import com.pelrerex.sdk.b.a;
import com.pelrerex.sdk.core.sleepdot.domain.Analysis;
import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;
import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.pelrerex.sdk.manager.c;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 睡眠贴 B5
 */
public class PelrerexSdkInfo extends DeviceInfo {
	private final String TAG = PelrerexSdkInfo.class.getSimpleName();
	private Context mContext;
	/**
	 * Obtained once in the constructor; every vendor call in this class goes through this single
	 * instance.
	 */
	private a sleepDotHelper;
	/**
	 * Receives connect success, service discovery or failure from both the scan and the login
	 * step.
	 */
	private MMBleGattCallback callback;
	private IDeviceCallback mIDeviceCallback;
	private IScanCallback mIScanCallback;
	private String deviceName = "B5";
	private String deviceMac = "";
	/**
	 * connectDevice resets this flag and an address match sets it, so onScanTimeout reports
	 * failure only when nothing matched during that scan.
	 */
	private boolean isConnect = false;

	public PelrerexSdkInfo(Context context) {
		this(context, null);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public PelrerexSdkInfo(Context context, MMBluetooth bluetooth) {
		super(context, bluetooth);
		mContext = context;
		setDeviceName(deviceName);
		setDeviceMac(deviceMac);
		sleepDotHelper = a.a(context);
	}


	@Override
	public void connectDevice(MMBleGattCallback mCallback, IScanCallback scanCallback) {
		isConnect = false;
		callback = mCallback;
		mIScanCallback = scanCallback;
		// The outcome comes back through callback, not as a return value.
		scanBluetooth(8000);
	}

	/**
	 * These GATT overrides only remember the callback that getSleepData later reports to; they
	 * touch no characteristic.
	 */
	@Override
	public void onServicesDiscovered(IDeviceCallback callback) {
		mIDeviceCallback = callback;
	}

	@Override
	public void enableNotificationOfCharacteristic(IDeviceCallback callback) {
		mIDeviceCallback = callback;
	}

	@Override
	public void enableNotificationOfDescriptor(IDeviceCallback callback) {
		mIDeviceCallback = callback;
	}

	@Override
	public void writeDataToCharacteristic(IDeviceCallback callback, byte[] data) {
		mIDeviceCallback = callback;
	}

	@Override
	public void writeDataToDescriptor(IDeviceCallback callback, byte[] data) {
		mIDeviceCallback = callback;
	}

	@Override
	public void readDataFromCharacteristic(IDeviceCallback callback) {
		mIDeviceCallback = callback;
	}

	@Override
	public void readDataFromDescriptor(IDeviceCallback callback) {
		mIDeviceCallback = callback;
	}

	@Override
	public void closeBluetoothGatt() {
		super.closeBluetoothGatt();
		if (sleepDotHelper != null) {
			sleepDotHelper.a();
		}
	}

	/**
	 * Nothing is parsed here; sleep data reaches the IDeviceCallback from getSleepData instead.
	 */
	@Override
	public String parse(int type, String data) {
		return null;
	}

	/**
	 * 扫描睡眠贴
	 *
	 */
	public void scanBluetooth(final long time) {
		// Does nothing when the base class already reports a connection; with no MMBluetooth,
		// failure is reported at once rather than after a timeout.
		mBluetooth = getBluetooth();
		if (!isConnected()) {
			if (mBluetooth != null) {
				mBluetooth.startLeScan(new PeriodScanCallback(time) {
					@Override
					public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
						String device_name = device.getName();
						String device_mac = device.getAddress();
						BleLog.d(TAG, "device: " + device_name + "  mac: " + device_mac);
						BleLog.d(TAG, "deviceMac: " + device_mac);

						// The match is an exact, case-sensitive comparison with getAddress. The
						// scan stops at the first match, so the dot is logged in once.
						if (device_mac.equals(deviceMac)) {
							isConnect = true;
							mBluetooth.stopLeScan(this);
							// The name comes from the structure of type 0xFF in the raw
							// advertisement and is trimmed of surrounding whitespace before login.
							String name = getBleDeviceName(0xFF, scanRecord);
							if (name != null) {
								name = name.trim();
							}
							BleLog.d(TAG, "loginDevice1 :" + name);
							loginDevice(name, device_mac);
						}
					}

					// Runs when the period ends; after a match isConnect is true, so no failure is
					// sent.
					@Override
					public void onScanTimeout() {
						BleLog.d(TAG, deviceMac + " ：扫描时间结束... " + mIScanCallback);
						if (!isConnect) {
							callback.onConnectFailure(null);
						}
					}
				});
			} else {
				callback.onConnectFailure(null);
			}
		}
	}

	/**
	 * Walks the record as length-prefixed structures: a length byte, a type byte, then length
	 * minus one data bytes. It returns the data of the first structure whose type equals typeId,
	 * decoded with the platform charset. For {02,01,06,05,FF, four bytes} it skips the first
	 * structure (temp becomes 3), matches the second and copies scanRecord[5..8]. A zero length,
	 * or a structure that would run past 31 bytes, ends the walk and returns null.
	 */
	private String getBleDeviceName(int typeId, byte[] scanRecord) {
		String result = null;
		int temp = 0;
		byte[] rebyte = null;
		while (temp < scanRecord.length) {
			int len = scanRecord[temp] & 0xff;
			int id = scanRecord[temp + 1] & 0xff;
			if (temp + len + 1 > 31) {
				break;
			} else {
				if (len == 0) {
					break;
				}
				if (typeId == id) {
					rebyte = new byte[len - 1];
					for (int i = 0; i < len - 1; i++) {
						rebyte[i] = scanRecord[temp + 2 + i];
					}
					break;
				} else {
					temp = temp + len + 1;
				}
			}
		}
		if (rebyte != null) {
			result = new String(rebyte);
		}
		return result;
	}

	/**
	 * 登陆睡眠贴
	 */
	private void loginDevice(String bleDeviceName, String bleDeviceMac) {
		// Only the boolean from cd.a() decides the outcome. When it is true, the GATT callback
		// gets STATE_CONNECTED and then services-discovered with the value 3, before the
		// collection chain starts.
		sleepDotHelper.a(bleDeviceName, bleDeviceMac, "10-0", 100, 10000,
				new d<LoginBean>() {
					@Override
					public void onDataCallback(c<LoginBean> cd) {
						BleLog.e(TAG, "cd.isSuccess===" + cd.a());
						if (cd.a()) {
							callback.onConnectSuccess(null, BluetoothProfile.STATE_CONNECTED);
							callback.onServicesDiscovered(null, 3);
							setAutoCollection();
						} else {
							callback.onConnectFailure(null);
						}
					}
				});
	}

	/**
	 * 设置自动采集
	 */
	private void setAutoCollection() {
		// stopCollection runs whatever cd.a() returns; the outcome is only logged.
		sleepDotHelper.a(22, 0, 540, 1000, new d() {
			@Override
			public void onDataCallback(c calldata) {
				if (calldata.a()) {
					BleLog.d(TAG, "set success");

				} else {
					BleLog.d(TAG, "set fail");
				}

				stopCollection();
			}
		});
	}

	private void stopCollection() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// At or after 07:00 local time, b is called first and the fetch waits for its result;
		// before 07:00, getSleepData runs at once.
		if (hour >= 7) {
			sleepDotHelper.b(1000, new d() {
				@Override
				public void onDataCallback(c cd) {
					if (cd.a()) {
						BleLog.d(TAG, "停止采集成功");

					} else {
						BleLog.d(TAG, "停止采集失败");

					}

					// 获取睡眠数据
					getSleepData();
				}
			});
		} else {
			// 获取睡眠数据
			getSleepData();
		}
	}

	private void getSleepData() {
		Calendar c = Calendar.getInstance();
		// Both bounds are whole seconds since the epoch, cut to int; Calendar.add carries the
		// ten-day step across month and year boundaries.
		int endTime = (int) (c.getTimeInMillis() / 1000);
		// Ten days back, at 20:00:00.
		c.add(Calendar.DATE, -10);
		c.set(Calendar.HOUR_OF_DAY, 20);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		int startTime = (int) (c.getTimeInMillis() / 1000);
		BleLog.i(TAG, " startTime" + startTime);
		BleLog.i(TAG, " endTime" + endTime);

		sleepDotHelper.a(startTime, endTime, new d() {
			@Override
			public void onDataCallback(c cd) {
				BleLog.i(TAG, " onDataCallback" + cd.a());

				if (cd.a()) {
					// Once the history is cast, each branch below sends exactly one report, and at
					// minimum {"deviceType":2}.
					List<HistoryData> list = (List<HistoryData>) cd.c();
					BleLog.i(TAG, " download data before sort:" + list.size());
					// 处理历史数据

					JSONObject item = new JSONObject();
					try {
						item.put("deviceType", 2);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (list != null && list.size() > 0) {

						HistoryData info;
						BleLog.i(TAG, " download data after sort:" + list);
						// Sorted newest first by summary start time, so list.get(0) is the latest
						// recorded night.
						Collections.sort(list, new HistoryDataComparator());
						BleLog.i(TAG, " download data after sort:" + list);

						if (list != null && list.size() > 0) {
							info = list.get(0);

							if (info != null) {
								BleLog.i(TAG, "historyData = " + info);
								Analysis analysis = info.getAnaly();
								if (analysis == null) {
									BleLog.i(TAG, "onParseCallback = " + item.toString());
									mIDeviceCallback.onParseCallback(0, item.toString(), true);
									return;
								}

								// Analysis values are multiplied by 60 before sending. For
								// example, deep 120, light 200 and duration 400 give deepSleep
								// 7200, lightSleep 12000, effectDuration 19200, duration 24000 and
								// takeOff 4800, which is the part of the span counted as neither
								// deep nor light.
								int deep_time = analysis.getDeepSleepAllTime() * 60;  // 深睡时间
								int middle_time = analysis.getLightSleepAllTime() * 60;// 浅睡时间
								int effect_time = deep_time + middle_time;   // 有效睡眠
								int all_time = analysis.getDuration() * 60;   // 时间中间的差
								int wake_time = all_time - deep_time - middle_time;// 清醒时间

								try {
									item.put("deviceType", 2);
									item.put("deepSleep", deep_time);
									item.put("lightSleep", middle_time);
									item.put("effectDuration", effect_time);
									item.put("takeOff", wake_time);
									item.put("duration", all_time);
									// Widening to long before multiplying by 1000 keeps the
									// second-based timestamps from overflowing int; the JSON
									// carries milliseconds.
									item.put("start_at", ((long) analysis.getFallsleepTimeStamp()) * 1000L);
									item.put("end_at", ((long) analysis.getWakeupTimeStamp()) * 1000L);

									mIDeviceCallback.onParseCallback(0, item.toString(), true);
									BleLog.e(TAG, item.toString());
								} catch (JSONException e) {
									// A failed put still sends whatever fields were added before
									// the failure.
									mIDeviceCallback.onParseCallback(0, item.toString(), true);

									e.printStackTrace();
								}
							} else {
								mIDeviceCallback.onParseCallback(0, item.toString(), true);
							}
						} else {
							mIDeviceCallback.onParseCallback(0, item.toString(), true);
							BleLog.i(TAG, " 无数据");

						}

					} else {
						// No night recorded in the range: only {"deviceType":2} is sent.
						mIDeviceCallback.onParseCallback(0, item.toString(), true);
					}
				} else {
					// The history could not be fetched.
					mIDeviceCallback.onParseCallback(0, null, false);
				}
			}
		});


		// Starts right after the history request without waiting for it; its result is only
		// logged.
		sleepDotHelper.a(1000, new d<Byte>() {

					@Override
					public void onDataCallback(c<Byte> cd) {
						Byte power = cd.c();
						BleLog.i(TAG, " power:" + power + "%");

					}
				}
		);
	}


	/**
	 * compare returns 1 when info1 starts earlier, so later start times sort first: starts of 100
	 * and 200 compare to 1, which places 200 ahead. Equal starts keep their relative order because
	 * Collections.sort is stable.
	 */
	class HistoryDataComparator implements Comparator<HistoryData> {

		@Override
		public int compare(HistoryData info1, HistoryData info2) {
			long t1 = info1.getSummary().getStartTime();
			long t2 = info2.getSummary().getStartTime();
			if (t1 < t2) { // 数据从新到旧排序
				return 1;
			} else if (t1 > t2) {
				return -1;
			}
			return 0;
		}

	}

	/**
	 * Keeps the local deviceMac, which the scan compares against, in step with the base class.
	 */
	@Override
	public void setDevice(String deviceName, String deviceMac) {
		super.setDevice(deviceName, deviceMac);
		BleLog.e(TAG,"deviceName   " + deviceName );
		BleLog.e(TAG,"deviceMac  " + deviceMac );
		setDeviceName(deviceName);
		setDeviceMac(deviceMac);
	}

	/**
	 * 设置器械蓝牙名称
	 * @param deviceName
	 */
	@Override
	public void setDeviceName(String deviceName) {
		// The constructor also calls this; field initialisers have already run by then, so the
		// default "B5" is what reaches the base class.
		super.setDeviceName(deviceName);
		this.deviceName = deviceName;
	}

	/**
	 *  设置器械蓝牙mac地址
	 * @param deviceMac
	 */
	@Override
	public void setDeviceMac(String deviceMac) {
		// The scan's address match reads this field, so a MAC set here takes effect on the next
		// connectDevice.
		super.setDeviceMac(deviceMac);
		this.deviceMac = deviceMac;
	}

}
