package com.torlavex.yanglish.models.response;

/**
 * A row of a followers or followings list. follow_back true means the list's owner follows this
 * user, which the row shows as "following".
 */
public class FollowerModel {
    private String user_id;
    private String name;
    private String image;
    /**
     * This is a primitive, so a row stored without follow_back reads as false rather than null.
     */
    private boolean follow_back;
    private long idioms_count;

    /**
     * No constructor is declared, so Firebase uses the implicit empty one.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isFollow_back() {
        return follow_back;
    }

    public void setFollow_back(boolean follow_back) {
        this.follow_back = follow_back;
    }

    public long getIdioms_count() {
        return idioms_count;
    }

    public void setIdioms_count(long idioms_count) {
        this.idioms_count = idioms_count;
    }
}
