/*
 * Declares the company table's three columns, Id., Empresa and CNPJ, at model indexes 0 to 2,
 * matching EmpresaTableModel's getValueAt.
 */
package mentor.gui.frame.pessoas.empresa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Companies.
 */
public class EmpresaColumnModel extends StandardColumnModel {

    public EmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Empresa"));
        addColumn(criaColuna(2, 18, true, "CNPJ"));
    }
}
