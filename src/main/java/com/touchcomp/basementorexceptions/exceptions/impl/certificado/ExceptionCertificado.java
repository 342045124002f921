/*
 * A checked subclass of Exception with nothing added, so throwing it forces callers to catch or
 * declare it; its constructors only pass message and cause up.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.certificado;

public class ExceptionCertificado extends Exception {

    public ExceptionCertificado() {
    }

    public ExceptionCertificado(String message) {
        super(message);
    }

    public ExceptionCertificado(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionCertificado(Throwable cause) {
        super(cause);
    }
}
