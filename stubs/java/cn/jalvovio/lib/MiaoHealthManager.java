/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. The cloud and the devices are not reachable, so its catalogue,
 * the devices a Bluetooth scan finds, the units other users have bound and the readings come from
 * its data file (miao.json beside this class), the readings per unit with their times; the user's
 * bindings are kept for the run. Answers
 * arrive on the main thread, the scan after a short delay, as the SDK's would.
 */
package cn.jalvovio.lib;

import android.os.Handler;
import android.os.Looper;

import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoBindListener;
import cn.jalvovio.lib.listeners.MiaoCheckBindListener;
import cn.jalvovio.lib.listeners.MiaoConnectBleListener;
import cn.jalvovio.lib.listeners.MiaoDeviceListListener;
import cn.jalvovio.lib.listeners.MiaoQueryApiDataListener;
import cn.jalvovio.lib.listeners.MiaoRegisterListener;
import cn.jalvovio.lib.listeners.MiaoScanBleListener;
import cn.jalvovio.lib.listeners.MiaoUserDeviceListListener;
import cn.jalvovio.lib.model.BindDeviceBean;
import cn.jalvovio.lib.model.BindDeviceListBean;
import cn.jalvovio.lib.model.BloodPressureBean;
import cn.jalvovio.lib.model.DataBean;
import cn.jalvovio.lib.model.DeviceBean;
import cn.jalvovio.lib.model.DeviceListBean;
import cn.jalvovio.lib.model.FunctionInfoBean;
import cn.jalvovio.lib.model.SlimmingBean;
import cn.jalvovio.lib.model.SportBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MiaoHealthManager {

    /** checkDevice's answers */
    private static final int FREE = 1, BOUND_BY_OTHER = 2, BOUND_BY_SELF = 3;
    private static final Class<?>[] BEANS = {null, SportBean.class, null, BloodPressureBean.class,
            null, null, null, SlimmingBean.class};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String user;
    /** per user: device_no -> device_sn of the units bound in this run */
    private final Map<String, Map<String, String>> bindings = new HashMap<>();

    MiaoHealthManager() {
        data = JsonParser.parseReader(new InputStreamReader(
                MiaoHealthManager.class.getResourceAsStream("miao.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void registerUserIdentity(final String mobile, final MiaoRegisterListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (mobile == null || mobile.isEmpty()) {
                    listener.onError(-1, "no user identity");
                } else {
                    user = mobile;
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * The catalogue, one page of it; the stand-in has a single page and no device types.
     */
    public void fetchDeviceList(long type, final int page_no, final MiaoDeviceListListener listener) {
        main.post(new Runnable() {
            public void run() {
                JsonObject page = new JsonObject();
                page.add("data", page_no == 1 ? data.getAsJsonArray("devices") : new JsonArray());
                listener.onDeviceLisResponse(gson.fromJson(page, DeviceListBean.class));
            }
        });
    }

    public void fetchUserDeviceList(int page_no, final MiaoUserDeviceListListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (user == null) {
                    listener.onError(-2, "user not registered");
                    return;
                }
                BindDeviceListBean list = new BindDeviceListBean();
                for (Map.Entry<String, String> unit : bound().entrySet()) {
                    list.getData().add(new BindDeviceBean(unit.getValue(), unit.getKey()));
                }
                listener.onUserDeviceListResponse(list);
            }
        });
    }

    /**
     * Reports, once the scan has run a moment (at most timeout ms), the units of that device the
     * data file says are in range: each with its "name" and "mac".
     */
    public void scanBLEDevice(final String deviceId, String device_sn, long timeout, final MiaoScanBleListener listener) {
        main.postDelayed(new Runnable() {
            public void run() {
                ArrayList<HashMap<String, String>> found = new ArrayList<>();
                JsonArray units = data.getAsJsonObject("inRange").getAsJsonArray(deviceId);
                for (JsonElement unit : units == null ? new JsonArray() : units) {
                    HashMap<String, String> entry = new HashMap<>();
                    entry.put("name", unit.getAsJsonObject().get("name").getAsString());
                    entry.put("mac", unit.getAsJsonObject().get("mac").getAsString());
                    found.add(entry);
                }
                listener.onScanbleResponse(found);
            }
        }, Math.min(timeout, 2000));
    }

    public void checkDevice(final String device_sn, final String device_no, final MiaoCheckBindListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (user == null) {
                    listener.onError(-2, "user not registered");
                } else if (bound().containsKey(device_no)) {
                    listener.onCheckBindRespone(BOUND_BY_SELF);
                } else if (data.getAsJsonArray("boundByOthers").contains(new JsonPrimitive(device_no))) {
                    listener.onCheckBindRespone(BOUND_BY_OTHER);
                } else {
                    listener.onCheckBindRespone(FREE);
                }
            }
        });
    }

    /**
     * Binds the unit to this user (taking it over from another user, if it had one).
     */
    public void bindDevice(final String device_sn, final String device_no, final MiaoBindListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (user == null || device_no == null || device_no.isEmpty()) {
                    listener.onError(-3, "bind failed");
                } else {
                    bound().put(device_no, device_sn);
                    listener.onBindDeviceSuccess(device_no);
                }
            }
        });
    }

    /**
     * Connects to a bound unit and hands on its latest reading of each function the device has.
     */
    public void fetchBLEConnect(String deviceId, final String device_sn, final String device_no, HashMap map,
                                final MiaoConnectBleListener listener) {
        main.post(new Runnable() {
            public void run() {
                DeviceBean device = device(device_sn);
                if (device == null || !device_sn.equals(bound().get(device_no))) {
                    listener.onBleStatusChange(0, "device not bound");
                    listener.onBleDataErr();
                    return;
                }
                listener.onBleStatusChange(2, "connected");
                for (FunctionInfoBean function : device.getFunction_info()) {
                    List<DataBean> readings = readings(device_no, function.getFunctional_id(), 0, 0);
                    listener.onBleDataResponse(DataTypeEnum.valueOf(function.getFunctional_id()),
                            readings.isEmpty() ? null : readings.get(0));
                }
            }
        });
    }

    /**
     * The cloud's readings of that kind for a bound unit inside the time range (ms; 0 leaves that
     * end open), newest first. A missing kind is an error.
     */
    public void fetchApiDeviceData(final String device_sn, final String device_no, long startTime, long endTime,
                                   final DataTypeEnum dataTypeEnum, final MiaoQueryApiDataListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (dataTypeEnum == null || !device_sn.equals(bound().get(device_no))) {
                    listener.onError(-4, "no data");
                } else {
                    listener.onApiDataResponse(dataTypeEnum, new ArrayList<>(readings(device_no, dataTypeEnum.getCode(), startTime, endTime)));
                }
            }
        });
    }

    /**
     * The cloud's authorisation page for a token device: authorising links to resultUrl with
     * result=1 and the user's unit of that device (device_no, from the data file); refusing with
     * result=-1.
     */
    public String getAuthPage(String device_sn, String resultUrl) {
        JsonElement unit = data.getAsJsonObject("tokenUnits").get(String.valueOf(device_sn));
        DeviceBean device = device(device_sn);
        StringBuilder page = new StringBuilder("<html><body><h3>")
                .append(device == null ? "未知设备" : device.getDevice_name()).append("</h3>");
        if (unit != null) {
            page.append("<p><a href=\"").append(resultUrl).append("?result=1&device_no=")
                    .append(unit.getAsString()).append("\">授权绑定</a></p>");
        }
        page.append("<p><a href=\"").append(resultUrl).append("?result=-1\">拒绝</a></p></body></html>");
        return page.toString();
    }

    /** The registered user's bound units. */
    private Map<String, String> bound() {
        if (!bindings.containsKey(user)) {
            bindings.put(user, new LinkedHashMap<String, String>());
        }
        return bindings.get(user);
    }

    private DeviceBean device(String device_sn) {
        for (DeviceBean device : gson.fromJson(data.getAsJsonArray("devices"), DeviceBean[].class)) {
            if (device.getDevice_sn().equals(device_sn)) {
                return device;
            }
        }
        return null;
    }

    /** The unit's readings of that kind inside the time range (0 leaves that end open), newest first. */
    private List<DataBean> readings(String device_no, int code, long startTime, long endTime) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray readings = data.getAsJsonObject("readings").getAsJsonArray(String.valueOf(device_no));
        for (JsonElement element : readings == null ? new JsonArray() : readings) {
            JsonObject reading = element.getAsJsonObject();
            long time = time(reading);
            if (reading.get("type").getAsInt() == code && (startTime == 0 || time >= startTime) && (endTime == 0 || time <= endTime)) {
                found.add(reading);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(b), time(a));
            }
        });
        List<DataBean> list = new ArrayList<>();
        Class<?> bean = code < BEANS.length ? BEANS[code] : null;
        for (JsonObject reading : bean == null ? new ArrayList<JsonObject>() : found) {
            list.add((DataBean) gson.fromJson(reading, bean));
        }
        return list;
    }

    private static long time(JsonObject reading) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(reading.get("time").getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
