package cn.jalvovio.core.lib.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import cn.jalvovio.core.lib.bluetooth.MMBluetooth;

/**
 * A LE scan that lasts timeoutMillis: MMBluetooth.startLeScan stops it then and calls
 * onScanTimeout.
 */
public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {
    protected final long timeoutMillis;
    protected MMBluetooth bluetooth;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            bluetooth.stopLeScan(PeriodScanCallback.this);
            onScanTimeout();
        }
    };

    public PeriodScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public abstract void onScanTimeout();

    /**
     * The scan has started on this Bluetooth: its end is set timeoutMillis from now.
     */
    public void notifyScanStarted(MMBluetooth bluetooth) {
        this.bluetooth = bluetooth;
        handler.removeCallbacks(timeout);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeout, timeoutMillis);
        }
    }

    /**
     * The scan was stopped before its end: no timeout comes.
     */
    public void removeHandlerMsg() {
        handler.removeCallbacks(timeout);
    }
}
