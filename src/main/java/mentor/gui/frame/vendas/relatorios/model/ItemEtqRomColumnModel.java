/*
 * Declares the six columns of the packing-list label table. The last three (pieces, volumes and
 * labels) get an integer text field as cell editor, matching the editable Integer columns of
 * ItemEtqRomTableModel.
 */
package mentor.gui.frame.vendas.relatorios.model;

import contato.swing.ContatoIntegerTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Invoice items for the packing list labels: pieces, volumes and how many labels.
 */
public class ItemEtqRomColumnModel extends StandardColumnModel {

    public ItemEtqRomColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Peças", new ContatoIntegerTextField()));
        addColumn(criaColuna(4, 10, true, "Volumes", new ContatoIntegerTextField()));
        addColumn(criaColuna(5, 10, true, "Etiquetas", new ContatoIntegerTextField()));
    }
}
