/*
 * Declares six columns for rows of ConjuntoTranspVeiculo, indexed 0–5 in the order
 * ConjuntoTranspVeiculoTableModel serves them: vehicle id, plate, make/model, axle count, volume
 * capacity and load capacity.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConjuntoTranspVeiculoColumnModel extends StandardColumnModel {

    public ConjuntoTranspVeiculoColumnModel() {
        addColumn(criaColuna(0, 35, true, "Id. do Veículo"));
        addColumn(criaColuna(1, 50, true, "Placa do Veículo"));
        addColumn(criaColuna(2, 50, true, "Marca/Modelo do Veículo"));
        addColumn(criaColuna(3, 20, true, "Nº de Eixos"));
        addColumn(criaColuna(4, 35, true, "Cap. Volumetrica (M3)"));
        addColumn(criaColuna(5, 35, true, "Cap. Carga (KG)"));
    }
}
