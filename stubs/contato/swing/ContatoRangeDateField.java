/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;

/**
 * Initial and final date fields side by side.
 */
public class ContatoRangeDateField extends ContatoPanel {

    private final ContatoDateTextField txtDataInicial;
    private final ContatoDateTextField txtDataFinal;

    public ContatoRangeDateField() {
        this(new ContatoDateTextField(), new ContatoDateTextField());
    }

    ContatoRangeDateField(ContatoDateTextField txtDataInicial, ContatoDateTextField txtDataFinal) {
        this.txtDataInicial = txtDataInicial;
        this.txtDataFinal = txtDataFinal;
        add(new ContatoLabel("Data Inicial"), constraints(0, 0));
        add(new ContatoLabel("Data Final"), constraints(1, 0));
        add(txtDataInicial, constraints(0, 1));
        add(txtDataFinal, constraints(1, 1));
    }

    private static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(0, 5, 0, 0);
        return c;
    }

    public Date getDataInicial() {
        return txtDataInicial.getDate();
    }

    public Date getDataFinal() {
        return txtDataFinal.getDate();
    }

    public void setCurrentObjectInicial(Date dataInicial) {
        txtDataInicial.setDate(dataInicial);
    }

    public void setCurrentObjectFinal(Date dataFinal) {
        txtDataFinal.setDate(dataFinal);
    }
}
