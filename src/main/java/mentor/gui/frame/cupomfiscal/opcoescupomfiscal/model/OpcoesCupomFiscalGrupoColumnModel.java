/*
 * Builds a three-column user-group table with identifier, group name and active flag, each given
 * false as its third argument.
 */
package mentor.gui.frame.cupomfiscal.opcoescupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesCupomFiscalGrupoColumnModel extends StandardColumnModel {

    public OpcoesCupomFiscalGrupoColumnModel(){
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 80, false, "Grupo Usuarios"));
        addColumn(criaColuna(2, 10, false, "Ativo"));
    }

}
