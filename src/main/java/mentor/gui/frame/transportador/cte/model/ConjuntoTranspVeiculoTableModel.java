/*
 * Read-only Swing table model over a list of ConjuntoTranspVeiculo objects that shows fields of
 * each row's linked vehicle in six columns, matching ConjuntoTranspVeiculoColumnModel. A null
 * field is shown as a zero or an empty string instead of null, so the view always has a value to
 * render for indices 0–5.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConjuntoTranspVeiculoTableModel extends StandardTableModel {

    public ConjuntoTranspVeiculoTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column number, so it must keep exactly as many entries as getColumnCount returns.
     * Every entry is false, so no cell can be edited.
     */
    private boolean[] editable = new boolean[]{
        false, false, false, false, false, false
    };
    /**
     * Also indexed by column number and read by getColumnClass. It must stay aligned with the six
     * cases in getValueAt.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Short.class, Integer.class, Integer.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // The row index goes straight into the backing list. getVeiculo() is dereferenced without
        // a check, so every row must have a vehicle set.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getVeiculo().getIdentificador() != null) {
                    return vo.getVeiculo().getIdentificador();
                } else {
                    // A missing id falls back to 0 as a long literal, which matches the Long class
                    // declared for column 0.
                    return 0l;
                }
            case 1:
                if (vo.getVeiculo().getPlaca() != null) {
                    return vo.getVeiculo().getPlaca();
                } else {
                    return "";
                }
            case 2:
                if (vo.getVeiculo().getMarcaModelo() != null) {
                    return vo.getVeiculo().getMarcaModelo();
                } else {
                    return "";
                }
            case 3:
                if (vo.getVeiculo().getNumeroEixos() != null) {
                    return vo.getVeiculo().getNumeroEixos();
                } else {
                    return 0;
                }
            case 4:
                if (vo.getVeiculo().getCapVolumetricaTransportada() != null) {
                    return vo.getVeiculo().getCapVolumetricaTransportada();
                } else {
                    return 0;
                }
            case 5:
                if (vo.getVeiculo().getCapPesoTransportada() != null) {
                    return vo.getVeiculo().getCapPesoTransportada();
                } else {
                    return 0;
                }
            // Any column outside 0–5 reads as null.
            default:
                return null;
        }
    }
}
