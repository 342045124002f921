/*
 * A checked exception with no extra fields; its constructors take no arguments, a message, a
 * cause, or both, each delegating to Exception.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico;

public class ExceptionIndiceEconomico extends Exception {

    public ExceptionIndiceEconomico() {
    }

    public ExceptionIndiceEconomico(String message) {
        super(message);
    }

    public ExceptionIndiceEconomico(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionIndiceEconomico(Throwable cause) {
        super(cause);
    }
}
