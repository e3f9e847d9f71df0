/*
 * Base class for the app's activities. onCreate sets getLayout's view, binds the views with
 * ButterKnife and only then runs initEventAndData, so subclasses can use bound views there;
 * onDestroy unbinds them. It also provides shared helpers: drawing under the status bar, network
 * and version checks, a two-press exit, a dialog that opens the app's settings page, and two
 * static methods that size list views to their full content. cachedThreadPool and the update
 * fields are static, so every screen shares them.
 */
package com.galnelio.eap.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galnelio.eap.utils.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's screens: sets the layout, binds its views, then calls initEventAndData.
 * Requests run on cachedThreadPool and report back through each screen's Handler.
 */
public abstract class MyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One pool serves the whole process; it creates threads as needed and reuses idle ones.
     */
    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Name parts of the downloaded update apk, shared with DownLoadReceiver.
     */
    public static String updateVersion = "";
    public static String updateTime = "";

    protected Context mContext;
    /**
     * Time of the last warning press, or 0 before any press.
     */
    private long exitTime = 0;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, since binding looks the views up in this layout.
        setContentView(getLayout());
        // Set before initEventAndData so subclasses can already use it there.
        mContext = this;
        ButterKnife.bind(this);
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Draws under a transparent status bar and pads the top view by the bar's height; dark asks
     * for dark status bar icons.
     */
    public void setFullScreen(View top, boolean dark) {
        // Does nothing below Lollipop (API 21), because setStatusBarColor needs that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light-status-bar flag exists only from API 23, so on API 21–22 the dark request
            // is ignored.
            if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Colour 0 is fully transparent.
            getWindow().setStatusBarColor(0);
            getWindow().getDecorView().setSystemUiVisibility(option);
            if (top != null) {
                // Replaces all of top's padding: left, right and bottom become 0 and the top
                // becomes the bar height.
                top.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    public int getStatusBarHeight() {
        // Looks up the system dimension by name; an id of 0 means it was not found, and the method
        // then returns 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public PackageInfo getAppVersion() throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(getPackageName(), 0);
    }

    public void strActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The first back press only warns; a second one within two seconds closes the app.
     */
    public void exitBy2Click(Context context) {
        // For example, with exitTime 0, a press at time 10000 is more than 2000 ms later, so it
        // shows the warning and records 10000. A press at 11500 is only 1500 ms later, so finish()
        // ends this activity.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showLong(context, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Shown when permissions are denied; permission names the one the message asks for.
     */
    public void showDialog(String permission) {
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("在设置-应用-应用名称-权限 中开启" + permission + "权限，才能正常使用")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings screen at this app's own page.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Makes a ListView inside a ScrollView as tall as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter the height is left unchanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each freshly built row reports
            // its natural size.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three 50 px rows with a 1 px
        // divider give 150 + 2 = 152.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * The same for an ExpandableListView: every group and the children of expanded groups.
     */
    public static void setExListViewHeightBasedOnChildren(ExpandableListView listView) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        int rows = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Each group is built with its current expanded state, so it is measured as it is
            // drawn.
            View group = adapter.getGroupView(i, listView.isGroupExpanded(i), null, listView);
            group.measure(0, 0);
            height += group.getMeasuredHeight();
            rows++;
            if (listView.isGroupExpanded(i)) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    // The last child of a group is flagged as the last child.
                    View child = adapter.getChildView(i, j, j == adapter.getChildrenCount(i) - 1, null, listView);
                    child.measure(0, 0);
                    height += child.getMeasuredHeight();
                    rows++;
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Counts dividers between every visible group and child row. For example, two groups, the
        // first expanded with three children, give five rows and four dividers; max keeps the
        // count at 0 when there are no groups.
        params.height = height + listView.getDividerHeight() * Math.max(rows - 1, 0);
        listView.setLayoutParams(params);
    }
}
