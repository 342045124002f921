/*
 * Declares three columns by model index with relative widths 10, 40 and 10; each index must match
 * what the table model returns for that column.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of BusinessIntelligencePrefModel: identifier, description and the default flag.
 */
public class BusinessIntelligencePrefColumnModel extends StandardColumnModel {

    public BusinessIntelligencePrefColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Padrão"));
    }
}
