package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of VariavelAbertaControleGerencialTableModel; the value is typed in.
 */
public class VariavelAbertaControleGerencialColumnModel extends StandardColumnModel {

    public VariavelAbertaControleGerencialColumnModel() {
        addColumn(criaColuna(0, 30, true, "Variável"));
        addColumn(criaColuna(1, 15, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
