/*
 * Presents a list of FeriasColaborador records as a read-only table. Each row is one record, and
 * each column reads one value from that record or from its acquisition period. The column headers
 * come from FeriasColaboradorColumnModel, by the same indexes.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The holidays of each employee: acquisition period, absences, days, start and return, highest
 * salary, IRRF (given by the month's sheet that takes them in) and net value.
 */
public class FeriasColaboradorTableModel extends StandardTableModel {

    /**
     * There is one class per column, by model index: for example, index 3 (absences) is Long and
     * index 4 (holiday days) is Integer. The length of this array is the column count.
     */
    private final Class[] types = new Class[]{String.class, Date.class, Date.class, Long.class, Integer.class, Date.class, Date.class, Double.class, Double.class, Double.class};

    public FeriasColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Looks the class up by index, so an index of 10 or more throws
        // ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The first three columns are read through the acquisition period, so a record without one
        // fails on those cells.
        FeriasColaborador vo = (FeriasColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodoAqFeriasColab().getColaborador().toString();
            case 1:
                return vo.getPeriodoAqFeriasColab().getDataInicial();
            case 2:
                return vo.getPeriodoAqFeriasColab().getDataFinal();
            case 3:
                return vo.getDiasFaltosos();
            case 4:
                return vo.getDiasGozoFerias();
            case 5:
                return vo.getDataGozoInicial();
            case 6:
                return vo.getDataRetorno();
            case 7:
                return vo.getMaiorSalario();
            case 8:
                return vo.getVrIrrfFerias();
            // Covers index 9, the net value, and also any index beyond it.
            default:
                return vo.getVrLiquidoFerias();
        }
    }
}
