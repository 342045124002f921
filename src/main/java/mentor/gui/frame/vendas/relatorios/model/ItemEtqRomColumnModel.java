package mentor.gui.frame.vendas.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Labels of the loading list: product, client and invoice.
 */
public class ItemEtqRomColumnModel extends StandardColumnModel {

    public ItemEtqRomColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "Cliente"));
        addColumn(criaColuna(4, 18, true, "CNPJ/CPF"));
        addColumn(criaColuna(5, 10, true, "Nº Nota"));
        addColumn(criaColuna(6, 8, true, "Série"));
        addColumn(criaColuna(7, 12, true, "Data Emissão"));
        addColumn(criaColuna(8, 10, true, "Id. Pedido"));
        addColumn(criaColuna(9, 10, true, "Volumes"));
        addColumn(criaColuna(10, 10, true, "Peças"));
    }
}
