/*
 * A read-only, two-column table of NcmModFiscal links that shows the linked NCM rather than the
 * link itself.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import com.touchcomp.basementor.model.vo.NcmModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The NCMs a fiscal model applies to.
 */
public class NCMTableModel extends StandardTableModel {

    /**
     * Indexed by column; getColumnCount returns 2, so the table asks only for indexes 0 and 1.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public NCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NcmModFiscal r = (NcmModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row is a link object, so the cells reach through getNcm for the NCM's own
                // identifier and code.
                return r.getNcm().getIdentificador();
            case 1:
                return r.getNcm().getCodigo();
            default:
                return null;
        }
    }
}
