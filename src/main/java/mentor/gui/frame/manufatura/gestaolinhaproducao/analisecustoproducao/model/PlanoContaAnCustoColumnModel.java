/*
 * Defines the six visible columns of the account grid in the cost analysis, in the same index
 * order 0 to 5 that PlanoContaAnCustoTableModel reads. Only the value column at index 3 is built
 * with its own ContatoDoubleTextField(2) field.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Accounts of the cost analysis.
 */
public class PlanoContaAnCustoColumnModel extends StandardColumnModel {

    public PlanoContaAnCustoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Conta"));
        addColumn(criaColuna(2, 12, true, "Valor Inicial"));
        addColumn(criaColuna(3, 12, true, "Valor", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Considerar Inicial"));
        addColumn(criaColuna(5, 12, true, "Considerar Final"));
    }
}
