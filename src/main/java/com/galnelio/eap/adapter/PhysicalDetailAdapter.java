/*
 * Backs a two-level ExpandableListView from a list of ReportDetailSecondInfo: groups are the list
 * entries, and children are each entry's getList(). The counts treat a null list as empty and
 * return 0, so the view never asks for a child of a group whose list is null. Rows are inflated
 * from two layouts and filled through SimpleListAdapter's static setText.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galnelio.eap.R;
import com.galnelio.eap.model.ReportDetailSecondInfo;
import com.galnelio.eap.model.ReportDetailThirdInfo;

import java.util.List;

/**
 * A report system's detail: each second-level item is a group (name and score), its third-level
 * items the children (name, score and standard).
 */
public class PhysicalDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ReportDetailSecondInfo> list;

    public PhysicalDetailAdapter(Context context, List<ReportDetailSecondInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList() == null ? 0 : list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are only positions, unique within their level. hasStableIds false tells the view not to
     * rely on them across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // A recycled view is reused as it is. The view passes back one from the same level, so
        // group and child layouts are not mixed.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_physical_detail_group, parent, false);
        }
        ReportDetailSecondInfo item = list.get(groupPosition);
        SimpleListAdapter.setText(view, R.id.nameTx, item.getInspect_name());
        SimpleListAdapter.setText(view, R.id.scoreTx, item.getScore());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_physical_detail_child, parent, false);
        }
        ReportDetailThirdInfo item = list.get(groupPosition).getList().get(childPosition);
        SimpleListAdapter.setText(view, R.id.nameTx, item.getInspect_name());
        SimpleListAdapter.setText(view, R.id.scoreTx, item.getScore());
        SimpleListAdapter.setText(view, R.id.standardTx, item.getInspect_standard());
        return view;
    }

    /**
     * Children are not selectable, so a tap on a child never reaches an OnChildClickListener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
