/*
 * Lays out the ten columns of the purchase-need item table, indexed to match
 * GrupoNecCompraItensTableModel. The two quantity columns, 6 and 7, get ContatoDoubleTextField
 * editors created with 4. The rest are created without an explicit editor.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoNecCompraItensColumnModel extends StandardColumnModel {

    public GrupoNecCompraItensColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id. Nec."));
        addColumn(criaColuna(1, 10, false, "Data Nec."));
        addColumn(criaColuna(2, 10, false, "Id. Produto"));
        addColumn(criaColuna(3, 15, false, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, false, "Produto"));
        addColumn(criaColuna(5, 10, false, "Unid. Med."));
        addColumn(criaColuna(6, 15, false, "Quantidade Inf.", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 15, false, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 30, false, "Observação"));
        addColumn(criaColuna(9, 10, false, "Desativada"));
    }
}
