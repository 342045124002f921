package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Management accounting entry of the write-off.
 */
public class LancamentoGerencialColumnModel extends StandardColumnModel {

    public LancamentoGerencialColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Prevista"));
        addColumn(criaColuna(2, 15, true, "Código"));
        addColumn(criaColuna(3, 30, true, "Conta Gerencial"));
        addColumn(criaColuna(4, 25, true, "Centro Custo"));
        addColumn(criaColuna(5, 40, true, "Histórico"));
        addColumn(criaColuna(6, 12, true, "Valor"));
        addColumn(criaColuna(7, 5, true, "Lanc. Crédito"));
    }
}
