/*
 * Lays out predicted cell occupations with a column count chosen for each instance. The schedule
 * screen passes 4, which hides the hours at expected efficiency, and 5 shows them. Column 0 is the
 * cell's description, which cannot be edited and is null when the occupation has no cell. Columns
 * 1 and 2 hold Date values and columns 3 and 4 hold Double values. Reads and writes switch on the
 * same indexes, and reads reach the last column through the default branch.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The occupations of the productive cells a schedule foresees: cell, start, end, hours and
 * (with five columns) the hours at the expected efficiency; the dates and hours are typed.
 */
public class PrevOcupCelulaProdutivaTableModel extends StandardTableModel {

    private final int colunas;

    public PrevOcupCelulaProdutivaTableModel(List objects, int colunas) {
        super(objects);
        this.colunas = colunas;
    }

    @Override
    public int getColumnCount() {
        return colunas;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Index 0 gives String, 1 and 2 give Date, and 3 or more give Double; for example, column
        // 4 gives Double.
        return columnIndex == 0 ? String.class : columnIndex < 3 ? Date.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column except the cell description can be edited, so the cell itself cannot be
        // changed here.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getCelulaProdutiva() != null ? p.getCelulaProdutiva().getDescricao() : null;
            case 1:
                return p.getDataInicial();
            case 2:
                return p.getDataFinal();
            case 3:
                return p.getNumeroHoras();
            default:
                // Column 4 and any higher index end up here.
                return p.getNumeroHorasEficEsperada();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The casts expect the editor to deliver Date values for columns 1 and 2 and
                // Double values for 3 and 4; any other type raises ClassCastException.
                p.setDataInicial((Date) aValue);
                break;
            case 2:
                p.setDataFinal((Date) aValue);
                break;
            case 3:
                p.setNumeroHoras((Double) aValue);
                break;
            case 4:
                p.setNumeroHorasEficEsperada((Double) aValue);
                break;
        }
    }
}
