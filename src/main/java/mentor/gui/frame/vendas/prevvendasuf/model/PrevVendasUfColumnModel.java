/*
 * Defines three columns for the per-state forecast table; indexes 0 to 2 line up with the table
 * model's columns.
 */
package mentor.gui.frame.vendas.prevvendasuf.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasUfColumnModel extends StandardColumnModel {

    public PrevVendasUfColumnModel() {
        addColumn(criaColuna(0, 15, true, "Unidade Federativa"));
        addColumn(criaColuna(1, 10, true, "Porcentagem (%)"));
        addColumn(criaColuna(2, 10, true, "Qtde Prevista"));
    }
}
