/*
 * Table model for choosing which questions go into a module test, with each row a HashMap. Column
 * 0 shows the description of the question held by the item under "modulo". Column 1 is bound to
 * the "incluir" entry and is the only cell the user can change.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import com.touchcomp.basementor.model.vo.ConjPergRecItem;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The questions of a module's test: each row is a HashMap with the question item under "modulo" and
 * under "incluir" whether the report takes it.
 */
public class PergProvaModTableModel extends StandardTableModel {

    public PergProvaModTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                // Declaring Boolean makes JTable draw and edit this column as a check box.
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                ConjPergRecItem item = (ConjPergRecItem) vo.get("modulo");
                // An item with no question shows an empty cell.
                return item.getPerguntasRespostas() != null ? item.getPerguntasRespostas().getDescricao() : null;
            }
            case 1:
                return vo.get("incluir");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap vo = (HashMap) getObject(row);
        switch (column) {
            case 1:
                // The edited value is stored straight into the row's map, so reading "incluir"
                // later gives the user's choice.
                vo.put("incluir", aValue);
                break;
        }
    }
}
