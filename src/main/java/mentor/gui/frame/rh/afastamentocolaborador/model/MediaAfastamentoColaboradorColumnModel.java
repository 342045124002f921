/*
 * Four headers for MediaAfastamentoColaboradorTableModel: event, average type, reference and
 * value; the last two get ContatoDoubleTextField cell editors, matching the two editable Double
 * columns of that model.
 */
package mentor.gui.frame.rh.afastamentocolaborador.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Averages of the events paid during the leave.
 */
public class MediaAfastamentoColaboradorColumnModel extends StandardColumnModel {

    public MediaAfastamentoColaboradorColumnModel() {
        addColumn(criaColuna(0, 30, true, "Evento"));
        addColumn(criaColuna(1, 20, true, "Tipo Média"));
        addColumn(criaColuna(2, 12, true, "Referência", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 12, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
