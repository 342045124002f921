/*
 * Declares the two headers, Id. Empresa and Empresa, in the column order that
 * ModeloEmpresaTableModel fills.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModelEmpresaColumnModel extends StandardColumnModel {

    public ModelEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 50, true, "Empresa"));
    }
}
