/*
 * Declares the country, type and value columns for payments and receipts abroad, each with its own
 * editor: free text, a short integer and a two-decimal number.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class SecfPagRecExteriorColumnModel extends StandardColumnModel {

    public SecfPagRecExteriorColumnModel() {
        addColumn(criaColuna(0, 30, true, "País", new ContatoTextField()));
        addColumn(criaColuna(1, 8, true, "Tipo", new ContatoShortTextField()));
        addColumn(criaColuna(2, 12, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
