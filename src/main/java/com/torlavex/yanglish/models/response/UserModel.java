/*
 * Holds a user's record as read from the database. The implicit no-argument constructor and the
 * setters let Firebase fill it from a snapshot, and Serializable lets it be put in a Bundle.
 */
package com.torlavex.yanglish.models.response;

import java.io.Serializable;

/**
 * A user's record: id, full name, picture url and email.
 */
public class UserModel implements Serializable {
    private String id;
    private String name;
    private String image;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
