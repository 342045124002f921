/*
 * Seven headers and widths in the column order of TitulosNaoLiberadosTableModel. Column 6,
 * "Liberar", is the one editable cell there, so moving it means changing that model's index 6 too.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles waiting for release, with the flag that releases each.
 */
public class TitulosNaoLiberadosColumnModel extends StandardColumnModel {

    public TitulosNaoLiberadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 12, true, "Nº Título"));
        addColumn(criaColuna(2, 8, true, "Parcela"));
        addColumn(criaColuna(3, 40, true, "Pessoa"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 8, true, "Liberar"));
    }
}
