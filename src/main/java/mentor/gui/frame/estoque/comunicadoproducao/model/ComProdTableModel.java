/*
 * Presents production reports as read-only rows with two cells: the identifier as Long and the
 * entry/exit date as Date. Column classes and getValueAt use the same indices; any other index
 * gives Object and null.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ComProdTableModel extends StandardTableModel {

    public ComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ComunicadoProducao vo = (ComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEntradaSaida();
        }
        return null;
    }
}
