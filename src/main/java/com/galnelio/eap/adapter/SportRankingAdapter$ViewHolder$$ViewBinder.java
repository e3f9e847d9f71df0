/*
 * Binds the five row views of a sport ranking item into a holder and releases them again. bind
 * looks up each required view in the source by its resource id and casts it into the matching
 * holder field. unbind nulls the same five fields, so a field added to one method must also be
 * added to the other.
 */
package com.galnelio.eap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnelio.eap.R;

public class SportRankingAdapter$ViewHolder$$ViewBinder<T extends SportRankingAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;

        // The description string names the field in the error ButterKnife raises when the layout
        // lacks this id. castView then converts the view to the declared field type.
        view = finder.findRequiredView(source, R.id.rankTx,
                "field 'rankTx'");
        target.rankTx = finder.castView(view, R.id.rankTx,
                "field 'rankTx'");

        view = finder.findRequiredView(source, R.id.avatarImg,
                "field 'avatarImg'");
        target.avatarImg = finder.castView(view, R.id.avatarImg,
                "field 'avatarImg'");

        view = finder.findRequiredView(source, R.id.nameTx,
                "field 'nameTx'");
        target.nameTx = finder.castView(view, R.id.nameTx,
                "field 'nameTx'");

        view = finder.findRequiredView(source, R.id.teamTx,
                "field 'teamTx'");
        target.teamTx = finder.castView(view, R.id.teamTx,
                "field 'teamTx'");

        view = finder.findRequiredView(source, R.id.calorieTx,
                "field 'calorieTx'");
        target.calorieTx = finder.castView(view, R.id.calorieTx,
                "field 'calorieTx'");

    }

    @Override
    public void unbind(T target) {
        target.rankTx = null;
        target.avatarImg = null;
        target.nameTx = null;
        target.teamTx = null;
        target.calorieTx = null;
    }
}
