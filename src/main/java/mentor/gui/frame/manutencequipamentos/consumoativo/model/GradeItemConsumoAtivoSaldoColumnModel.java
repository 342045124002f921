package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of an internal consumption item, taken from stock: colour, lot and its dates, the lot's
 * balance in the stock centre and the quantity.
 */
public class GradeItemConsumoAtivoSaldoColumnModel extends StandardColumnModel {

    /**
     * With somenteLotesAbertos, the lot combo lists only the grade's open lots.
     */
    public GradeItemConsumoAtivoSaldoColumnModel(boolean somenteLotesAbertos) {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(GradeItemConsumoAtivoColumnModel.getColumnLote(this, somenteLotesAbertos));
        addColumn(criaColuna(2, 12, true, "Data Fabricação"));
        addColumn(criaColuna(3, 12, true, "Data Validade"));
        addColumn(criaColuna(4, 12, true, "Saldo"));
        addColumn(criaColuna(5, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
