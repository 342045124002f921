/*
 * Builds the view columns for the order block releases: eight always, plus four value columns
 * chosen by the flag given to the constructor.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemBloqueioPedLibTableModel. The order item's values (8 to 11) are shown only when
 * exibirValores; the other columns keep their indices either way.
 */
public class ItemBloqueioPedLibColumnModel extends StandardColumnModel {

    /**
     * The flag is read only here, so showing or hiding the values needs a new column model.
     */
    public ItemBloqueioPedLibColumnModel(Short exibirValores) {
        addColumn(criaColuna(0, 40, true, "Bloqueio"));
        addColumn(criaColuna(1, 12, true, "Tipo"));
        addColumn(criaColuna(2, 18, true, "Data Liberação"));
        addColumn(criaColuna(3, 30, true, "Usuário"));
        addColumn(criaColuna(4, 40, true, "Produto"));
        addColumn(criaColuna(5, 8, true, "Liberado"));
        addColumn(criaColuna(6, 40, true, "Observação"));
        addColumn(criaColuna(7, 40, true, "Obs. Usuário"));
        // Only the value 1 adds the value columns; null, 0 or any other number leaves eight
        // columns, indices 0 to 7.
        if (exibirValores != null && exibirValores == 1) {
            addColumn(criaColuna(8, 12, true, "Valor Unitário"));
            addColumn(criaColuna(9, 12, true, "Valor Sugerido"));
            addColumn(criaColuna(10, 12, true, "Valor Mínimo"));
            addColumn(criaColuna(11, 12, true, "Valor Máximo"));
        }
    }
}
