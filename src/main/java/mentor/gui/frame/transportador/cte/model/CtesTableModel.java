/*
 * Read-only table model that shows one Cte per row in six columns: id, number, series, issue date,
 * tomador name and amount to receive. getValueAt casts each row object of the StandardTableModel
 * list to Cte, so the list given to the constructor must hold only Cte objects.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CtesTableModel extends StandardTableModel {

    /**
     * Index i of canEdit and of types describes column i; every column here is read-only.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * The order must follow the cases in getValueAt, since JTable picks each column's renderer
     * from these classes.
     */
    Class[] types = new Class[]{Long.class, Long.class, String.class, Date.class, String.class, Double.class};

    public CtesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        Cte vo = (Cte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissao();
            case 4:
                // The name is read through the tomador's client and person; a CT-e with no tomador
                // shows a blank cell.
                return vo.getClienteTomador() != null ? vo.getClienteTomador().getCliente().getPessoa().getNome() : null;
            case 5:
                // A blank cell when the CT-e has no tax-values record.
                return vo.getCteVlrImpostos() != null ? vo.getCteVlrImpostos().getVrReceber() : null;
            default:
                return null;
        }
    }
}
