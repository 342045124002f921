/*
 * Declares six headers for a table of contact relationships (relationship id, protocol, date,
 * client, origin and subject), each added under the index its values take.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaContatoServicosColumnModel extends StandardColumnModel {
    
    public RelPessoaContatoServicosColumnModel() {
        
        addColumn(criaColuna(0, 10, true, "Id. Relacionamento"));
        addColumn(criaColuna(1, 10, true, "Protocolo"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Cliente"));
        addColumn(criaColuna(4, 10, true, "Procedência"));
        addColumn(criaColuna(5, 10, true, "Assunto"));
        
    }

}
