/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.controller.type;

public interface ContatoNew {

    void newAction() throws Exception;
}
