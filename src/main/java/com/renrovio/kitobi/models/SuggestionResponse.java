/*
 * Gson fills the fields through the SerializedName keys; a missing key leaves success false and
 * message null.
 */
package com.renrovio.kitobi.models;

import com.google.gson.annotations.SerializedName;

/**
 * The content server's answer to api/suggestions/store.
 */
public class SuggestionResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
