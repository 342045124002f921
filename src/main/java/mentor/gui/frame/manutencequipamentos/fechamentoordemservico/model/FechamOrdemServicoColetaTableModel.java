/*
 * Backs the editable table of readings taken when a service order is closed. Each row is a
 * FechamOrdemServicoColeta. Each of the three cells, control point, time and value, is read from
 * and written straight back to that object.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Column indices follow the column model: 0 is the control point picked in the combo, 1 the time
 * typed as text, and 2 the value as an Integer.
 */
public class FechamOrdemServicoColetaTableModel extends StandardTableModel {

    /**
     * Every column is editable; the types give the table Date for the time and Integer for the
     * value.
     */
    boolean[] canEdit = new boolean[]{true, true, true};
    Class[] types = new Class[]{Object.class, Date.class, Integer.class};

    public FechamOrdemServicoColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        FechamOrdemServicoColeta vo = (FechamOrdemServicoColeta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoPontoControle();
            case 1:
                return vo.getDataHoraColeta();
            case 2:
                return vo.getValorColeta();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        FechamOrdemServicoColeta vo = (FechamOrdemServicoColeta) getObject(rowIndex);
        // Columns outside 0 to 2 match no case and change nothing.
        switch (columnIndex) {
            case 0:
                vo.setTipoPontoControle((TipoPontoControle) aValue);
                break;
            case 1:
                // The editor's text is parsed here in the dd/MM/yyyy-HH:mm form, and the row keeps
                // the parsed Date.
                vo.setDataHoraColeta(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 2:
                vo.setValorColeta((Integer) aValue);
                break;
        }
    }
}
