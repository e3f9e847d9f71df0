/*
 * A Dialog built in code: a hint text, a ListView that SimpleAdapter binds to the devices list,
 * and a cancel button. setReslutData replaces the list's contents in place and notifies the
 * adapter, because the adapter keeps reading that same list object. The hint then shows the number
 * of devices found, and the item listener receives the tapped row's position.
 */
package com.galnelio.eap.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the Bluetooth devices a scan found (their "name" and "mac"); picking one goes to the item
 * listener, the cancel button to the click listener and closes the dialog.
 */
public class DeviceSearchDialog extends Dialog {

    /**
     * The list the adapter reads. It is never reassigned, only cleared and refilled.
     */
    private final ArrayList<HashMap<String, String>> devices = new ArrayList<>();
    private final SimpleAdapter adapter;
    private final TextView hintTx;

    public DeviceSearchDialog(Context context, AdapterView.OnItemClickListener itemClickListener, final View.OnClickListener cancelListener) {
        super(context);
        setTitle("搜索设备");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        hintTx = new TextView(context);
        hintTx.setText("正在扫描设备...");
        content.addView(hintTx);
        ListView listView = new ListView(context);
        // Each map's "name" and "mac" values fill text1 and text2 of the built-in two-line row.
        adapter = new SimpleAdapter(context, devices, android.R.layout.simple_list_item_2,
                new String[]{"name", "mac"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // A height of 0 with weight 1 makes the list take the space left between the hint and the
        // button.
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button cancelBtn = new Button(context);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after the dismiss, and cancelListener must not be null or the tap throws a
                // NullPointerException.
                cancelListener.onClick(v);
            }
        });
        content.addView(cancelBtn);
        setContentView(content);
    }

    public void setReslutData(ArrayList<HashMap<String, String>> list) {
        devices.clear();
        // The list must not be null. addAll copies its elements, so later changes to the caller's
        // list do not appear here.
        devices.addAll(list);
        hintTx.setText("找到" + list.size() + "个设备");
        adapter.notifyDataSetChanged();
    }
}
