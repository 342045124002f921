package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a supplier unit ("unidadeFatFornecedor") and one of its e-mails ("email").
 */
public class EmailFornecedorTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Object.class, String.class};

    public EmailFornecedorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("unidadeFatFornecedor");
            case 1:
                return vo.get("email");
            default:
                return null;
        }
    }
}
