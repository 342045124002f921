package mentor.gui.frame.vendas.cotacaovendas.model;

/**
 * Columns of GradeItemCotVendasEstTableModel: the grades' columns and the stock.
 */
public class GradeItemCotVendasEstColumnModel extends GradeItemCotVendasColunmModel {

    public GradeItemCotVendasEstColumnModel() {
        addColumn(criaColuna(4, 10, true, "Estoque"));
    }
}
