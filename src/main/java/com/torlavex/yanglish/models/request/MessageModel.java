/*
 * Carries a message's sender id, name, email and text. They are set once in the constructor and
 * exposed only through getters, so the class can be written but not read back into.
 */
package com.torlavex.yanglish.models.request;

/**
 * A contact us message, stored under messages.
 */
public class MessageModel {
    private String user_id;
    private String name;
    private String email;
    private String message;

    public MessageModel(String user_id, String name, String email, String message) {
        this.user_id = user_id;
        this.name = name;
        this.email = email;
        this.message = message;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }
}
