/*
 * Defines the seven table columns (product id, auxiliary code, description, unit, total,
 * remaining, to deliver) whose indexes 0 to 6 match those read by
 * ItemControleEntregaNotaPropriaTableModel.
 */
package mentor.gui.frame.vendas.controleentreganotapropria.Model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemControleEntregaNotaPropriaColumnModel extends StandardColumnModel {

    public ItemControleEntregaNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cod. Aux"));
        addColumn(criaColuna(2, 50, true, "Descricao"));
        addColumn(criaColuna(3, 10, true, "Unid. Medida"));
        addColumn(criaColuna(4, 15, true, "Qtde Total Item"));
        addColumn(criaColuna(5, 15, true, "Qtde Restante"));
        // Only this last column, index 6, accepts edits in the table model.
        addColumn(criaColuna(6, 15, true, "Qtde a Entregar"));
    }
}
