/*
 * A checked exception holding nothing beyond Exception; each of its constructors passes the given
 * message and cause up unchanged.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.ofxexception;

public class ExceptionArquivoOFX extends Exception {

    public ExceptionArquivoOFX() {
    }

    public ExceptionArquivoOFX(String message) {
        super(message);
    }

    public ExceptionArquivoOFX(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionArquivoOFX(Throwable cause) {
        super(cause);
    }
}
