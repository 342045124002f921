/*
 * A read-only table model over EventoOsProdLinProdEquip rows. Each cell walks from the row to its
 * phase equipment, then to the cell's equipment entry and on to the Equipamento itself.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EquipEvtOsProdLinhaProdTableModel extends StandardTableModel {

    /**
     * One entry per column, three in all, indexed like getValueAt.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class};

    public EquipEvtOsProdLinhaProdTableModel(List objects) {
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
        EventoOsProdLinProdEquip vo = (EventoOsProdLinProdEquip) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Identifier and name come from the Equipamento reached through
                // getFaseProdutivaEquip and getCelProdutivaEquip. The capacity belongs to the
                // phase equipment, not to the Equipamento, and a null link anywhere on the path
                // throws.
                return vo.getFaseProdutivaEquip().getCelProdutivaEquip().getEquipamento().getIdentificador();
            case 1:
                return vo.getFaseProdutivaEquip().getCelProdutivaEquip().getEquipamento().getNome();
            case 2:
                return vo.getFaseProdutivaEquip().getCapacidadeProdutiva();
            default:
                return null;
        }
    }
}
