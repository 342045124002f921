/*
 * Sets up a seven-column pre-RPS listing, from identifier and date to taker or provider, CNPJ,
 * city, originating invoice and value. The identifier, date and origin columns get narrow widths.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreRpsColumnModel extends StandardColumnModel {

    public PreRpsColumnModel() {

        addColumn(criaColuna(0, 2, true, "Identificador"));
        addColumn(criaColuna(1, 3, true, "Data"));
        addColumn(criaColuna(2, 25, true, "Tomador/Prestador"));
        addColumn(criaColuna(3, 25, true, "CNPJ"));
        addColumn(criaColuna(4, 25, true, "Cidade"));
        addColumn(criaColuna(5, 2, true, "NF Origem"));
        addColumn(criaColuna(6, 20, true, "Valor"));
    }

}
