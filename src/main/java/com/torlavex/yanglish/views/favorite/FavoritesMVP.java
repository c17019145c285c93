/*
 * Groups three empty nested interfaces, which declare no methods, under one enclosing interface.
 */
package com.torlavex.yanglish.views.favorite;

public interface FavoritesMVP {

    interface FeedPresenter {

    }

    interface FeedModel {

    }

    interface FeedView {

    }
}
