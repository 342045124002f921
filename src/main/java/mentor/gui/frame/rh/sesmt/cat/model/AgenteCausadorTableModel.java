/*
 * Lists an accident's causing agents read-only, each row showing the code and description of the
 * agent linked to an EsocCatAgenteCausador.
 */
package mentor.gui.frame.rh.sesmt.cat.model;

import com.touchcomp.basementor.model.vo.EsocCatAgenteCausador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AgenteCausadorTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false};
    /**
     * Both columns are Strings, so the code is shown as text; canEdit keeps both locked.
     */
    Class[] types = new Class[]{String.class, String.class};

    public AgenteCausadorTableModel(List objects) {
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
        // Rows read through getAgenteCausador, so each entry needs its agent set.
        EsocCatAgenteCausador vo = (EsocCatAgenteCausador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getAgenteCausador().getCodigo();
            case 1:
                return vo.getAgenteCausador().getDescricao();
            default:
                return null;
        }
    }
}
