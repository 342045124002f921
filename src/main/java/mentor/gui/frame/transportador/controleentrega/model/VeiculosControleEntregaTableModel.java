/*
 * Shows each ConjuntoTranspVeiculo row as its plate, its make and model, and a main-plate flag,
 * and no cell can be edited. To add a column, grow canEdit, types, getColumnCount and the switch
 * together, since all of them now hold three.
 */
package mentor.gui.frame.transportador.controleentrega.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VeiculosControleEntregaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, String.class, Boolean.class};

    public VeiculosControleEntregaTableModel(List objects) {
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
        // Each row must be a ConjuntoTranspVeiculo with a vehicle set, because the vehicle is read
        // without a null check.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVeiculo().getPlaca();
            case 1:
                return vo.getVeiculo().getMarcaModelo();
            case 2:
                // Only a stored value of 1 marks the main plate, so null or any other number shows
                // unchecked.
                return vo.getPlacaPrincipal() != null && vo.getPlacaPrincipal() == 1;
            default:
                return null;
        }
    }
}
