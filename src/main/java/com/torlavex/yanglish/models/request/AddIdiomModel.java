/*
 * Holds an idiom's data for writing. It is filled once through the constructor and read only
 * through getters; there are no setters.
 */
package com.torlavex.yanglish.models.request;

/**
 * The fields stored for an idiom under idioms/public or idioms/private.
 */
public class AddIdiomModel {
    private String creator_id;
    private String idiom_text;
    private String idiom_translation;
    private int likes;
    private long time;
    private int comments;

    /**
     * With no no-argument constructor, Firebase can write this class through its getters but
     * cannot build it from a snapshot.
     */
    public AddIdiomModel(String creator_id, String idiom_text, String idiom_translation, int likes, long time, int comments) {
        this.creator_id = creator_id;
        this.idiom_text = idiom_text;
        this.idiom_translation = idiom_translation;
        this.likes = likes;
        this.time = time;
        // comments is the count that DetailsRepository.saveUserComment later overwrites.
        this.comments = comments;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getIdiom_text() {
        return idiom_text;
    }

    public String getIdiom_translation() {
        return idiom_translation;
    }

    public int getLikes() {
        return likes;
    }

    public long getTime() {
        return time;
    }

    public int getComments() {
        return comments;
    }
}
