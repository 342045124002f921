/*
 * Declares three table columns, indexes 0 to 2, headed Identificador, Nome Cliente and NF gerada.
 */
package mentor.gui.frame.vendas.cupomconvenio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClientesSeremFaturadosColumnModel extends StandardColumnModel {
    
    public ClientesSeremFaturadosColumnModel(){
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 100, true, "Nome Cliente"));
        addColumn(criaColuna(2, 100, true, "NF gerada"));
    }
    
}
