/*
 * Checked, with no state beyond Exception; the four constructors pass an optional message and
 * cause straight through. It is not a subtype of java.io.IOException.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.ioexception;

public class ExceptionIO extends Exception {

    public ExceptionIO() {
    }

    public ExceptionIO(String message) {
        super(message);
    }

    public ExceptionIO(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionIO(Throwable cause) {
        super(cause);
    }
}
