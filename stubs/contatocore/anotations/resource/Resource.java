/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.anotations.resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the menu node of the screen that edits the annotated reference.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Resource {

    int idNodo();
}
