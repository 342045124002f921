/*
 * Reads each cell from the row's map, the flag directly and the rest through the Rps; column 0 is
 * a Boolean box and the only editable column, and setValueAt writes it back into the same map, so
 * whoever holds the rows sees which are marked.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The RPS to print: each row is a HashMap with the RPS under "rps" and under "check" whether it is
 * printed.
 */
public class RpsNFSeTableModel extends StandardTableModel {

    public RpsNFSeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A map without a "check" entry shows null in the box.
                return vo.get("check");
            case 1:
                return ((Rps) vo.get("rps")).getIdentificador();
            case 2:
                return ((Rps) vo.get("rps")).getNumero();
            case 3:
                return ((Rps) vo.get("rps")).getDataEmissao();
            case 4:
                // The taker's name is reached through the unit, its TomadorPrestadorRPS and its
                // Pessoa; only the unit is checked for null, so the other two must be set whenever
                // a unit is present.
                return ((Rps) vo.get("rps")).getUnidadeTomPrestRPS() != null ? ((Rps) vo.get("rps")).getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome() : null;
            case 5:
                return ((Rps) vo.get("rps")).getValorServico();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap vo = (HashMap) getObject(row);
        switch (column) {
            case 0:
                // Stores the value the table passes as it is; edits to any other column are
                // ignored.
                vo.put("check", aValue);
                break;
        }
    }
}
