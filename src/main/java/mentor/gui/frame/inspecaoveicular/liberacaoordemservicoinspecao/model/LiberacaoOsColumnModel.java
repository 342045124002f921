/*
 * Declares the four visible columns of the release table, bound to model indexes 0 to 3 in the
 * same order in which LiberacaoOsTableModel.getValueAt returns values.
 */
package mentor.gui.frame.inspecaoveicular.liberacaoordemservicoinspecao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LiberacaoOsColumnModel extends StandardColumnModel{

    public LiberacaoOsColumnModel() {
        addColumn(criaColuna(0, 7, true, "Identificador"));
        addColumn(criaColuna(1, 7, true, "Numero OS"));
        addColumn(criaColuna(2, 90, true, "Ordem de Serviço"));
        addColumn(criaColuna(3, 15, true, "Desbloquear?"));
    }
    
}
