/*
 * Builds the four columns of the period table in the order IntervaloContGerTableModel reads them:
 * identifier, description, start date and end date.
 */
package mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Periods of a management control interval.
 */
public class IntervaloContGerColumnModel extends StandardColumnModel {

    public IntervaloContGerColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        // Columns 1 to 3, the ones the table model lets the user edit, get fields of their own;
        // the identifier, kept read-only there, gets none.
        addColumn(criaColuna(1, 30, true, "Descrição", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
        addColumn(criaColuna(2, 12, true, "Data Inicial", new ContatoDateTextField()));
        addColumn(criaColuna(3, 12, true, "Data Final", new ContatoDateTextField()));
    }
}
