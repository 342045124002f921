/*
 * Shows a list of HoraParadaRetornoAtivo objects as a two-column editable table: column 0 holds
 * the stop date and column 1 the return date. Reads hand back the stored Date values. Writes take
 * the editor's text and parse it back into a Date before storing it on the row object.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo;

import com.touchcomp.basementor.model.vo.HoraParadaRetornoAtivo;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class HoraParadaAtivoTableModel extends StandardTableModel {

    public HoraParadaAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is editable, so either date can be changed on any row.
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Date.class;
            }
            case 1: {
                return Date.class;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast without a check, so the list given to the constructor must hold only
        // HoraParadaRetornoAtivo objects.
        HoraParadaRetornoAtivo vo = (HoraParadaRetornoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getDataParadaAtivo();
            }
            case 1: {
                return vo.getDataRetornoAtivo();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HoraParadaRetornoAtivo vo = (HoraParadaRetornoAtivo) getObject(row);
        switch (column) {
            case 0: {
                // The value is taken as the editor's text and parsed with day first, then month
                // and four-digit year, a hyphen, and hours:minutes. A value that is not a String
                // fails the cast.
                vo.setDataParadaAtivo(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            }
            case 1: {
                vo.setDataRetornoAtivo(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            }
            default:
        }
    }
}
