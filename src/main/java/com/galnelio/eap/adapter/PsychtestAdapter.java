/*
 * Turns a list of PsychtestInfo into RecyclerView rows of item_psychtest. onCreateViewHolder
 * inflates a row, and MyViewHolder looks up its four views once and makes itself the row's click
 * listener. onBindViewHolder then fills those views for the given position. The list is kept by
 * reference, so a caller that changes it must notify the adapter itself. PsychtestMyAdapter reuses
 * the same holder and only replaces two of the texts.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.PsychtestInfo;

import java.util.List;

/**
 * Tests of a survey page: cover, name, introduction and how many took part; a tap reports the
 * row's position.
 */
public class PsychtestAdapter extends RecyclerView.Adapter<PsychtestAdapter.MyViewHolder> {

    /**
     * Protected so a subclass binds from the same context and list.
     */
    protected Context mContext;
    protected List<PsychtestInfo> list;
    private OnItemClickListener mOnItemClickListener;

    public PsychtestAdapter(Context context, List<PsychtestInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params but attachToRoot is false, because RecyclerView
        // attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_psychtest, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the list directly, and getItemCount calls list.size(), so the list
        // must not be null.
        PsychtestInfo info = list.get(position);
        GlideLoaderTools.loadImage(mContext, info.getFengmian(), holder.iconImg, R.drawable.load_image);
        holder.nameTx.setText(info.getMingcheng());
        holder.introTx.setText(info.getJianjie());
        // The participant count comes first and a fixed suffix follows it.
        holder.countTx.setText(info.getAlowcount() + "人参与");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconImg;
        TextView nameTx, introTx, countTx;

        MyViewHolder(View itemView) {
            super(itemView);
            iconImg = (ImageView) itemView.findViewById(R.id.iconImg);
            nameTx = (TextView) itemView.findViewById(R.id.nameTx);
            introTx = (TextView) itemView.findViewById(R.id.introTx);
            countTx = (TextView) itemView.findViewById(R.id.countTx);
            // Set once when the holder is created, not on each bind, so one listener serves the
            // row for every item it shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the holder's current position, or
                // RecyclerView.NO_POSITION (-1) when its item was removed before the layout
                // refreshed, so the listener can receive -1.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
