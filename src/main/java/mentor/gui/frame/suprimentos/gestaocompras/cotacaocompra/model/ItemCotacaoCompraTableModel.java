/*
 * Read-only table model that lists purchase quotation items: product id, auxiliary code, product
 * name joined with colour name, and quantity. Each row is an ItemCotacaoCompra, and its product is
 * reached through the grade-colour and product-grade links. A null link gives a blank cell. Any
 * exception thrown while reading a cell is logged, and the cell shows null instead of the
 * exception reaching the caller.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ItemCotacaoCompraTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(ItemCotacaoCompraTableModel.class);

    /**
     * Types for the four columns read by getValueAt, indexed directly by column number.
     */
    private static final Class[] columnClass = new Class[]{Long.class, String.class, String.class, Double.class};

    public ItemCotacaoCompraTableModel(List itensCotacaoCompra) {
        super(itensCotacaoCompra);
    }

    @Override
    public int getRowCount() {
        return super.getRowCount();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCotacaoCompra itemCotacaoCompra = (ItemCotacaoCompra) getObject(rowIndex);
        try {
            switch (columnIndex) {
                case 0:
                    // The same null-checked chain appears in the first three columns; a missing
                    // link at any step yields null.
                    return (itemCotacaoCompra.getGradeCor() != null &&
                            itemCotacaoCompra.getGradeCor().getProdutoGrade() != null &&
                            itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null) ?
                            itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
                case 1:
                    return (itemCotacaoCompra.getGradeCor() != null &&
                            itemCotacaoCompra.getGradeCor().getProdutoGrade() != null &&
                            itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null) ?
                            itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
                // Joins the two names with a dash, so product "Shirt" in colour "Blue" gives
                // "Shirt - Blue". The colour itself is not null-checked; if it is missing, the
                // exception is caught below and the cell shows null.
                case 2:
                    return (itemCotacaoCompra.getGradeCor() != null &&
                            itemCotacaoCompra.getGradeCor().getProdutoGrade() != null &&
                            itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto() != null) ?
                            (itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + itemCotacaoCompra.getGradeCor().getCor().getNome()) : null;
                case 3:
                    return itemCotacaoCompra.getQuantidade();
            }
        } catch (Exception ex) {
            // Logs under the exception's class, then falls through to return null.
            logger.error(ex.getClass(), ex);
        }
        // Also reached for any column index above 3.
        return null;
    }
}
