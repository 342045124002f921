/*
 * Builds a seven-column layout for production items, running from product and grade through the
 * lot to the two quantity columns, with one shared ContatoDoubleTextField instance as the editor
 * for both Quantidade and Quantidade Ref.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdrucaoColumnModel extends StandardColumnModel {

    public ItemProdrucaoColumnModel() {

        ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 10, true, "Produto"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Tipo Producao"));
        addColumn(criaColuna(3, 10, true, "Centro Estque"));
        addColumn(criaColuna(4, 15, true, "Lote Fabricação"));
        addColumn(criaColuna(5, 10, true, "Quantidade", campoDecimal));
        addColumn(criaColuna(6, 15, true, "Quantidade Ref.", campoDecimal));
    }

}
