/*
 * Holds shared string constants naming the idioms, users, comments, followers, followings, private
 * and public sections, so callers all use one spelling.
 */
package com.torlavex.yanglish.utils;

public class AppConstants {
    public final static String IDIOMS_URL = "idioms";
    public final static String USERS_URL = "users";
    public final static String COMMENTS_URL = "comments";
    public final static String FOLLOWERS = "followers";
    public final static String FOLLOWINGS = "followings";
    public final static String PRIVATE_URL = "private";
    public final static String PUBLIC_URL = "public";
}
