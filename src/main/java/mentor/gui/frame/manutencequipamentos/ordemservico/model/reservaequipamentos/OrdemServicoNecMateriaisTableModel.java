/*
 * Table model for OrdemServicoNecMateriais rows, showing the grade colour's identifier, the
 * product name, the colour name and the quantity. Only column 3, the quantity, is editable, and
 * setValueAt writes the edited value straight onto the row object itself.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos;

import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoNecMateriaisTableModel extends StandardTableModel {

    public OrdemServicoNecMateriaisTableModel(List objects) {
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
            default:
                return null;
        }

    }

    public boolean isColumnSelectionAllowed() {
        return Boolean.TRUE;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }

    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 2 all read through getGradeCor, so each row needs a grade colour whose
        // product grade, product and colour are set.
        OrdemServicoNecMateriais vo = (OrdemServicoNecMateriais) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getQuantidade();
            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OrdemServicoNecMateriais ordemServicoNecMateriais = (OrdemServicoNecMateriais) getObject(row);

        switch (column) {
            case 3: {
                // The cast expects the editor to deliver a Double; edits to any other column are
                // ignored.
                ordemServicoNecMateriais.setQuantidade((Double) aValue);
                break;
            }
        }
    }

}
