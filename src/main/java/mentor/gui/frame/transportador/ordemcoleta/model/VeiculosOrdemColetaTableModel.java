/*
 * Shows the vehicles of a collection order as a read-only six-column grid. Each row is a
 * ConjuntoTranspVeiculo, and every column reads one attribute of its vehicle.
 */
package mentor.gui.frame.transportador.ordemcoleta.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VeiculosOrdemColetaTableModel extends StandardTableModel{

    public VeiculosOrdemColetaTableModel(List objects) {
        super(objects);
    }
    /**
     * All columns are read-only and setValueAt is not overridden, so the grid cannot change the
     * vehicles.
     */
    private boolean[] editable = new boolean[]{false, false, false, false, false, false};
    /**
     * The order must match the cases in getValueAt: id, plate, make/model, axle count, then
     * volumetric and weight capacity.
     */
    Class[] types = new Class[]{
        Long.class,  String.class, String.class, Short.class, Double.class, Double.class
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a vehicle, because every case dereferences getVeiculo() without a
        // null check.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVeiculo().getIdentificador();
            case 1:
                return vo.getVeiculo().getPlaca();
            case 2:
                return vo.getVeiculo().getMarcaModelo();
            case 3:
                return vo.getVeiculo().getNumeroEixos();
            case 4:
                return vo.getVeiculo().getCapVolumetricaTransportada();                
            case 5:
                return vo.getVeiculo().getCapPesoTransportada();

        }
        return null;
    }
}
