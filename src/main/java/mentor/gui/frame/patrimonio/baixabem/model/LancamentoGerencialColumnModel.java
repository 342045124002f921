package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Management entry of the asset write-off.
 */
public class LancamentoGerencialColumnModel extends StandardColumnModel {

    public LancamentoGerencialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Débito/Crédito"));
        addColumn(criaColuna(2, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 30, true, "Centro Custo"));
        addColumn(criaColuna(4, 12, true, "Data Prevista"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 40, true, "Histórico"));
    }
}
