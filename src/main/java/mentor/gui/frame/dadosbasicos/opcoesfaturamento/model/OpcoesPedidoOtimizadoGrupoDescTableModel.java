/*
 * Lists user groups with the discount percentage each may give, and only that percentage is
 * editable. An edit goes directly into the row's OpcoesPedidoOtimizadoGrupoDesconto, while the id
 * and name are read from its linked group.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDesconto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesPedidoOtimizadoGrupoDescTableModel extends StandardTableModel {

    public OpcoesPedidoOtimizadoGrupoDescTableModel(List objects) {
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
        // Only column 2, the percentage, accepts edits.
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesPedidoOtimizadoGrupoDesconto vo = (OpcoesPedidoOtimizadoGrupoDesconto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must carry a group, because columns 0 and 1 read through it.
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
        OpcoesPedidoOtimizadoGrupoDesconto vo = (OpcoesPedidoOtimizadoGrupoDesconto) getObject(row);
        switch (column) {
            case 2:
                // The cast requires the edited value to be a Double or null; any other type throws
                // ClassCastException.
                vo.setPercentualDesconto((Double) aValue);
                break;
        }
    }
}
