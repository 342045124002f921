/*
 * Defines the column layout for a table of six numeric columns (quantity, reference quantity,
 * length, height, width, volume), each created through criaColuna with a ContatoDoubleTextField
 * attached.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNecCompraPlanejamentoLinProdColumnModel
        extends
        StandardColumnModel {

    // Colunas
    public ItemNecCompraPlanejamentoLinProdColumnModel() {

        addColumn(criaColuna(0, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(1, 10, true, "Qtd. Referência", new ContatoDoubleTextField(6)));
        // The dimension and volume columns give their field 4, where the two quantity columns give
        // 6.
        addColumn(criaColuna(2, 10, true, "Comprimento", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 10, true, "Altura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 10, true, "Largura", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 10, true, "Volume", new ContatoDoubleTextField(4)));

    }

}
