/*
 * Builds three headers, Id., Grupo Serviço and Discriminação, over ServicoRPSTableModel's
 * identifier, group service code and description.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Services of the RPS model.
 */
public class ServicoRPSColumnModel extends StandardColumnModel {

    public ServicoRPSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Grupo Serviço"));
        addColumn(criaColuna(2, 50, true, "Discriminação"));
    }
}
