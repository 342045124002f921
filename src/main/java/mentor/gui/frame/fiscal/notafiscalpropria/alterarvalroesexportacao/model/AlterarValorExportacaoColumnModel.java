/*
 * Defines the nine visible columns of the export-values table, each tied by model index to a
 * column of AlterarValorExportacaoTableModel. Index 6, the tax unit, gets a combo-box editor whose
 * choices come from the edited row's product.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class AlterarValorExportacaoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(AlterarValorExportacaoColumnModel.class);

    public AlterarValorExportacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nr. Item"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Nome Produto"));
        addColumn(criaColuna(3, 50, true, "Unid. Medida"));
        addColumn(criaColuna(4, 50, true, "Qtde"));
        addColumn(criaColuna(5, 50, true, "Vr. Unitário"));
        // Index 6 is built by hand rather than with criaColuna so that it can carry
        // ComboUndConversaoEditor.
        addColumn(getPesquisarUnidadeMedida());
        // The 4 and 6 passed to these fields match the decimal places the table model rounds tax
        // quantity and tax unit value to.
        addColumn(criaColuna(7, 50, true, "Qtde Trib", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 50, true, "Vr. Unitario Trib", new ContatoDoubleTextField(6)));
    }

    private TableColumn getPesquisarUnidadeMedida() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Unid. Medida Trib");
        // The combo starts empty, and the editor fills it for each row when editing begins.
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboUndConversaoEditor(cb));
        return t;
    }

}
