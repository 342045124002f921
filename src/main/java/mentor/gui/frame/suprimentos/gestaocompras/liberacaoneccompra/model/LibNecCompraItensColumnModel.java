/*
 * Declares the eleven grid columns, indexes 0 to 10, for the items of a purchase-need release, in
 * the same order as the indexes LibNecCompraItensTableModel serves.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LibNecCompraItensColumnModel extends StandardColumnModel {

    public LibNecCompraItensColumnModel() {
        addColumn(criaColuna(0, 10, false, "Id. Nec."));
        addColumn(criaColuna(1, 10, false, "Data Nec."));
        addColumn(criaColuna(2, 10, false, "Id. Produto"));
        addColumn(criaColuna(3, 15, false, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, false, "Produto"));
        addColumn(criaColuna(5, 30, false, "Unid. Medida"));
        // Quantity is the only column given a ContatoDoubleTextField, which matches the Double
        // class the table model reports for index 6.
        addColumn(criaColuna(6, 15, false, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 30, false, "Observação"));
        addColumn(criaColuna(8, 30, false, "Requisitante"));
        addColumn(criaColuna(9, 30, false, "Comprador"));
        // Index 10 is the only column the table model lets the user edit, and it holds a Boolean.
        addColumn(criaColuna(10, 30, false, "Liberar"));
    }
    
    
}
