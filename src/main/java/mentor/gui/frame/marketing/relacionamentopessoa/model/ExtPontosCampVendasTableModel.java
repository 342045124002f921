/*
 * Shows LancCampVendas entries as read-only rows of id, date, person name and points, placing the
 * points in the credit or the debit column according to debCred.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.LancCampVendas;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Point entries of the sales campaigns; debCred 0 is a credit and 1 a debit, as the operation nature that generates them says.
 */
public class ExtPontosCampVendasTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, String.class, Double.class, Double.class};

    public ExtPontosCampVendasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        LancCampVendas vo = (LancCampVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2:
                // An entry without a person shows an empty cell.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 3:
                // debCred is tested for null before the comparison so it is never unboxed as null;
                // 50 points with debCred 0 appear under credits and leave debits empty, and a null
                // or any other debCred leaves both empty.
                return vo.getDebCred() != null && vo.getDebCred() == 0 ? vo.getPontos() : null;
            case 4:
                return vo.getDebCred() != null && vo.getDebCred() == 1 ? vo.getPontos() : null;
            default:
                return null;
        }
    }
}
