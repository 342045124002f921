/*
 * Defines the three columns of the family allowance ranges (index, upper value and allowance
 * value); the two value columns edit through two-decimal number fields.
 */
package mentor.gui.frame.rh.tabelainss.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Family allowance ranges of the INSS table.
 */
public class ItemTabelaINSSSFColumnModel extends StandardColumnModel {

    public ItemTabelaINSSSFColumnModel() {
        addColumn(criaColuna(0, 8, true, "Índice"));
        addColumn(criaColuna(1, 12, true, "Valor Até", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(2, 12, true, "Valor Salário Família", new ContatoDoubleTextField(2)));
    }
}
