/*
 * A plain checked exception; message and cause, when given, go straight to Exception through its
 * constructors.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.reinf;

public class ExceptionReinf extends Exception {

    public ExceptionReinf() {
    }

    public ExceptionReinf(String message) {
        super(message);
    }

    public ExceptionReinf(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionReinf(Throwable cause) {
        super(cause);
    }
}
