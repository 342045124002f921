/*
 * Declares the six columns of the lot query table, from identificador to valor. Model indexes 0 to
 * 5 match the cases in ConsultaLoteTableModel.getValueAt.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaLoteColumnModel extends StandardColumnModel {

    public ConsultaLoteColumnModel() {
        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Lote Fabricação"));
        addColumn(criaColuna(2, 50, true, "Quantidade"));
        addColumn(criaColuna(3, 50, true, "Data Fabricação"));
        addColumn(criaColuna(4, 50, true, "Data Vencimento"));
        addColumn(criaColuna(5, 50, true, "Valor"));
    }
}
