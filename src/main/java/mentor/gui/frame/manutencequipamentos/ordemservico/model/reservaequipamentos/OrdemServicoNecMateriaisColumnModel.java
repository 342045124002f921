/*
 * Column model for the materials table, declaring four width-20 columns at model indexes 0 to 3.
 * Only the quantity column gets an editor, a ContatoDoubleTextField built with argument 3.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoNecMateriaisColumnModel extends StandardColumnModel {

    public OrdemServicoNecMateriaisColumnModel() {
        addColumn(criaColuna(0, 20, Boolean.TRUE, "Identificador"));
        addColumn(criaColuna(1, 20, Boolean.TRUE, "Equipamento"));
        addColumn(criaColuna(2, 20, Boolean.TRUE, "Grade"));
        addColumn(criaColuna(3, 20, Boolean.TRUE, "Quantidade", new ContatoDoubleTextField(3)));
    }
}
