/*
 * Table model of control point readings, one Coleta per row. The first three columns are read
 * only; date and time, value and description are editable and written straight back to the row
 * object.
 */
package mentor.gui.frame.manutencequipamentos.coleta.model;

import com.touchcomp.basementor.model.vo.Coleta;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColetaTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column, so they must keep six entries in the same order as the
     * column model.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, Integer.class, String.class};

    public ColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        Coleta vo = (Coleta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroColeta();
            case 1:
                // Shown as code and name joined by " - ".
                return vo.getAtivo().getCodigo() + " - " + vo.getAtivo().getNome();
            case 2:
                // A reading without a control point type shows an empty cell.
                return vo.getTipoPontoControle() != null ? vo.getTipoPontoControle().getDescricao() : null;
            case 3:
                return vo.getDataHoraColeta();
            case 4:
                return vo.getValorColeta();
            case 5:
                return vo.getDescricao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Coleta vo = (Coleta) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The editor hands back text, parsed with the pattern "dd/MM/yyyy-HH:mm" (day,
                // month, year, hour and minute).
                vo.setDataHoraColeta(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 4:
                // The cast expects the Integer the value editor supplies.
                vo.setValorColeta((Integer) aValue);
                break;
            case 5:
                vo.setDescricao((String) aValue);
                break;
        }
    }
}
