/*
 * Defines five columns — grade, lot code, lot, balance and quantity — each bound to model index 0
 * to 4 in that order.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeEstNotaSaldoTercColunmModel extends StandardColumnModel {

    public GradeEstNotaSaldoTercColunmModel() {
        addColumn(criaColuna(0, 30, true, "Grade"));
        addColumn(criaColuna(1, 15, true, "Cód. Lote"));
        addColumn(criaColuna(2, 15, true, "Lote"));
        addColumn(criaColuna(3, 10, true, "Saldo"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}
