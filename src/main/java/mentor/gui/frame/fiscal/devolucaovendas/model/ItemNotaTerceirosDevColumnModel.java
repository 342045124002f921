/*
 * Lays out the seven columns of a return's third-party invoice item table, matching
 * ItemNotaTerceirosDevTableModel index by index. Model index 3 is a separately built column whose
 * editor is ComboModeloFiscalDevolucaoNFTerceirosEditor.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaTerceirosDevColumnModel extends StandardColumnModel {

    public ItemNotaTerceirosDevColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(4, 50, true, "Qtde"));
        addColumn(criaColuna(5, 50, true, "Vr Unitario"));
        addColumn(criaColuna(6, 50, true, "Vr Total"));
    }

    /**
     * Builds the fiscal-model column bound to model index 3, with a dedicated combo and editor.
     * The editor reloads that combo's choices for the row being edited.
     */
    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalDevolucaoNFTerceirosEditor(cb));
        return t;
    }
}
