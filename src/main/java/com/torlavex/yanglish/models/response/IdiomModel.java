/*
 * Holds one idiom for display. The no-argument constructor and setters let Firebase build it from
 * a snapshot, and Serializable lets it be put in a Bundle. Its static binding adapter lets any
 * layout load a picture url into an ImageView through the imageUrl attribute.
 */
package com.torlavex.yanglish.models.response;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.torlavex.yanglish.R;

import java.io.Serializable;

/**
 * An idiom as the lists and the details screen show it: the stored fields, its id (the database
 * key), the creator's name and picture, and the viewer's liked and saved flags.
 */
public class IdiomModel implements Serializable {
    private String idiom_id;
    private String creator_id;
    private String creator_name;
    private String creator_photo;
    private String idiom_text;
    private String idiom_translation;
    private int likes;
    private int comments;
    private long time;
    /**
     * Boxed, so it can be null. DetailsRepository.saveUserComment unboxes it to pick the public or
     * private node, so it must be set before that call.
     */
    private Boolean visibility;
    private boolean liked;
    private boolean saved;

    /**
     * Firebase needs this no-argument constructor to create the object before it calls the
     * setters.
     */
    public IdiomModel() {
    }

    /**
     * Loads a picture url into the view, showing man_image until it arrives or when there is none.
     */
    @BindingAdapter("imageUrl")
    public static void loadImageByGlide(ImageView imageView, String url) {
        // Glide.with(imageView) ties the load to the lifecycle of the screen holding the view. The
        // method is static because data binding calls it without an instance of this class.
        Glide.with(imageView).load(url).placeholder(R.drawable.man_image).into(imageView);
    }

    public String getIdiom_id() {
        return idiom_id;
    }

    public void setIdiom_id(String idiom_id) {
        this.idiom_id = idiom_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getCreator_photo() {
        return creator_photo;
    }

    public void setCreator_photo(String creator_photo) {
        this.creator_photo = creator_photo;
    }

    public String getIdiom_text() {
        return idiom_text;
    }

    public void setIdiom_text(String idiom_text) {
        this.idiom_text = idiom_text;
    }

    public String getIdiom_translation() {
        return idiom_translation;
    }

    public void setIdiom_translation(String idiom_translation) {
        this.idiom_translation = idiom_translation;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Boolean getVisibility() {
        return visibility;
    }

    public void setVisibility(Boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
