/*
 * Checked and without state of its own, so it is told apart only by type; each constructor
 * forwards message, cause or both to Exception.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos;

public class ExceptionValidacaoPedidos extends Exception {

    public ExceptionValidacaoPedidos() {
    }

    public ExceptionValidacaoPedidos(String message) {
        super(message);
    }

    public ExceptionValidacaoPedidos(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionValidacaoPedidos(Throwable cause) {
        super(cause);
    }
}
