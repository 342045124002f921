/*
 * Defines the proposal item columns, passing a ContatoTextField for the description and a
 * ContatoDoubleTextField for the value, the two columns PropComercialItemTableModel lets the user
 * edit.
 */
package mentor.gui.frame.marketing.propostacomercial.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the commercial proposal.
 */
public class PropComercialItemColumnModel extends StandardColumnModel {

    public PropComercialItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Descrição", new ContatoTextField()));
        addColumn(criaColuna(2, 12, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
