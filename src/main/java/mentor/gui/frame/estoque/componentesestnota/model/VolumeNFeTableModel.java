/*
 * Maps each VolumeNFe row to four editable cells: number, quantity, gross weight and net weight.
 * Column count and classes come from the types array, so getValueAt, setValueAt and
 * VolumeNFeColumnModel must all keep the same four indices.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.VolumeNFe;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of VolumeNFe: number, quantity, gross and net weight, all editable.
 */
public class VolumeNFeTableModel extends StandardTableModel {

    /**
     * Its length is the column count. Adding a column means adding its class here and a case in
     * both getValueAt and setValueAt.
     */
    private final Class[] types = new Class[]{Long.class, Integer.class, Double.class, Double.class};

    public VolumeNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VolumeNFe v = (VolumeNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return v.getNumeroVolume();
            case 1:
                return v.getQuantidade();
            case 2:
                return v.getPesoBruto();
            case 3:
                return v.getPesoLiquido();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        VolumeNFe v = (VolumeNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Editors may hand back any Number, so each value is narrowed to the setter's
                // type; a Long 5 in the quantity column becomes int 5. A cleared cell arrives as
                // null and is stored as null.
                v.setNumeroVolume(value != null ? ((Number) value).longValue() : null);
                break;
            case 1:
                v.setQuantidade(value != null ? ((Number) value).intValue() : null);
                break;
            case 2:
                v.setPesoBruto(value != null ? ((Number) value).doubleValue() : null);
                break;
            case 3:
                v.setPesoLiquido(value != null ? ((Number) value).doubleValue() : null);
                break;
        }
    }
}
