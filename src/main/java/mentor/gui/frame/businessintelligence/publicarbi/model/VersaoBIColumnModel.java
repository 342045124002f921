/*
 * Defines the five columns, indexes 0 to 4, that VersaoBITableModel fills. The narrow width of 10
 * goes to the version and to both flag columns.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class VersaoBIColumnModel extends StandardColumnModel {

    public VersaoBIColumnModel() {

        addColumn(criaColuna(0, 10, true, "Versao"));
        addColumn(criaColuna(1, 20, true, "Alterações"));
        addColumn(criaColuna(2, 10, true, "Inativo"));
        addColumn(criaColuna(3, 20, true, "Motivo"));
        addColumn(criaColuna(4, 10, true, "BI Padrao Cliente"));
    }
}
