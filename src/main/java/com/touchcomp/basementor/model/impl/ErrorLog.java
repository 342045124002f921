package com.touchcomp.basementor.model.impl;

/**
 * A problem found by a check: its kind and message.
 */
public class ErrorLog {

    private String errorType;

    private String errorMessage;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
