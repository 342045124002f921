/*
 * Declares the three supplier columns in the order FornecedorTableModel serves them: identifier,
 * supplier name, then CNPJ/CPF.
 */
package mentor.gui.frame.dadosbasicos.fabricante.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Suppliers of the manufacturer.
 */
public class FornecedorColumnModel extends StandardColumnModel {

    public FornecedorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Fornecedor"));
        addColumn(criaColuna(2, 20, true, "CNPJ/CPF"));
    }
}
