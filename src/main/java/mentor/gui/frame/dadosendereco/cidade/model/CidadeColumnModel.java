/*
 * Builds the four headed columns of the city grid, indexes 0 to 3, in the order
 * CidadeTableModel.getValueAt returns identifier, IBGE code, name and state symbol.
 */
package mentor.gui.frame.dadosendereco.cidade.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Cities: IBGE code, name and state.
 */
public class CidadeColumnModel extends StandardColumnModel {

    public CidadeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Cód. IBGE"));
        addColumn(criaColuna(2, 40, true, "Cidade"));
        addColumn(criaColuna(3, 5, true, "UF"));
    }
}
