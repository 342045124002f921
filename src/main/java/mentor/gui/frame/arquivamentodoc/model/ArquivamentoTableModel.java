/*
 * Table model over ArquivamentoDoc records that shows the identifier and description. Only the
 * description column can be edited, and edits are written straight into the record at that row.
 * Each edited description is cut to at most 200 characters.
 */
package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ArquivamentoTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ArquivamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 1, the description, is the only editable cell; the identifier and any other index are
     * locked.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Identifier cells report Long and descriptions report String; any other index falls back
        // to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ArquivamentoDoc vo = (ArquivamentoDoc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            default:
                return null;
        }
    }

    /**
     * Column 0 and unknown columns ignore the value, so only the description is ever changed.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ArquivamentoDoc vo = (ArquivamentoDoc) getObjects().get(row);
        switch (column) {
            case 0:
                break;
            case 1:
                vo.setDescricao((String) aValue);
                // A null description is stored as-is; longer text is cut to 200 characters, so a
                // 250-character entry keeps its first 200.
                if (vo.getDescricao() != null) {
                    if (vo.getDescricao().length() > 200) {
                        vo.setDescricao(vo.getDescricao().substring(0, 200));
                    }
                }
                break;
            default:
                break;
        }
    }
}
