/*
 * Exposes a list of RelPessoaContatoLogTar entries as a one-column editable grid whose cells read
 * and write each entry's task text directly.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLogTar;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class RelPesContLogTarTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(RelPesContLogTarTableModel.class);

    public RelPesContLogTarTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is editable; setValueAt acts only on column 0, which is the only column
        // getColumnCount reports.
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoLogTar vo = (RelPessoaContatoLogTar) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTarefa(); //TAREFA_REALIZADA
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelPessoaContatoLogTar vo = (RelPessoaContatoLogTar) getObject(row);
        switch (column) {
            case 0:
                // The editor value is cast to String and stored exactly as typed, with no
                // validation.
                vo.setTarefa((String) aValue);
                break;

        }
    }

    @Override
    public int getColumnCount() {
        // Must equal the one column in RelPesContLogTarColumnModel.
        return 1;
    }
}
