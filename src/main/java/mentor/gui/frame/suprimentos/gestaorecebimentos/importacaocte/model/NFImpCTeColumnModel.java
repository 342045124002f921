/*
 * Defines six columns bound to model indices 0–5 of NFImpCTeTableModel: supplier id, name, CNPJ,
 * state registration, state (UF) and note number.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class NFImpCTeColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(NFImpCTeColumnModel.class);

    public NFImpCTeColumnModel() {
        addColumn(criaColuna(0, 120, false, "Id Fornecedor"));
        addColumn(criaColuna(1, 120, false, "Fornecedor"));
        addColumn(criaColuna(2, 120, false, "CNPJ"));
        addColumn(criaColuna(3, 120, false, "IE."));
        addColumn(criaColuna(4, 120, false, "UF"));
        addColumn(criaColuna(5, 120, false, "Numero"));
    }

}
