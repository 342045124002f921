/*
 * A thin checked subclass of Exception; its constructors take a message, a cause, both or neither
 * and pass them to super.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jepparser;

public class ExceptionJEPParser extends Exception {

    public ExceptionJEPParser() {
    }

    public ExceptionJEPParser(String message) {
        super(message);
    }

    public ExceptionJEPParser(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionJEPParser(Throwable cause) {
        super(cause);
    }
}
