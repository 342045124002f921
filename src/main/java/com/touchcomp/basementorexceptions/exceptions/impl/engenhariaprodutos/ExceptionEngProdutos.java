/*
 * Carries only a message and a cause, both passed unchanged to Exception by its four constructors;
 * being checked, it must be declared where thrown.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos;

public class ExceptionEngProdutos extends Exception {

    public ExceptionEngProdutos() {
    }

    public ExceptionEngProdutos(String message) {
        super(message);
    }

    public ExceptionEngProdutos(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionEngProdutos(Throwable cause) {
        super(cause);
    }
}
