/*
 * A plain checked exception whose constructors only forward an optional message and cause to
 * Exception; callers must catch or declare it.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.axis;

public class ExceptionAxis extends Exception {

    public ExceptionAxis() {
    }

    public ExceptionAxis(String message) {
        super(message);
    }

    public ExceptionAxis(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionAxis(Throwable cause) {
        super(cause);
    }
}
