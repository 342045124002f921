/*
 * Lays out the nine columns of the managerial index listing, numbered 0 to 8 in the order they are
 * added, each with its title.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of LinhaListagemTableModel. Only the value (7) is edited, on lines that take a typed
 * value.
 */
public class LinhaListagemColumnModel extends StandardColumnModel {

    public LinhaListagemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Índice"));
        addColumn(criaColuna(1, 5, true, "Sinal"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
        addColumn(criaColuna(3, 8, true, "Negrito"));
        addColumn(criaColuna(4, 8, true, "Informa Valor"));
        addColumn(criaColuna(5, 12, true, "Valor Meta"));
        addColumn(criaColuna(6, 12, true, "Valor Provisionado"));
        // This is the only column given a field of its own, a ContatoDoubleTextField, so the value
        // is typed as a number; the other eight are built without one.
        addColumn(criaColuna(7, 12, true, "Valor", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(8, 12, true, "% Meta Realizado"));
    }
}
