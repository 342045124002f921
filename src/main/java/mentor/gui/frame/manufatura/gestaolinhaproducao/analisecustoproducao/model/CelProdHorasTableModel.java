/*
 * Maps each AnaliseCustoCelProdRateio row to five columns and writes edits back into it. The flag
 * set through setEditarRateioInf is read on every isCellEditable call, so the screen can switch
 * column 4 between editable and read-only without rebuilding the model.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the AnaliseCustoCelProdRateio of a cost analysis. The "ratear" check is always
 * editable; the typed weight only when the screen allows weights to be typed by hand.
 */
public class CelProdHorasTableModel extends StandardTableModel {

    /**
     * Starts false, so the typed weight is read-only until the screen turns it on.
     */
    private boolean editarRateioInf = false;

    public CelProdHorasTableModel(List objects) {
        super(objects);
    }

    /**
     * Fires no table event; the change applies the next time the table asks whether a cell is
     * editable.
     */
    public void setEditarRateioInf(boolean editarRateioInf) {
        this.editarRateioInf = editarRateioInf;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 is Boolean so JTable shows it as a check box. Every index above 1 falls to
        // Double, including indexes outside the five columns.
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // With the flag false only column 0 is editable. With it true, columns 0 and 4 are
        // editable, and hours and computed weight stay read-only either way.
        return columnIndex == 0 || (columnIndex == 4 && editarRateioInf);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio vo = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The flag is stored as a number: 1 reads as checked, and null, 0 or any other
                // value reads as unchecked.
                return vo.getRatearCelula() != null && vo.getRatearCelula() == 1;
            case 1:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : null;
            case 2:
                return vo.getHorasApontadas();
            case 3:
                return vo.getPesoRateio();
            case 4:
                return vo.getPesoRateioInf();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio vo = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Writes 1 for checked and 0 for unchecked, so a row that read null becomes 0 or 1
                // after its first toggle. aValue must be a non-null Boolean, or unboxing throws.
                vo.setRatearCelula((Boolean) aValue ? 1 : 0);
                break;
            case 4:
                // Sets only the typed weight; the weight shown in column 3 is not touched here.
                vo.setPesoRateioInf((Double) aValue);
                break;
        }
    }
}
