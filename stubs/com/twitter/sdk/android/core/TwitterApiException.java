// Stand-in for Twitter Kit's TwitterApiException: a non-2xx answer, with Twitter's error and the rate limit it reported.
package com.twitter.sdk.android.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Response;

public class TwitterApiException extends TwitterException {
    private final Response<?> response;
    private final TwitterRateLimit rateLimit;
    private String errorMessage;
    private int errorCode;

    public TwitterApiException(Response<?> response) {
        super("HTTP request failed, Status: " + response.code(), null);
        this.response = response;
        this.rateLimit = new TwitterRateLimit(number(response.header("x-rate-limit-remaining")), number(response.header("x-rate-limit-reset")));
        try {
            JsonObject error = JsonParser.parseString(response.errorBody()).getAsJsonObject()
                    .getAsJsonArray("errors").get(0).getAsJsonObject();
            errorCode = error.get("code").getAsInt();
            errorMessage = error.get("message").getAsString();
        } catch (RuntimeException notTwitterError) {
            // The body is not Twitter's {"errors":[...]}: code 0 and no message, as in Twitter Kit.
        }
    }

    private static long number(String header) {
        return header == null ? 0 : Long.parseLong(header.trim());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public TwitterRateLimit getRateLimit() {
        return rateLimit;
    }

    public Response<?> getResponse() {
        return response;
    }
}
