/*
 * A checked exception with no extra state, so callers tell it apart only by type; the four
 * constructors only forward message and cause to Exception.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

public class ExceptionObjectNotFound extends Exception {

    public ExceptionObjectNotFound() {
    }

    public ExceptionObjectNotFound(String message) {
        super(message);
    }

    public ExceptionObjectNotFound(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionObjectNotFound(Throwable cause) {
        super(cause);
    }
}
