/*
 * Shows a work environment's cost center links read-only. Each row is taken from the linked cost
 * center: its identifier, code and name.
 */
package mentor.gui.frame.rh.sesmt.ambientetrabalho.model;

import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalhoCC;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocAmbienteCentroCustoTableModel extends StandardTableModel {

    /**
     * No column is editable and there is no setValueAt, so the grid never changes its rows.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public EsocAmbienteCentroCustoTableModel(List objects) {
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
        // Every column reads through getCentroCusto, so each row needs a linked cost center.
        EsocAmbienteTrabalhoCC vo = (EsocAmbienteTrabalhoCC) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getIdentificador();
            case 1:
                return vo.getCentroCusto().getCodigo();
            case 2:
                return vo.getCentroCusto().getNome();
            default:
                return null;
        }
    }
}
