/*
 * Pairs a reported idiom id with the reason and the reporting user's id;
 * IdiomsRepository.reportIdiom writes it under a freshly pushed key.
 */
package com.torlavex.yanglish.models.request;

/**
 * A user's report on an idiom, stored under reports.
 */
public class ReportModel {
    private String idiom_id;
    private String reason;
    private String user_id;

    public ReportModel(String idiom_id, String reason, String user_id) {
        this.idiom_id = idiom_id;
        this.reason = reason;
        this.user_id = user_id;
    }

    public String getIdiom_id() {
        return idiom_id;
    }

    public String getReason() {
        return reason;
    }

    public String getUser_id() {
        return user_id;
    }
}
