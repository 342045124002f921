package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemVendaBancoHorasColumnModel extends StandardColumnModel {

    /**
     * Six columns, indexes 0 to 5; "Descrição" gets width 50.
     */
    public ItemVendaBancoHorasColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID. Venda"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "ID. Banco Horas"));
        addColumn(criaColuna(3, 10, true, "Data"));
        addColumn(criaColuna(4, 10, true, "Total horas"));
        addColumn(criaColuna(5, 10, true, "Horas utilizadas"));
    }
}
