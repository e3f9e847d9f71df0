/*
 * Binds each AppointmentInfo to an item_appointment row in a RecyclerView. Each holder looks up
 * its views once and acts as its row's click listener, passing the row position to the listener
 * given to setOnItemClickListener.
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
import com.galnelio.eap.model.AppointmentInfo;

import java.util.List;

/**
 * The user's appointments: counselor, time and state; a tap reports the row's position.
 */
public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.MyViewHolder> {

    private Context mContext;
    private List<AppointmentInfo> list;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept, not copied, so changes the caller makes to it show only after a notify
     * call.
     */
    public AppointmentAdapter(Context context, List<AppointmentInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_appointment, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppointmentInfo info = list.get(position);
        GlideLoaderTools.loadCirlceImage(mContext, info.getConsultantprofilephoto(), holder.iconImg, R.drawable.default_icon);
        holder.nameTx.setText(info.getConsultantname());
        // The time is shown after a fixed label; the state is shown as given.
        holder.timeTx.setText("预约时间：" + info.getAppointmenttime());
        holder.statusTx.setText(info.getAppointmentstate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconImg;
        TextView nameTx, timeTx, statusTx;

        MyViewHolder(View itemView) {
            super(itemView);
            iconImg = (ImageView) itemView.findViewById(R.id.iconImg);
            nameTx = (TextView) itemView.findViewById(R.id.nameTx);
            timeTx = (TextView) itemView.findViewById(R.id.timeTx);
            statusTx = (TextView) itemView.findViewById(R.id.statusTx);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until a listener is set.
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's position at tap time, after any pending
                // moves. It is RecyclerView.NO_POSITION (-1) when the row has been removed and
                // layout has not caught up, and the listener receives that value as it is.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
