package com.torlavex.yanglish.interfaces;

import android.view.View;

import com.torlavex.yanglish.models.response.IdiomModel;

/**
 * Row actions of an idiom list; every action but the card tap names the row by its position.
 */
public interface OnItemClickIdiom {

    /**
     * The card tap passes the model itself, so it needs no position lookup.
     */
    void onItemClickListener(IdiomModel idiomModel);

    void onItemOptionsClick(View view, int position);

    void onLikeClicked(int position);

    void onShareClicked(int position);
}
