/*
 * Feeds a list view with ranking rows in one of two modes chosen by a type string. Both modes
 * reuse recycled rows through a holder kept in the row tag. Mode "0" ranks people: it shows
 * avatars, and row 0 is the signed-in user, read from shared preferences. Any other mode ranks
 * entries named by getMenu, with no avatar. setType switches the mode for rows drawn afterwards.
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

import com.base.balibrary.utils.GlideLoaderTools;
import com.galnelio.eap.R;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.model.SportRankInfo;

import java.util.List;

public class SportRankingAdapter extends BaseAdapter{


    LayoutInflater inflater;
    Context context;
    List<SportRankInfo> list;

    /**
     * Compared with "0" on every getView, so it must be non-null whenever rows are drawn.
     */
    String type;

    public SportRankingAdapter(Context context, List<SportRankInfo> list,String type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows. getItem and getView still index the list directly, so they
        // rely on the list view only asking for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list contents change.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A holder is created and stored as the tag only for a freshly inflated row. A recycled
        // row reads its holder back instead, so every branch below must set each text and
        // background it touches, or a reused row would keep the previous row's look.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_sport_ranking, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(type.equals("0")){
            viewHolder.avatarImg.setVisibility(View.VISIBLE);
            viewHolder.teamTx.setText(list.get(i).getOffice());
            // Row 0 takes its avatar and name from the stored "avatar" and "userName" preferences
            // rather than from the list entry; only its rank comes from getPaiming.
            if(i==0){
                // first row is the current user
                GlideLoaderTools.loadCirlceImage(context, MyApplication.userSharePre.getString("avatar", ""), viewHolder.avatarImg, R.drawable.default_icon);
                viewHolder.rankTx.setText(list.get(i).getPaiming());
                viewHolder.nameTx.setText(MyApplication.userSharePre.getString("userName", ""));
                viewHolder.avatarImg.setBackgroundResource(R.drawable.drawable_circle_rank_self);
                viewHolder.rankTx.setBackgroundResource(R.color.bg_white);
            }else if(i==1){
                GlideLoaderTools.loadCirlceImage(context,list.get(i).getPhoto(), viewHolder.avatarImg, R.drawable.default_icon);
                viewHolder.rankTx.setBackgroundResource(R.drawable.icon_rank_one);
                viewHolder.rankTx.setText("");
                viewHolder.nameTx.setText(list.get(i).getName());
                viewHolder.avatarImg.setBackgroundResource(R.drawable.drawable_circle_rank_one);
            }else if(i==2){
                GlideLoaderTools.loadCirlceImage(context,list.get(i).getPhoto(), viewHolder.avatarImg, R.drawable.default_icon);
                viewHolder.rankTx.setText("");
                viewHolder.nameTx.setText(list.get(i).getName());
                viewHolder.rankTx.setBackgroundResource(R.drawable.icon_rank_two);
                viewHolder.avatarImg.setBackgroundResource(R.drawable.drawable_circle_rank_two);
            }else if(i==3){
                GlideLoaderTools.loadCirlceImage(context,list.get(i).getPhoto(), viewHolder.avatarImg, R.drawable.default_icon);
                viewHolder.rankTx.setText("");
                viewHolder.nameTx.setText(list.get(i).getName());
                viewHolder.rankTx.setBackgroundResource(R.drawable.icon_rank_three);
                viewHolder.avatarImg.setBackgroundResource(R.drawable.drawable_circle_rank_three);
            }else{
                GlideLoaderTools.loadCirlceImage(context,list.get(i).getPhoto(), viewHolder.avatarImg, R.drawable.default_icon);
                // The rank is i, not i+1, because row 0 holds the user: list position 4 displays
                // "4".
                viewHolder.rankTx.setText(""+(i));
                viewHolder.nameTx.setText(list.get(i).getName());
                viewHolder.rankTx.setBackgroundResource(R.color.bg_white);
                viewHolder.avatarImg.setBackgroundResource(R.color.bg_white);
            }


        }else{
            // Here there is no self row, so medals cover positions 0 to 2. Later rows show i+1;
            // for example, position 3 displays "4".
            viewHolder.avatarImg.setVisibility(View.GONE);
            viewHolder.nameTx.setText(list.get(i).getMenu());
            viewHolder.teamTx.setText("参与度"+list.get(i).getJoin());
            if(i==0){
                viewHolder.rankTx.setText("");
                viewHolder.rankTx.setBackgroundResource(R.drawable.icon_rank_one);
            }else if(i==1){
                viewHolder.rankTx.setText("");
                viewHolder.rankTx.setBackgroundResource(R.drawable.icon_rank_two);
            }else if(i==2){
                viewHolder.rankTx.setText("");
                viewHolder.rankTx.setBackgroundResource(R.drawable.icon_rank_three);
            }else{
                viewHolder.rankTx.setText(""+(i+1));
                viewHolder.rankTx.setBackgroundResource(R.color.bg_white);
            }
        }

        // Both modes fill the last column from getCount.
        viewHolder.calorieTx.setText(list.get(i).getCount());

        return convertView;
    }

    /**
     * Only rows drawn after this call use the new mode. Rows already on screen keep their old
     * layout until the list redraws them.
     */
    public void setType(String type) {
        this.type = type;
    }

    class ViewHolder{

        @Bind(R.id.rankTx)
        TextView rankTx;
        @Bind(R.id.avatarImg)
        ImageView avatarImg;
        @Bind(R.id.nameTx)
        TextView nameTx;
        @Bind(R.id.teamTx)
        TextView teamTx;
        @Bind(R.id.calorieTx)
        TextView calorieTx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
