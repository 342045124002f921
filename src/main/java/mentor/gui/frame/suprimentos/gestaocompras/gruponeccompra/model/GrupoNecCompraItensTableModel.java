/*
 * Shows and edits the items of a purchase-need group, one NecessidadeCompra per row. The product
 * columns read through gradeCor, produtoGrade and produto. Only date, informed quantity,
 * observation and the deactivate flag can be edited. A row whose deactivate flag is 1 is locked
 * entirely, and the informed quantity also overwrites the needed quantity.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class GrupoNecCompraItensTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(GrupoNecCompraItensTableModel.class);

    public GrupoNecCompraItensTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        // This check runs before the column switch, so a deactivated row cannot be edited in any
        // column, including the checkbox in column 9. It cannot be reactivated from this table.
        if (vo.getDesativarNecessidade() != null && vo.getDesativarNecessidade().shortValue() == 1) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                // Only the informed quantity is editable. Column 7 shows the needed quantity,
                // which setValueAt keeps equal to the last value typed here.
                return true;
            case 7:
                return false;
            case 8:
                return true;
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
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
                return String.class;
            case 9:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataNecessidade();
            case 2:
                // Columns 2 to 5 walk gradeCor, produtoGrade and produto, and for column 5 also
                // the unit of measure. A null link anywhere on that chain throws
                // NullPointerException.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return vo.getQuantidadeAdicional();
            case 7:
                return vo.getQuantidadeNecessidade();
            case 8:
                return vo.getObservacao();
            case 9:
                // A null flag reads as not deactivated, the same as 0.
                return (vo.getDesativarNecessidade() != null) && (vo.getDesativarNecessidade().shortValue() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NecessidadeCompra vo = (NecessidadeCompra) getObject(row);
        switch (column) {
            case 1:
                // The date arrives as text and is converted with DateUtil.strToDate.
                vo.setDataNecessidade(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                // The typed quantity is written to both fields. For example, entering 12.5 makes
                // quantidadeAdicional and quantidadeNecessidade both 12.5, so column 7 shows 12.5.
                vo.setQuantidadeAdicional((Double) aValue);
                vo.setQuantidadeNecessidade(vo.getQuantidadeAdicional());
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;
            case 9:
                // The value is unboxed directly, so a null Boolean would throw. true stores 1 and
                // false stores 0.
                Boolean b = ((Boolean) aValue);
                if (b) {
                    vo.setDesativarNecessidade((short) 1);
                } else {
                    vo.setDesativarNecessidade((short) 0);
                }
                break;
        }
    }
}
