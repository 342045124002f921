/*
 * Defines the seven columns of the CTe event batch table, indices 0 to 6, in the same order that
 * LoteEventosCTeTableModel uses in getValueAt and in its types array.
 */
package mentor.gui.frame.transportador.loteeventoscte.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteEventosCTeColumnModel extends StandardColumnModel{

    public LoteEventosCTeColumnModel() {
        addColumn(criaColuna(0, 5, true, "ID Evento"));
        addColumn(criaColuna(1, 10, true, "Data Evento"));
        addColumn(criaColuna(2, 5, true, "Nr CTe"));
        addColumn(criaColuna(3, 25, true, "Tomador Serviço"));
        addColumn(criaColuna(4, 10, true, "Tipo Evento"));
        addColumn(criaColuna(5, 5, true, "Status"));
        addColumn(criaColuna(6, 25, true, "Motivo"));
    }

}
