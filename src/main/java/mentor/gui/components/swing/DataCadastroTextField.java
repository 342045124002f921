package mentor.gui.components.swing;

import contato.swing.ContatoDateTextField;

import java.util.Date;

/**
 * The registration date of a record: shown, never typed; a new record is registered today.
 */
public class DataCadastroTextField extends ContatoDateTextField {

    public DataCadastroTextField() {
        setToolTipText("Data de cadastro");
        setReadOnly();
    }

    @Override
    public Date getDate() {
        Date date = super.getDate();
        return date != null ? date : new Date();
    }

    @Override
    public void clear() {
        super.clear();
        setDate(new Date());
    }
}
