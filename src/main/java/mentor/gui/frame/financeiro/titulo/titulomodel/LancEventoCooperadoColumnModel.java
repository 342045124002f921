/*
 * Defines the headers and relative widths of the five columns of the member event entry table;
 * their order matches the column indexes LancEventoCooperadoTableModel serves, 0 to 4.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Member event entries whose titles are generated.
 */
public class LancEventoCooperadoColumnModel extends StandardColumnModel {

    public LancEventoCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Movimento"));
        addColumn(criaColuna(2, 40, true, "Cooperado"));
        addColumn(criaColuna(3, 30, true, "Evento"));
        addColumn(criaColuna(4, 12, true, "Valor"));
    }
}
