/*
 * Declares six columns in the index order CteDocAntTableModel uses. Index 4 is the column where
 * that model places its ContatoButtonColumn to open the transport-set finder.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteDocAntColumnModel extends StandardColumnModel{

    public CteDocAntColumnModel() {
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Chave CTe"));
        addColumn(criaColuna(2, 3, true, "Id. Conj. Transportador"));
        addColumn(criaColuna(3, 50, true, "Transp. Agregado"));
        addColumn(criaColuna(4, 3, true, "Pesquisar Conj. Transportador"));
        addColumn(criaColuna(5, 3, true, "Id. Pagto Agregado"));
    }
    
    
}
