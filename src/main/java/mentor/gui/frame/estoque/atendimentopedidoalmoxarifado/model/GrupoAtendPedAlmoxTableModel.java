/*
 * Shows GrupoAtendPedidoAlmox groups as read-only rows, one group per row, with three Date columns
 * and a note, all read straight from the group.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoAtendPedAlmoxTableModel extends StandardTableModel {

    public GrupoAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 to 3 are typed Date so that JTable draws them with its date renderer.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited from the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoAtendPedidoAlmox vo = (GrupoAtendPedidoAlmox) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAtendimento();
            case 2:
                return vo.getDataInicial();
            case 3:
                return vo.getDataFinal();
            case 4:
                // The note is passed as stored, so a null note shows an empty cell.
                return vo.getObservacao();
        }
        // Indexes outside 0 to 4 yield null.
        return null;
    }
}
