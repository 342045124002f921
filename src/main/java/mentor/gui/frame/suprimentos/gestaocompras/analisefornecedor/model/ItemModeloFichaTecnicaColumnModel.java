/*
 * Defines the four table columns for technical-sheet item rows: description, mean, minimum and
 * maximum. Only the mean column is given a double text field component.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemModeloFichaTecnicaColumnModel extends StandardColumnModel {

    public ItemModeloFichaTecnicaColumnModel() {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Média", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(2, 10, true, "Valor Mínimo"));
        addColumn(criaColuna(3, 10, true, "Valor Máximo"));
    }

}
