package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the asset consumption item.
 */
public class GradeItemConsumoAtivoColumnModel extends StandardColumnModel {

    public GradeItemConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id. Lote"));
        addColumn(criaColuna(2, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(3, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
