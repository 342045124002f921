/*
 * Lists RPS services read-only: the identifier, the service code of the service's group, and the
 * description. Each value is read from the row's ServicoRPS.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import com.touchcomp.basementor.model.vo.ServicoRPS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ServicoRPSTableModel extends StandardTableModel {

    public ServicoRPSTableModel(List objects) {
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
                return String.class;
        }
        // Any column outside 0 to 2 reports Object, and getValueAt gives it null.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table never writes back to the services.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ServicoRPS vo = (ServicoRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A service with no group shows an empty cell instead of failing.
                return vo.getGrupoServicoRPS() != null ? vo.getGrupoServicoRPS().getCodigoServico() : null;
            case 2:
                return vo.getDiscriminacao();
        }
        return null;
    }
}
