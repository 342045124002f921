/*
 * A plain checked exception: the constructors delegate message, cause or both to Exception and
 * keep nothing else.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.jdom;

public class ExceptionJDom extends Exception {

    public ExceptionJDom() {
    }

    public ExceptionJDom(String message) {
        super(message);
    }

    public ExceptionJDom(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionJDom(Throwable cause) {
        super(cause);
    }
}
