/*
 * Defines the four columns of the profit-sharing IRRF ranges (index, upper value, rate and
 * deduction value), with two-decimal number editors on all but the index.
 */
package mentor.gui.frame.rh.tabelairrf.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Ranges of the IRRF table for profit sharing.
 */
public class ItemTabelaIRRFPlrColumnModel extends StandardColumnModel {

    public ItemTabelaIRRFPlrColumnModel() {
        addColumn(criaColuna(0, 8, true, "Índice"));
        addColumn(criaColuna(1, 12, true, "Valor Até", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(2, 12, true, "Alíquota", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 12, true, "Vr. Dedução", new ContatoDoubleTextField(2)));
    }
}
