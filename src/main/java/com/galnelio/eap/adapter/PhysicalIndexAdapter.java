/*
 * Supplies a list adapter over health report indexes, where each row shows an icon chosen from the
 * index name, the name itself and a score whose color follows the index's status. Rows use the
 * convertView pattern: a layout is inflated only when no recycled view is given, and the
 * ButterKnife-bound ViewHolder is kept in the view's tag.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnelio.eap.R;
import com.galnelio.eap.model.ReportIndexInfo;

import java.util.List;

public class PhysicalIndexAdapter extends BaseAdapter {
    List<ReportIndexInfo> list;
    Context context;
    LayoutInflater inflater;

    public PhysicalIndexAdapter(Context context, List<ReportIndexInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so it shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;

        // Reuses the holder stored in a recycled view's tag, so views are looked up only once per
        // inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_physical_index, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An exact, case-sensitive name match picks one of ten icons. Because equals is called on
        // the literal, a null name falls through to the last branch instead of throwing.
        if ("循环系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian1);
        } else if ("消化系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian3);
        } else if ("呼吸系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian5);
        } else if ("内分泌".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian6);
        } else if ("骨骼系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian2);
        } else if ("免疫系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian7);
        } else if ("生殖系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian4);
        } else if ("营养状态".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian9);
        } else if ("有害物质".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian8);
        } else if ("皮肤系统".equals(list.get(i).getInspect_name())) {
            holder.indexImg.setImageResource(R.drawable.icon_tijian10);
        } else {
            // Unknown names clear the image so a recycled row does not keep the previous row's
            // icon.
            holder.indexImg.setImageDrawable(null);
        }
        holder.nameTx.setText(list.get(i).getInspect_name());
        holder.scoreTx.setText(list.get(i).getScore());

        // Status "-1" colors both score texts red and any other status gray. Both branches set the
        // color because recycled rows keep the old one. A null status throws here.
        if(list.get(i).getStatus().equals("-1")){
            holder.scoreTx.setTextColor(context.getResources().getColor(R.color.actionsheet_red));
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.actionsheet_red));
        }else {
            holder.scoreTx.setTextColor(context.getResources().getColor(R.color.actionsheet_gray));
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.actionsheet_gray));
        }
        return view;
    }

    /**
     * Non-static holder whose fields are filled by ButterKnife.bind in its constructor.
     */
    class ViewHolder {
        @Bind(R.id.indexImg)
        ImageView indexImg;
        @Bind(R.id.nameTx)
        TextView nameTx;
        @Bind(R.id.scoreTx)
        TextView scoreTx;
        @Bind(R.id.scoreText)
        TextView scoreText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
