/*
 * Checked, with no state of its own: the empty, message, message-and-cause and cause-only
 * constructors each just call the matching Exception constructor.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes;

public class ExceptionAvaliadorExpressoes extends Exception {

    public ExceptionAvaliadorExpressoes() {
    }

    public ExceptionAvaliadorExpressoes(String message) {
        super(message);
    }

    public ExceptionAvaliadorExpressoes(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionAvaliadorExpressoes(Throwable cause) {
        super(cause);
    }
}
