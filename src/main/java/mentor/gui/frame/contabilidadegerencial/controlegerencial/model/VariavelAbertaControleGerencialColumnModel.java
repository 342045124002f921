package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of the open variables: the variable and the value typed for it.
 */
public class VariavelAbertaControleGerencialColumnModel extends StandardColumnModel {

    public VariavelAbertaControleGerencialColumnModel() {
        addColumn(criaColuna(0, 25, true, "Variável"));
        addColumn(criaColuna(1, 15, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
