/*
 * Declares the eight panel item columns, Id through Informar, at model indices 0 to 7; the order
 * matches the indices ConfPainelBIItemTableModel reads and writes.
 */
package mentor.gui.frame.businessintelligence.configuracaopainelbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfPainelBIItemColumnModel extends StandardColumnModel {

    public ConfPainelBIItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Descricao"));
        addColumn(criaColuna(2, 10, true, "BI"));
        addColumn(criaColuna(3, 10, true, "Pesquisar"));
        addColumn(criaColuna(4, 10, true, "Tempo"));
        addColumn(criaColuna(5, 10, true, "Zoom"));
        addColumn(criaColuna(6, 10, true, "Parametros inf.?"));
        addColumn(criaColuna(7, 10, true, "Informar"));
    }
}
