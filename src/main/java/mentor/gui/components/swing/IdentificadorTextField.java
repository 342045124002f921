package mentor.gui.components.swing;

import contato.swing.ContatoLongTextField;

/**
 * The identifier of a record: shown, never typed (the database gives it on save).
 */
public class IdentificadorTextField extends ContatoLongTextField {

    public IdentificadorTextField() {
        setToolTipText("Identificador");
        setReadOnly();
    }

    public Long getIdentificador() {
        return getLong();
    }

    public void setIdentificador(Long identificador) {
        setLong(identificador);
    }
}
