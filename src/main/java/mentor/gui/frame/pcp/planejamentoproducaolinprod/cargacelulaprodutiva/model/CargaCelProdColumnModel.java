/*
 * Declares the four columns of the cell load table, indexes 0 to 3, matching the map keys the
 * table model reads: cell, total, occupied and available hours.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Load of the production cells: available hours and notes.
 */
public class CargaCelProdColumnModel extends StandardColumnModel {

    public CargaCelProdColumnModel() {
        addColumn(criaColuna(0, 40, true, "Célula Produtiva"));
        addColumn(criaColuna(1, 12, true, "Horas Totais"));
        addColumn(criaColuna(2, 12, true, "Horas Ocupadas"));
        addColumn(criaColuna(3, 12, true, "Horas Disponíveis"));
    }
}
