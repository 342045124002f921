/*
 * Presents EmbalagemProducaoOS objects as read-only rows, one package per row, with typed column
 * classes so the table can render the dates and the gross weight as such.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmbalagemProducaoTableModel extends StandardTableModel {

    public EmbalagemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // JTable picks its default renderer for each column from these classes, so columns 3 and 4
        // draw as dates and column 5 as a number.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index is passed straight to getObject, and the cast requires every row to be an
        // EmbalagemProducaoOS.
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoBarras();
            case 2:
                // A package with no Embalagem shows an empty name cell rather than failing.
                return vo.getEmbalagem() != null ? vo.getEmbalagem().getNome() : null;
            case 3:
                return vo.getDataAbertura();
            case 4:
                return vo.getDataFechamento();
            case 5:
                return vo.getPesoBruto();
        }
        return null;
    }
}
