/*
 * Shows TempEtiqItemEmbProduto rows as an eight-column grid: the product's identifier, auxiliary
 * code, name and color, then a description of the packaging item and its quantity, the label count
 * and the production quantity. Columns 6 and 7 are reported as editable. Entering a label count
 * recomputes the production quantity from the packaging item's quantity.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar.TempEtiqItemEmbProduto;

import org.apache.log4j.Logger;

public class TempEtiqItemEmbProdutoTableModel extends StandardTableModel {

    public TempEtiqItemEmbProdutoTableModel(List objects) {
        super(objects);
    }
    
    private static Logger logger = Logger.getLogger(TempEtiqItemEmbProdutoTableModel.class);

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the label-count and production-quantity columns, 6 and 7, accept edits; all product
        // and packaging columns are read-only.
        switch(columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return false;
            case 5: return false;
            case 6: return true;
            case 7: return true;
            default: return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Eight columns, matching the cases handled in getColumnClass and getValueAt.
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch(columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Double.class;
            case 6: return Integer.class;
            case 7: return Double.class;
            default: return Object.class;
        }
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TempEtiqItemEmbProduto vo = (TempEtiqItemEmbProduto) this.getObjects().get(rowIndex);
        switch(columnIndex) {
            case 0: return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1: return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2: return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3: return vo.getGradeCor().getCor().getNome();
            // Joins the packaging item's product name and its color name with " - ", for example
            // "Box - Blue".
            case 4: return vo.getItemProdutoEmbalagem().getGradeCor().getProdutoGrade().getProduto().getNome() +" - "+ vo.getItemProdutoEmbalagem().getGradeCor().getCor().getNome();
            case 5: return vo.getItemProdutoEmbalagem().getQuantidade();
            case 6: return vo.getQtdeEtiqueta();
            case 7: return vo.getQtdeProducao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TempEtiqItemEmbProduto vo =  (TempEtiqItemEmbProduto) this.getObjects().get(row);
        switch(column) {
            case 6: {
                Integer qtdeEtiqueta = (Integer) aValue;
                vo.setQtdeEtiqueta(qtdeEtiqueta);
                
                // The production quantity is the label count times the packaging item's quantity,
                // so 3 labels with an item quantity of 12.0 give 36.0.
                vo.setQtdeProducao(qtdeEtiqueta * vo.getItemProdutoEmbalagem().getQuantidade());
                break;
            }
        }
    }
}
