/*
 * A checked exception that only forwards its message and cause to Exception through four
 * constructors.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jaxb;

public class ExceptionJaxb extends Exception {

    public ExceptionJaxb() {
    }

    public ExceptionJaxb(String message) {
        super(message);
    }

    public ExceptionJaxb(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionJaxb(Throwable cause) {
        super(cause);
    }
}
