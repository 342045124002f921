/*
 * Defines the seven display columns, model indices 0 to 6, in the order the paired table model
 * serves its values: person, routine, two dates, note, extra-info flag and extra-info button.
 * Column 4 gets a text field editor capped at 50 characters.
 */
package mentor.gui.frame.rh.rotinasperiodicas.model;

import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class ItemTreinamentoColumnModel extends StandardColumnModel{

    public ItemTreinamentoColumnModel() {
        addColumn(criaColuna(0, 20, true,  "Pessoa"));
        addColumn(criaColuna(1, 20, true,  "Rotina"));
        addColumn(criaColuna(2, 15, true,  "Data Realização"));
        addColumn(criaColuna(3, 15, true,  "Data Vencimento"));
        addColumn(criaColuna(4, 40, true,  "Observação", new ContatoTextField(new FixedLengthDocument(50), null, 50)));
        addColumn(criaColuna(5, 10, true,  "Possui Inf. Add"));
        addColumn(getInfoAdd());
    }

    /**
     * Column 6 is built by hand rather than through criaColuna, so it gets only its index, width
     * and header here.
     */
    private ContatoTableColumn getInfoAdd() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setWidth(20);
        t.setHeaderValue("Inf. Adicionais");
        return t;
    }


}
