package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: an ad error. */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");

    /**
     * Only a message is kept here, unlike the SDK's AdError, which also holds a numeric code.
     */
    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
