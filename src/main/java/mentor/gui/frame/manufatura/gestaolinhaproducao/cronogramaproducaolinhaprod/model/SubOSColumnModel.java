/*
 * Defines the seven columns of a subdivision table, indexes 0 to 6: identifier, SubOS, product id,
 * auxiliary product code, product name, quantity and hours.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubOSColumnModel extends StandardColumnModel {

    public SubOSColumnModel() {

        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "SubOS"));
        addColumn(criaColuna(2, 30, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Cód. Aux. Produto"));
        addColumn(criaColuna(4, 30, true, "Produto"));
        addColumn(criaColuna(5, 30, true, "Quantidade"));
        addColumn(criaColuna(6, 30, true, "Horas"));

    }
}
