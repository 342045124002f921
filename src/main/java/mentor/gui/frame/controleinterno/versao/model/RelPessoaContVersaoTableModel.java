/*
 * Read-only table model over RelPessoaContato rows linked to a version. Columns 0 to 4 show the
 * identifier, relationship date, subject, expected finish date and actual finish date. They are
 * typed Long, Date, String, Date and Date, so the table sorts and renders the dates as dates.
 */
package mentor.gui.frame.controleinterno.versao.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelPessoaContVersaoTableModel extends StandardTableModel {

    public RelPessoaContVersaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table shows the relationships without changing them.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataRelacionamento();
            case 2:
                return vo.getAssunto();
            case 3:
                return vo.getDataPrevFinalizacao();
            case 4:
                return vo.getDataFinalizacao();
        }
        // Indices beyond 4 return null.
        return null;
    }
}
