/*
 * Presents a list of PreFaturamentoNFItem as the eleven-column pre-invoice item grid. Most columns
 * are read straight from the item or its product; weight is computed. Only the fiscal model, stock
 * centre and unit price cells are editable. Edits to them are written directly back into the item
 * object.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreFatItemTableModel extends StandardTableModel {

    public PreFatItemTableModel(List objects) {
        super(objects);
    }

    /**
     * Class reported for each column index, which the table uses to choose renderers; indices
     * outside 0 to 10 report Object.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Long.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only columns 4, 5 and 7 accept edits; every other index, including quantity, is read-only
     * here.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
            case 5:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        PreFaturamentoNFItem vo = (PreFaturamentoNFItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 go through the product, and column 3 also through its unit of
                // measure, so an item needs both to be set to render.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getModeloFiscal();
            case 5:
                return vo.getCentroEstoque();
            case 6:
                return vo.getQuantidadeTotal();
            case 7:
                return vo.getValorUnitario();
            case 8:
                return vo.getValorTotal();
            case 9:
                // Weight is not stored; it is the product's unit weight times the item's total
                // quantity, for example 2.5 × 4 = 10.0.
                return vo.getProduto().getPesoUnitario() * vo.getQuantidadeTotal();
            case 10:
                // Items with no linked production notice item show an empty cell instead of an
                // identifier.
                if (vo.getItemComunicadoProducao() != null) {
                    return vo.getItemComunicadoProducao().getIdentificador();
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreFaturamentoNFItem vo = (PreFaturamentoNFItem) getObject(row);
        switch (column) {
            case 4:
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 5:
                vo.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 7:
                vo.setValorUnitario((Double) aValue);
            default:
                break;
        }
    }

    /**
     * Must stay equal to the eleven columns defined in PreFatItemColumnModel and to the indices
     * handled above.
     */
    public int getColumnCount() {
        return 11;
    }
}
