/*
 * Builds a three-column table column model showing a grade's id, the grade and its quantity, with
 * model indexes 0 to 2 created through the inherited criaColuna helper.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class GradeProdutosPedidoExpColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(GradeProdutosPedidoExpColumnModel.class);

    public GradeProdutosPedidoExpColumnModel(){

        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 10, true, "Grade"));
        addColumn(criaColuna(2, 10, true, "Qtde Grade"));

    }

}
