/*
 * Lays out six columns for each asset of a production cell: identifier, equipment name and
 * consumption measure, then depreciation, maintenance and consumption values, matched by index to
 * CelProdAnCustoAtivoTableModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Assets of the production cell in the cost analysis.
 */
public class CelProdAnCustoAtivoColumnModel extends StandardColumnModel {

    public CelProdAnCustoAtivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Ativo"));
        addColumn(criaColuna(1, 40, true, "Equipamento"));
        addColumn(criaColuna(2, 30, true, "Medida Consumo"));
        addColumn(criaColuna(3, 12, true, "Valor Depreciação"));
        addColumn(criaColuna(4, 12, true, "Valor Manutenção"));
        addColumn(criaColuna(5, 12, true, "Valor Consumo"));
    }
}
