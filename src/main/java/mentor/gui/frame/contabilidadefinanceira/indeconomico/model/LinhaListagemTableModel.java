/*
 * Read-only model of five columns over rows that are Maps: every cell first pulls the
 * LinhasIndiceEconomico stored under "F_LINHA" and then reads one of its getters, so each row Map
 * must hold that entry.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The calculated lines of an economic index: each row is the Map the index service answers, its
 * line under F_LINHA.
 */
public class LinhaListagemTableModel extends StandardTableModel {

    public LinhaListagemTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0 is text and columns 1 to 4 are Doubles, in the order of LinhaListagemColumnModel's
     * headers; any other index falls back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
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
        LinhasIndiceEconomico vo = (LinhasIndiceEconomico) ((Map) getObject(rowIndex)).get("F_LINHA");
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getValorMeta();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getPercMetaRealizado();
            case 4:
                return vo.getDifMetaReal();
        }
        // An index outside 0 to 4 gives an empty cell.
        return null;
    }
}
