package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoDoubleTextField;

/**
 * The grades of a consumption item taken from the stock: colour, lot, its dates, optionally the
 * balance of the lot, and the quantity.
 */
public class GradeItemConsumoAtivoSaldoColumnModel extends GradeItemConsumoAtivoColumnModel {

    public GradeItemConsumoAtivoSaldoColumnModel(boolean exibirSaldo) {
        removeColumn(getColumn(2));
        addColumn(criaColuna(2, 10, true, "Dt. Fab."));
        addColumn(criaColuna(3, 10, true, "Dt. Val."));
        if (exibirSaldo) {
            addColumn(criaColuna(4, 10, true, "Saldo"));
        }
        addColumn(criaColuna(5, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
