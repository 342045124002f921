/*
 * Three columns, plate, vehicle and main flag, bound to columns 0 to 2 of
 * VeiculosControleEntregaTableModel by index.
 */
package mentor.gui.frame.transportador.controleentrega.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Vehicles of the transport set.
 */
public class VeiculosControleEntregaColumnModel extends StandardColumnModel {

    public VeiculosControleEntregaColumnModel() {
        addColumn(criaColuna(0, 12, true, "Placa"));
        addColumn(criaColuna(1, 40, true, "Veículo"));
        addColumn(criaColuna(2, 10, true, "Principal"));
    }
}
