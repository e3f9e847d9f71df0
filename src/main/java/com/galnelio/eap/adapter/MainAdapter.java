/*
 * Shows news items in a RecyclerView, each row optionally topped by a category header, with a
 * title, creation date and image. Tapping the row body opens a web page for the item's share URL,
 * and tapping the header opens a news list for that category. Both taps start activities directly
 * from the adapter's context.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.activity.NewsActivity;
import com.galnelio.eap.activity.WebViewActivity;
import com.galnelio.eap.listener.OnItemClickListener;
import com.galnelio.eap.model.NewsInfo;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {

    private Context mContext;
    private List<NewsInfo> list;
    private OnItemClickListener mOnItemClickListener;

    public MainAdapter(Context context, List<NewsInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  final int position) {

        // The header is shown only on items flagged as tagged and hidden otherwise, since a
        // recycled holder keeps whatever visibility it last had.
        if (list.get(position).getIsTag()) {
            holder.tagRt.setVisibility(View.VISIBLE);
            holder.tagTx.setText(list.get(position).getTag());
        } else {
            holder.tagRt.setVisibility(View.GONE);
        }

        holder.titleTx.setText(list.get(position).getTitle());
        holder.timeTx.setText(list.get(position).getCreateDate());

        GlideLoaderTools.loadImage(mContext, list.get(position).getImage(), holder.newsImg, R.drawable.load_image);


        // Listeners are replaced on each bind and look up the item by the position captured at
        // bind time, not by the holder's current position.
        holder.contentRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsInfo info = list.get(position);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "动态详情");
                intent.putExtra("link", info.getShareURL());
                mContext.startActivity(intent);
            }
        });
        holder.tagRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsInfo info = list.get(position);
                Intent intent = new Intent(mContext, NewsActivity.class);
                intent.putExtra("title", list.get(position).getTag());
                // The header text picks the category code sent to NewsActivity: "公司动态" gives GSDT,
                // "心理健康" gives XLJK, and any other text gives ZWJY. The extra key is the literal
                // "categroy", so any reader must use that exact spelling.
                if(list.get(position).getTag().equals("公司动态")){
                    intent.putExtra("categroy", "GSDT");
                }else if(list.get(position).getTag().equals("心理健康")){
                    intent.putExtra("categroy", "XLJK");
                }else{
                    intent.putExtra("categroy", "ZWJY");
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Like onBindViewHolder, this needs a non-null list.
        return list.size();
    }

    /**
     * Plain view holder that keeps no listener; all click handling is set from onBindViewHolder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tagRt)
        RelativeLayout tagRt;
        @Bind(R.id.contentRt)
        RelativeLayout contentRt;
        @Bind(R.id.tagTx)
        TextView tagTx;
        @Bind(R.id.newsImg)
        ImageView newsImg;
        @Bind(R.id.titleTx)
        TextView titleTx;
        @Bind(R.id.timeTx)
        TextView timeTx;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
