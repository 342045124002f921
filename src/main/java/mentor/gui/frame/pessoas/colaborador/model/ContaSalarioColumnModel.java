/*
 * Lays out the seven salary-account columns in the order ContaSalarioTableModel.getValueAt serves
 * them; the two DV columns follow the agency and the current account respectively.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Salary accounts of the collaborator.
 */
public class ContaSalarioColumnModel extends StandardColumnModel {

    public ContaSalarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Banco"));
        addColumn(criaColuna(2, 10, true, "Agência"));
        addColumn(criaColuna(3, 5, true, "DV"));
        addColumn(criaColuna(4, 15, true, "Conta Corrente"));
        addColumn(criaColuna(5, 5, true, "DV"));
        addColumn(criaColuna(6, 8, true, "Ativo"));
    }
}
