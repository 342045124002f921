/*
 * Lays out four columns. Three are text columns at model indexes 0 to 2. The fourth is a
 * conversion-factor column bound to model index 6, whose cells are edited through a
 * ComboUndConversaoEditor.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoLoteNFeColumnModel extends StandardColumnModel {

    public ProdutoLoteNFeColumnModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Cód. Aux"));
        addColumn(criaColuna(2, 120, false, "Produto"));
        addColumn(getColumnFatorConversao());
    }

    private TableColumn getColumnFatorConversao() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Index 6 is the column ProdutoLoteNFeTableModel reads as the item's unit of measure and
        // writes back from the chosen ItemUnidadeMedida.
        t.setModelIndex(6);
        t.setMinWidth(100);
        t.setPreferredWidth(100);
        t.setHeaderValue("Fator Conversão");
        ContatoComboBox cb = new ContatoComboBox();
        // Each column model builds its own combo box and editor, so no editor is shared between
        // tables.
        t.setCellEditor(new ComboUndConversaoEditor(cb));

        return t;
    }
}
