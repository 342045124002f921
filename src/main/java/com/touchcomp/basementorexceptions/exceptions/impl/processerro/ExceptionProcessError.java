/*
 * Adds no fields to Exception; its constructors forward message and cause, and being checked it
 * has to be caught or declared.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.processerro;

public class ExceptionProcessError extends Exception {

    public ExceptionProcessError() {
    }

    public ExceptionProcessError(String message) {
        super(message);
    }

    public ExceptionProcessError(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionProcessError(Throwable cause) {
        super(cause);
    }
}
