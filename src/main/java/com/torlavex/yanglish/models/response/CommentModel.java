package com.torlavex.yanglish.models.response;

/**
 * A comment on an idiom. user_id, comment and time are stored; the writer's name and picture are
 * filled in from the user record when the comments load.
 */
public class CommentModel {
    private String user_id;
    private String user_name;
    private String user_picture;
    private String comment;
    private long time;

    /**
     * Firebase needs this empty constructor and the setters to build a comment from a snapshot.
     * user_name and user_picture stay null until they are set.
     */
    public CommentModel() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_picture() {
        return user_picture;
    }

    public void setUser_picture(String user_picture) {
        this.user_picture = user_picture;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
