/*
 * A checked exception carrying only what Exception carries; each constructor forwards its message,
 * cause or both to super.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence;

public class ExceptionBuildBI extends Exception {

    public ExceptionBuildBI() {
    }

    public ExceptionBuildBI(String message) {
        super(message);
    }

    public ExceptionBuildBI(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionBuildBI(Throwable cause) {
        super(cause);
    }
}
