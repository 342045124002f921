/*
 * Defines the four columns of the INSS ranges (index, upper value and the two rates), with
 * two-decimal number editors on every column except the index.
 */
package mentor.gui.frame.rh.tabelainss.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Ranges of the INSS table.
 */
public class ItemTabelaINSSColumnModel extends StandardColumnModel {

    public ItemTabelaINSSColumnModel() {
        addColumn(criaColuna(0, 8, true, "Índice"));
        addColumn(criaColuna(1, 12, true, "Valor Até", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(2, 12, true, "Alíquota INSS", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 12, true, "Alíquota INSS IRRF", new ContatoDoubleTextField(2)));
    }
}
