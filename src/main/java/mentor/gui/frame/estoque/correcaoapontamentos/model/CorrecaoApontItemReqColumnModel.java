package mentor.gui.frame.estoque.correcaoapontamentos.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of CorrecaoApontItemReqTableModel: the product consumed (the new one when it was
 * replaced), the previous and corrected quantities, whether to correct, and the button that
 * replaces the product.
 */
public class CorrecaoApontItemReqColumnModel extends StandardColumnModel {

    public CorrecaoApontItemReqColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux."));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 5, true, "UN"));
        addColumn(criaColuna(4, 10, true, "Qtd. Anterior"));
        addColumn(criaColuna(5, 10, true, "Qtd. Correção"));
        addColumn(criaColuna(6, 8, true, "Corrigir"));
        TableColumn substituir = new TableColumn(7);
        substituir.setHeaderValue("Substituir");
        addColumn(substituir);
    }
}
