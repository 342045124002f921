/*
 * Presents sector rows of a contact points calculation read-only in two columns: the sector row's
 * identifier and the description of its user sector.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model;

import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SetorApPsRelTableModel extends StandardTableModel {

    public SetorApPsRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any column index other than 0 or 1 is typed Object, and getValueAt returns null for it.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SetorApuPontosRelContato vo = (SetorApuPontosRelContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A row without a user sector shows an empty cell.
                return vo.getSetorUsuario() != null ? vo.getSetorUsuario().getDescricao() : null;
        }
        return null;
    }
}
