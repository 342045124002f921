/*
 * Lays out four representative columns at model indexes 0 to 3; the commission percentage column
 * is created with a ContatoDoubleTextField passed to criaColuna.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TituloRepresentantesColumnModel extends StandardColumnModel {

    public TituloRepresentantesColumnModel() {
        addColumn(criaColuna(0, 20, true, "Cód.Rep"));
        addColumn(criaColuna(1, 50, true, "Representante"));
        addColumn(criaColuna(2, 50, true, "Vr Base Calc. Comissão"));
        addColumn(criaColuna(3, 50, true, "% Comissão", new ContatoDoubleTextField(8)));
    }
}
