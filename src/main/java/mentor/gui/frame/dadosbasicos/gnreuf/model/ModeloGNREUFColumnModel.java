/*
 * Declares six columns in the order ModeloGNREUFTableModel serves them: model identifier,
 * observation, percentage, then the flags for guide, not highlighted and poverty fund.
 */
package mentor.gui.frame.dadosbasicos.gnreuf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloGNREUFColumnModel extends StandardColumnModel {

    public ModeloGNREUFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Modelo"));
        addColumn(criaColuna(1, 40, true, "Observação"));
        addColumn(criaColuna(2, 10, true, "Percentual"));
        addColumn(criaColuna(3, 8, true, "Gerar Guia"));
        addColumn(criaColuna(4, 8, true, "Não Destacado"));
        addColumn(criaColuna(5, 8, true, "Fundo Pobreza ST"));
    }
}
