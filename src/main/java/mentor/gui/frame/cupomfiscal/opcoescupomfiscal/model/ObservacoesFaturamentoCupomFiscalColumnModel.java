/*
 * Builds a four-column table for billing observations: id, name, observation text (widest, at 200)
 * and active flag.
 */
package mentor.gui.frame.cupomfiscal.opcoescupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacoesFaturamentoCupomFiscalColumnModel extends StandardColumnModel {
    public ObservacoesFaturamentoCupomFiscalColumnModel(){
        addColumn(criaColuna(0, 10, false, "Id."));
        addColumn(criaColuna(1, 80, false, "Nome"));
        addColumn(criaColuna(2, 200, true, "Observacao"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }
}
