package mentor.gui.frame.agronegocio.especiecultura.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The products of a crop species, with the quantity applied per hectare.
 */
public class ItemEspCultColumnModel extends StandardColumnModel {

    public ItemEspCultColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Quantidade/Ha", new ContatoDoubleTextField(4)));
    }
}
