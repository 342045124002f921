/*
 * Builds a four-column user-group table that adds a discount percentage column between the group
 * name and the active flag.
 */
package mentor.gui.frame.cupomfiscal.opcoescupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesCupomFiscalGrupoDescColumnModel extends StandardColumnModel {
    
    public OpcoesCupomFiscalGrupoDescColumnModel(){
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 80, false, "Grupo Usuarios"));
        addColumn(criaColuna(2, 10, false, "Percentual Desconto"));
        addColumn(criaColuna(3, 10, false, "Ativo"));
    }

}
