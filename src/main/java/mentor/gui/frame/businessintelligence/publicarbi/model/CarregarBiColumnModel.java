/*
 * Defines the ten display columns, indexes 0 to 9, for a table of BI repository versions. Each
 * index must match the column numbers that CarregarBiTableModel switches on.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class CarregarBiColumnModel extends StandardColumnModel {

    public CarregarBiColumnModel() {

        addColumn(criaColuna(0, 15, true, "Nome BI"));
        addColumn(criaColuna(1, 15, true, "Descricao"));
        addColumn(criaColuna(2, 15, true, "Pessoa"));
        addColumn(criaColuna(3, 15, true, "Repositorio"));
        addColumn(criaColuna(4, 15, true, "Versao"));
        addColumn(criaColuna(5, 15, true, "Nodo"));
        // From index 6 on, the text-heavy columns get the wider width of 55.
        addColumn(criaColuna(6, 55, true, "Alteracoes"));
        addColumn(criaColuna(7, 55, true, "BI Padrao Cliente"));
        addColumn(criaColuna(8, 55, true, "Documentacao"));
        addColumn(criaColuna(9, 55, true, "Pesquisar"));
    }
}
