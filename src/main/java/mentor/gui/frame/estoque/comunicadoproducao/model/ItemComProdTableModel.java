/*
 * Table model over ItemComunicadoProducao rows. It shows the product's id, auxiliary code and
 * name, plus the total and reference quantities. Only the two quantity columns accept edits, and
 * those edits are written straight back into the row object.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemComProdTableModel extends StandardTableModel {


    public ItemComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return null;
        }
    }

    /**
     * The total quantity (column 3) becomes editable only once the parent ComunicadoProducao has a
     * final date. The reference quantity (column 4) is always editable, and every other column is
     * read-only. The row's getComunicadoProducao() must be non-null.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemComunicadoProducao  vo = (ItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                if (vo.getComunicadoProducao().getDataFinal() != null) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * The edited value is cast to Double, matching getColumnClass. Columns other than 3 and 4 are
     * ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) getObject(row);
        switch (column) {
            case 3:
                vo.setQuantidadeTotal((Double) aValue);
                break;
            case 4:
                vo.setQuantidadeTotalRef((Double) aValue);
                break;
        }
    }

    /**
     * A null row, or a row without a product, yields null for the product columns. Quantities are
     * returned as stored, and null is not replaced by zero here.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) getObject(rowIndex);
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getIdentificador();
                    } else {
                        return null;
                    }
                case 1:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getCodigoAuxiliar();
                    } else {
                        return null;
                    }
                case 2:
                    if (vo.getProduto() != null) {
                        return vo.getProduto().getNome();
                    } else {
                        return null;
                    }
                case 3:
                    return vo.getQuantidadeTotal();
                case 4:
                    return vo.getQuantidadeTotalRef();
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

}
