/*
 * Shows a list of Produto objects as rows that can't be edited: column 0 holds the identifier as a
 * Long, and columns 1 and 2 hold the auxiliary code and the name as Strings.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoTableModel extends StandardTableModel {

    public ProdutoTableModel(List objects) {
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
        // Any index past 2 is typed as Object and reads as null in getValueAt.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a Produto, or this cast throws ClassCastException.
        Produto vo = (Produto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoAuxiliar();
            case 2:
                return vo.getNome();
        }
        return null;
    }
}
