/*
 * Adds nothing to Exception but its type, which lets callers catch it apart from others; every
 * constructor just forwards message and cause.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial;

public class ExceptionIndiceGerencial extends Exception {

    public ExceptionIndiceGerencial() {
    }

    public ExceptionIndiceGerencial(String message) {
        super(message);
    }

    public ExceptionIndiceGerencial(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionIndiceGerencial(Throwable cause) {
        super(cause);
    }
}
