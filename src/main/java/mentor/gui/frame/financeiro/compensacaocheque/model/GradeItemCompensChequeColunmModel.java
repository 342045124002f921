/*
 * Lays out the seven visible columns of the own-cheque compensation grid, whose first arguments 0
 * to 6 match the column indexes served by GradeItemCompensChequeTableModel, ending with the
 * compensation date.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemCompensChequeColunmModel extends StandardColumnModel {


    public GradeItemCompensChequeColunmModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Conta Valores"));
        addColumn(criaColuna(2, 10, true, "Nr. Do Cheque"));
        addColumn(criaColuna(3, 10, true, "Data de Emissão"));
        addColumn(criaColuna(4, 10, true, "Data de Validade"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Data de Compensação"));
    }

}
