/*
 * Table model for the time entries (DiaPlanejTempoTrabalhoPCPHor) of one planned day, editable in
 * place: start, end, productive flag and observation are written straight into the row, and the
 * hours follow start and end through calcularHoras.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class DiaPlanHorarioPCPTableModel extends StandardTableModel {

    /**
     * Hours, column 2, is the only read-only column, because calcularHoras derives it; setValueAt
     * has no case for it.
     */
    boolean[] canEdit = new boolean[]{true, true, false, true, true};
    Class[] types = new Class[]{Date.class, Date.class, Double.class, Boolean.class, String.class};

    public DiaPlanHorarioPCPTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        DiaPlanejTempoTrabalhoPCPHor vo = (DiaPlanejTempoTrabalhoPCPHor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataInicio();
            case 1:
                return vo.getDataTermino();
            case 2:
                return vo.getNumHoras();
            case 3:
                // A tipoTempo of 1 shows ticked; 0, null or any other value shows unticked.
                return vo.getTipoTempo() != null && vo.getTipoTempo() == 1;
            case 4:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DiaPlanejTempoTrabalhoPCPHor vo = (DiaPlanejTempoTrabalhoPCPHor) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // The editor hands back text that is parsed with pattern dd/MM/yyyy-HH:mm, day
                // first and a dash before the time; the hours are recomputed straight after so
                // they match the new start.
                vo.setDataInicio(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                calcularHoras(vo);
                break;
            }
            case 1: {
                vo.setDataTermino(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                calcularHoras(vo);
                break;
            }
            case 3:
                // Ticked stores 1 and unticked 0, the values getValueAt tests for.
                vo.setTipoTempo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            case 4:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    /**
     * The hours of the entry follow its start and end, once both are known.
     */
    private void calcularHoras(DiaPlanejTempoTrabalhoPCPHor vo) {
        // While either date is null the stored hours keep their previous value rather than being
        // cleared.
        if (vo.getDataInicio() != null && vo.getDataTermino() != null) {
            vo.setNumHoras(DateUtil.calcularDifHoras(vo.getDataInicio(), vo.getDataTermino()));
        }
    }
}
