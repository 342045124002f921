/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.interfaces;

/**
 * A composite component that takes the access modes the component manager reads: read-only,
 * read-write, read-write only while inserting, and not controlled at all.
 */
public interface ContatoControllerComponent {

    void setReadOnly();

    void setReadWrite();

    void setReadWriteDontUpdate();

    void setDontController();
}
