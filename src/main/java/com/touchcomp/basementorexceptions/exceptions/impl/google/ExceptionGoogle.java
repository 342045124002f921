/*
 * A bare checked exception: the four constructors forward message and cause to Exception and add
 * nothing.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.google;

public class ExceptionGoogle extends Exception {

    public ExceptionGoogle() {
    }

    public ExceptionGoogle(String message) {
        super(message);
    }

    public ExceptionGoogle(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionGoogle(Throwable cause) {
        super(cause);
    }
}
