package com.torlavex.yanglish.interfaces;

/**
 * Follow actions of a follow list row, each naming the row's user id.
 */
public interface OnItemFollowClick {

    /**
     * id is the row's user_id, not its position in the list.
     */
    void onFollowClick(String id);

    void onUnFollowClick(String id);
}
