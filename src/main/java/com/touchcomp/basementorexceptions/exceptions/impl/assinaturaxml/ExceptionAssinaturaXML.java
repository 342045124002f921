/*
 * A checked exception that adds no fields or logic; its four constructors hand message and cause
 * straight to Exception.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml;

public class ExceptionAssinaturaXML extends Exception {

    public ExceptionAssinaturaXML() {
    }

    public ExceptionAssinaturaXML(String message) {
        super(message);
    }

    public ExceptionAssinaturaXML(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionAssinaturaXML(Throwable cause) {
        super(cause);
    }
}
