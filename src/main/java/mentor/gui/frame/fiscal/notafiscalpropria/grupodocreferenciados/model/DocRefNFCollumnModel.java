/*
 * Defines seven columns, indexes 0 to 6, each titled by the last argument of criaColuna. The
 * own-note and third-party tabs share these columns, and their search button is placed in column
 * 6, titled Pesquisar.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the referenced own and third-party notes.
 */
public class DocRefNFCollumnModel extends StandardColumnModel {

    public DocRefNFCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Nr.Nota"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 50, true, "Pessoa"));
        addColumn(criaColuna(5, 44, true, "Chave NFe"));
        addColumn(criaColuna(6, 10, true, "Pesquisar"));
    }
}
