package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Output formats of a BI and whether each is allowed.
 */
public class FormatoGerBIColumnModel extends StandardColumnModel {

    public FormatoGerBIColumnModel() {
        addColumn(criaColuna(0, 30, true, "Formato"));
        addColumn(criaColuna(1, 10, true, "Liberar"));
    }
}
