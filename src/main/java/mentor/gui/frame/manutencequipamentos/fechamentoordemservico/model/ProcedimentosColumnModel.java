/*
 * Column layout for the procedures table: the identifier, a description edited in a plain text
 * field, and an executed column edited through a combo box.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Procedures of the service order.
 */
public class ProcedimentosColumnModel extends StandardColumnModel {

    public ProcedimentosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Descrição", new ContatoTextField()));
        addColumn(getColunaExecutado());
    }

    private TableColumn getColunaExecutado() {
        TableColumn t = criaColuna(2, 10, true, "Executado");
        ContatoComboBox c = new ContatoComboBox();
        // The combo lists ProcedimentosTableModel.EXECUTADO, so an edit yields one of those
        // labels, which that model's setValueAt turns back into a code.
        c.setModel(new DefaultComboBoxModel(ProcedimentosTableModel.EXECUTADO));
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
}
