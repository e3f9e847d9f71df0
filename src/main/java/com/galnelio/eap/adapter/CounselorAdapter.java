/*
 * Feeds a RecyclerView one row per CounselorInfo, showing a circular photo, the name, a fixed
 * consultation-mode label and up to four field tags taken from an '@'-separated string. Rows are
 * inflated once per holder and refilled in onBindViewHolder. The adapter keeps a single click
 * listener and hands it to each holder as that holder is bound, and the holder turns a row click
 * into the row's adapter position.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.CounselorInfo;

import java.util.List;

public class CounselorAdapter extends RecyclerView.Adapter<CounselorAdapter.MyViewHolder> {

    private Context mContext;
    private List<CounselorInfo> list;
    private String type;
    private OnItemClickListener mOnItemClickListener;
    /**
     * May be called after rows exist; the listener reaches a holder the next time that holder is
     * bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }
    public CounselorAdapter(Context context, List<CounselorInfo> list,String type) {
        this.mContext = context;
        this.list = list;
        this.type=type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_counselor, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.setOnItemClickListener(mOnItemClickListener);

        GlideLoaderTools.loadCirlceImage(mContext, list.get(position).getConsultantprofilephoto(), holder.iconImg, R.drawable.default_icon);

        holder.nameTx.setText(list.get(position).getConsultantname());
        holder.typeTx.setText("咨询方式：电话");
        // String.split drops trailing empty pieces, so "A@B@" gives two entries and "@@" gives
        // zero. A null field string would throw here.
        String[] strs=list.get(position).getConsultantField().split("@");
        // Every branch sets the visibility of each view it touches, because a recycled holder
        // still carries the state left by the row it showed before.
        if(strs.length==0){
            holder.type1Tx.setVisibility(View.GONE);
            holder.type2Tx.setVisibility(View.GONE);
            holder.type3Tx.setVisibility(View.GONE);
            holder.lineLt.setVisibility(View.GONE);
        }else if(strs.length==1){
            holder.type1Tx.setVisibility(View.VISIBLE);
            holder.type1Tx.setText(strs[0]);
            holder.type2Tx.setVisibility(View.GONE);
            holder.type3Tx.setVisibility(View.GONE);
            holder.lineLt.setVisibility(View.GONE);
        }else if(strs.length==2){
            holder.type1Tx.setVisibility(View.VISIBLE);
            holder.type1Tx.setText(strs[0]);
            holder.type2Tx.setVisibility(View.VISIBLE);
            holder.type2Tx.setText(strs[1]);
            holder.type3Tx.setVisibility(View.GONE);
            holder.lineLt.setVisibility(View.GONE);
        }else if(strs.length==3){
            holder.type1Tx.setVisibility(View.VISIBLE);
            holder.type1Tx.setText(strs[0]);
            holder.type2Tx.setVisibility(View.VISIBLE);
            holder.type2Tx.setText(strs[1]);
            holder.type3Tx.setVisibility(View.VISIBLE);
            holder.type3Tx.setText(strs[2]);
            holder.lineLt.setVisibility(View.GONE);
        }else{
            holder.type1Tx.setVisibility(View.VISIBLE);
            holder.type1Tx.setText(strs[0]);
            holder.type2Tx.setVisibility(View.VISIBLE);
            holder.type2Tx.setText(strs[1]);
            holder.type3Tx.setVisibility(View.VISIBLE);
            holder.type3Tx.setText(strs[2]);
            holder.type4Tx.setVisibility(View.VISIBLE);
            holder.type4Tx.setText(strs[3]);
            holder.lineLt.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so that list must not be null.
        return list.size();
    }

    /**
     * Holds one row's views, bound by the generated ViewBinder, and reports clicks on the whole
     * row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.iconImg)
        ImageView iconImg;
        @Bind(R.id.scoreTx)
        TextView scoreTx;
        @Bind(R.id.nameTx)
        TextView nameTx;
        @Bind(R.id.typeTx)
        TextView typeTx;
        @Bind(R.id.type1Tx)
        TextView type1Tx;
        @Bind(R.id.type2Tx)
        TextView type2Tx;
        @Bind(R.id.type3Tx)
        TextView type3Tx;
        @Bind(R.id.type4Tx)
        TextView type4Tx;
        @Bind(R.id.lineLt)
        LinearLayout lineLt;
        OnItemClickListener mOnItemClickListener;
        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            mOnItemClickListener=onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener has been set and the holder bound.
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter has
            // pending changes, and that value is passed on unchanged.
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
