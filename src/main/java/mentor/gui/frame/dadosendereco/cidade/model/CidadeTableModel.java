/*
 * Shows a list of Cidade objects as read-only rows, one city per row, for the columns
 * CidadeColumnModel declares.
 */
package mentor.gui.frame.dadosendereco.cidade.model;

import com.touchcomp.basementor.model.vo.Cidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CidadeTableModel extends StandardTableModel {

    public CidadeTableModel(List objects) {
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
            case 3:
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
        Cidade vo = (Cidade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodIbge();
            case 2:
                return vo.getDescricao();
            case 3:
                // A city without a state gives an empty cell instead of a NullPointerException,
                // because the sigla is read only when getUf() is set.
                return vo.getUf() != null ? vo.getUf().getSigla() : null;
        }
        // Indexes outside 0 to 3 yield null.
        return null;
    }
}
