/*
 * Shows invoice observations read-only, with each row's ObsFaturamento supplying identifier, name
 * and observation text in that column order.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The invoice observations of a fiscal model.
 */
public class ObservacaoModeloFaturamentoTableModel extends StandardTableModel {

    /**
     * Every entry is false, so no cell takes edits and this model defines no setValueAt; column
     * indexes must stay between 0 and 2.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public ObservacaoModeloFaturamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 holds the Long identifier and the other two hold text.
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ObsFaturamento r = (ObsFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getIdentificador();
            case 1:
                return r.getNome();
            case 2:
                return r.getObservacao();
            default:
                // Any column past the third yields an empty cell.
                return null;
        }
    }
}
