/*
 * Declares the seven e-mail item columns, Identificador through Informar, at model indices 0 to 6,
 * matching the indices BusinessIntelligenceTableModel reads and writes.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class BusinessIntelligenceCollumnModel extends StandardColumnModel {

    public BusinessIntelligenceCollumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 50, true, "Observação"));
        addColumn(criaColuna(3, 50, true, "Formato"));
        addColumn(criaColuna(4, 50, true, "Nome Arquivo"));
        addColumn(criaColuna(5, 10, true, "Parametros inf.?"));
        addColumn(criaColuna(6, 10, true, "Informar"));
    }
}
