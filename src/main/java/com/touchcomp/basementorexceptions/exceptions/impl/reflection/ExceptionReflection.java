/*
 * A checked exception whose four constructors do nothing but hand message and cause to Exception.
 * It is not a subtype of ReflectiveOperationException.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.reflection;

public class ExceptionReflection extends Exception {

    public ExceptionReflection() {
    }

    public ExceptionReflection(String message) {
        super(message);
    }

    public ExceptionReflection(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionReflection(Throwable cause) {
        super(cause);
    }
}
