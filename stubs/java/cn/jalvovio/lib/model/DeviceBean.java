/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A device of the catalogue. link_type: 1 Bluetooth, 3 bound through a token page.
 */
public class DeviceBean implements Parcelable {
    private String devcieId;
    private String device_name;
    private String device_sn;
    private String des_url;
    private int link_type;
    private int isbind;
    private List<FunctionInfoBean> function_info = new ArrayList<>();

    public String getDevcieId() {
        return devcieId;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getDes_url() {
        return des_url;
    }

    public int getLink_type() {
        return link_type;
    }

    public int getIsbind() {
        return isbind;
    }

    public List<FunctionInfoBean> getFunction_info() {
        return function_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(devcieId);
        out.writeString(device_name);
        out.writeString(device_sn);
        out.writeString(des_url);
        out.writeInt(link_type);
        out.writeInt(isbind);
        out.writeSerializable(new ArrayList<>(function_info));
    }

    @SuppressWarnings("unchecked")
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            DeviceBean bean = new DeviceBean();
            bean.devcieId = in.readString();
            bean.device_name = in.readString();
            bean.device_sn = in.readString();
            bean.des_url = in.readString();
            bean.link_type = in.readInt();
            bean.isbind = in.readInt();
            bean.function_info = (List<FunctionInfoBean>) in.readSerializable();
            return bean;
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
