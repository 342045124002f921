/*
 * Declares the nine columns of the cooperative surplus distribution table. They run from
 * cooperative id and name through sale, return and total values to the distribution percentage and
 * value and the generated title columns.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDistribuicaoSobraCooperadoColumnModel extends StandardColumnModel {

    public ItemDistribuicaoSobraCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cooperado"));
        addColumn(criaColuna(1, 90, true, "Nome"));
        addColumn(criaColuna(2, 30, true, "Valor Venda"));
        addColumn(criaColuna(3, 30, true, "Valor Devolução"));
        addColumn(criaColuna(4, 30, true, "Valor Total"));
        // Only the percentage column is built with a ContatoDoubleTextField, constructed with 6;
        // the other columns use the plain criaColuna form.
        addColumn(criaColuna(5, 30, true, "% Distribuição", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 30, true, "Valor Distribuição"));
        addColumn(criaColuna(7, 30, true, "Titulo Gerado"));
        addColumn(criaColuna(8, 30, true, "Id. Titulo"));
    }

}
