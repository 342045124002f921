package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of VariavelAbertaIndiceGerencialTableModel; the value is typed in.
 */
public class VariavelAbertaIndiceGerencialColumnModel extends StandardColumnModel {

    public VariavelAbertaIndiceGerencialColumnModel() {
        addColumn(criaColuna(0, 30, true, "Variável"));
        addColumn(criaColuna(1, 15, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
