/*
 * Adapts a list of FaseProdutiva records to a five-column table. getValueAt reads each row's
 * record, reaching through its productive cell for columns 1 and 2, and setValueAt writes the
 * three editable columns straight into the same record, so an edit changes the listed object in
 * place.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The phases of a route, in the columns of FaseProdutivaColumnModel: order number, the cell's
 * identifier and description, the auxiliary description and the quantity made an hour; the order,
 * the auxiliary description and the quantity are edited.
 */
public class FaseProdutivaTableModel extends StandardTableModel {

    /**
     * Column classes by index; the array's length also sets the column count, so a column added
     * here needs matching cases in getValueAt and setValueAt.
     */
    private static final Class[] TIPOS = {Short.class, Long.class, String.class, String.class, Double.class};

    public FaseProdutivaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TIPOS.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0, 3 and 4 are editable; columns 1 and 2 come from the cell and stay read only.
        return columnIndex == 0 || columnIndex >= 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 1 and 2 read through getCelulaProdutiva, so every listed phase needs its cell
        // set.
        FaseProdutiva vo = (FaseProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroOrdem();
            case 1:
                return vo.getCelulaProdutiva().getIdentificador();
            case 2:
                return vo.getCelulaProdutiva().getDescricao();
            case 3:
                return vo.getDescricaoAuxiliar();
            default:
                return vo.getQtdePorHora();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        FaseProdutiva vo = (FaseProdutiva) getObject(rowIndex);
        // Only editable columns reach here, so the default branch serves column 4; each cast
        // matches the class TIPOS gives that column.
        switch (columnIndex) {
            case 0:
                vo.setNumeroOrdem((Short) aValue);
                break;
            case 3:
                vo.setDescricaoAuxiliar((String) aValue);
                break;
            default:
                vo.setQtdePorHora((Double) aValue);
        }
    }
}
