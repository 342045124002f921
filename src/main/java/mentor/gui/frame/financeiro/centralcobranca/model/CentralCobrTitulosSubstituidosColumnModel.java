/*
 * Lays out the eight columns of the replaced-titles grid, with the same order and headers as the
 * open-titles layout. This lets the replaced-titles table model reuse the open-titles row mapping
 * by inheritance.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles of the person that were replaced.
 */
public class CentralCobrTitulosSubstituidosColumnModel extends StandardColumnModel {

    /**
     * Index 6 is the balance, read from SALDO by the inherited getValueAt.
     */
    public CentralCobrTitulosSubstituidosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 8, true, "Pag./Rec."));
        addColumn(criaColuna(2, 8, true, "Parcela"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 12, true, "Saldo"));
        addColumn(criaColuna(7, 40, true, "Observação"));
    }
}
