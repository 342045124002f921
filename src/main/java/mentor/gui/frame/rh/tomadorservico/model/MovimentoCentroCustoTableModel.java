/*
 * Shows ItemMovCentroCustoColaborador rows with the collaborator, the allocation dates, the
 * allocated days and the cost centre. The days column is the only one typed into through
 * setValueAt. The cost centre is set through the button column: its action opens a finder on the
 * cost-centre DAO, writes the chosen centre into the row object and redraws that row.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class MovimentoCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Column 4 (days) and column 6 (the button) are the only editable columns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, false, true};
    Class[] types = new Class[]{Long.class, String.class, Date.class, Date.class, Double.class, String.class, Object.class};

    public MovimentoCentroCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getIdentificador();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getDataInicio();
            case 3:
                return vo.getDataFinal();
            case 4:
                return vo.getNrDiasAlocado();
            case 5:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 6:
                // The button column holds no data of its own.
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The cast relies on column 4 being declared Double in types, so a value of any
                // other class throws ClassCastException. Edits to any other column are ignored.
                vo.setNrDiasAlocado((Double) aValue);
                break;
        }
    }

    /**
     * The search button of column 6 picks the cost centre the collaborator is allocated to.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemMovCentroCustoColaborador vo = (ItemMovCentroCustoColaborador) getObject(row);
        CentroCusto centroCusto = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        // When the finder yields null, the row keeps its current centre. Otherwise the row is
        // redrawn so that column 5 shows the new centre's name.
        if (centroCusto != null) {
            vo.setCentroCusto(centroCusto);
            fireTableRowsUpdated(row, row);
        }
    }
}
