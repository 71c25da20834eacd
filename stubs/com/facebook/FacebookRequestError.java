// Stand-in for the Facebook SDK's FacebookRequestError: why a Graph request failed.
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;
    private final String errorUserMessage;

    FacebookRequestError(String errorMessage, String errorUserMessage) {
        this.errorMessage = errorMessage;
        this.errorUserMessage = errorUserMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUserMessage() {
        return errorUserMessage;
    }
}
