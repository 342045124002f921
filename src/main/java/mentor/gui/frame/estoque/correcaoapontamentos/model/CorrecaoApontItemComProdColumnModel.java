/*
 * Lays out the five produced-item columns in model order with widths 10, 40, 10, 10 and 8; the
 * correction quantity column gets a ContatoDoubleTextField as its editor.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of CorrecaoApontItemComProdTableModel.
 */
public class CorrecaoApontItemComProdColumnModel extends StandardColumnModel {

    public CorrecaoApontItemComProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Comunicado"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Qtd. Correção", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 8, true, "Corrigir"));
    }
}
