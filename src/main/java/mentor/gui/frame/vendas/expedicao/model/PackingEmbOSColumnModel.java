/*
 * Columns for the packings of production packages: identifier, registration date and dispatch.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Packings of the service order production packages.
 */
public class PackingEmbOSColumnModel extends StandardColumnModel {

    public PackingEmbOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Cadastro"));
        addColumn(criaColuna(2, 20, true, "Expedição"));
    }
}
