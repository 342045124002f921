/*
 * Column model for the version history table: "Versao", "Alteração", "Alterações" and "BI Padrao
 * Cliente" at indexes 0 to 3.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class VersaoBITranspColumnModel extends StandardColumnModel {

    public VersaoBITranspColumnModel() {
        addColumn(criaColuna(0, 10, true, "Versao"));
        addColumn(criaColuna(1, 10, true, "Alteração"));
        addColumn(criaColuna(2, 55, true, "Alterações"));
        addColumn(criaColuna(3, 20, true, "BI Padrao Cliente"));
    }
}
