/*
 * A read-only table model over ColabEvtOsProdLinhaProd rows, showing the linked collaborator's
 * identifier and the name of its person.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColabEvtOsProdLinhaProdTableModel extends StandardTableModel {

    /**
     * Indexed by column and sized to getColumnCount's two entries.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public ColabEvtOsProdLinhaProdTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColabEvtOsProdLinhaProd vo = (ColabEvtOsProdLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns go through getColaborador, and the name also goes through
                // getPessoa, so a row missing either throws here instead of showing blank.
                return vo.getColaborador().getIdentificador();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            default:
                return null;
        }
    }
}
