/*
 * Declares four grid columns for grouped write-offs, at model indices 0 to 3: identifier,
 * registration date, write-off date and a contabilizar column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegGrBaixaTitColumnModel extends StandardColumnModel {
    public IntegGrBaixaTitColumnModel(){
        addColumn(criaColuna(0, 25, true, "Identificador"));
        addColumn(criaColuna(1, 25, true, "Data cadastro"));
        addColumn(criaColuna(2, 20, true, "Data Baixa"));
        addColumn(criaColuna(3, 20, true, "Contabilizar"));
    }   
}
