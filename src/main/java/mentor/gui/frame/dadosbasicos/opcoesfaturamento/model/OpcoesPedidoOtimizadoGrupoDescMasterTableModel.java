/*
 * Lists user groups with a master discount percentage each, and only the percentage can be
 * changed. The new percentage is written straight into the row's
 * OpcoesPedidoOtimizadoGrupoDescontoMaster. Columns 0 and 1 are read from the row's linked group.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDescontoMaster;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesPedidoOtimizadoGrupoDescMasterTableModel extends StandardTableModel {

    public OpcoesPedidoOtimizadoGrupoDescMasterTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Group id and name come from the linked group and stay read-only.
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesPedidoOtimizadoGrupoDescontoMaster vo = (OpcoesPedidoOtimizadoGrupoDescontoMaster) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every row needs a group set, because both of the first two columns read through
                // it.
                return vo.getGrupo().getIdGrupo();
            case 1:
                return vo.getGrupo().getDescricao();
            case 2:
                return vo.getPercentualDesconto();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OpcoesPedidoOtimizadoGrupoDescontoMaster vo = (OpcoesPedidoOtimizadoGrupoDescontoMaster) getObject(row);
        switch (column) {
            case 2:
                // The editor must deliver a Double or null, since any other type would throw
                // ClassCastException on this cast.
                vo.setPercentualDesconto((Double) aValue);
                break;
        }
    }
}
