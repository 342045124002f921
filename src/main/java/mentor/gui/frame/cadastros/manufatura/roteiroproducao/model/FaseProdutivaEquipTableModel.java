package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The equipment of the cell that a phase uses, in the columns of FaseProdutivaEquipColumnModel:
 * the equipment's identifier, code and name, whether it works in the cell, and the quantity it
 * makes an hour in the phase (its productive capacity, the only column edited).
 */
public class FaseProdutivaEquipTableModel extends StandardTableModel {

    public FaseProdutivaEquipTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 3 ? Boolean.class : columnIndex == 4 ? Double.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaseProdutivaEquip vo = (FaseProdutivaEquip) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCelProdutivaEquip().getEquipamento().getIdentificador();
            case 1:
                return vo.getCelProdutivaEquip().getEquipamento().getCodigo();
            case 2:
                return vo.getCelProdutivaEquip().getEquipamento().getNome();
            case 3:
                return vo.getCelProdutivaEquip().getAtivo() != null && vo.getCelProdutivaEquip().getAtivo() == 1;
            default:
                return vo.getCapacidadeProdutiva();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ((FaseProdutivaEquip) getObject(rowIndex)).setCapacidadeProdutiva((Double) aValue);
    }
}
