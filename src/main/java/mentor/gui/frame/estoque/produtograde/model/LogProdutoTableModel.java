/*
 * Shows one LogProduto per row in four columns, built from the entity's getters. Every cell is
 * read-only, so the model has no setValueAt.
 */
package mentor.gui.frame.estoque.produtograde.model;

import com.touchcomp.basementor.model.vo.LogProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The logs of a product: each former content (code 1 is the former name) and the period it was in use.
 */
public class LogProdutoTableModel extends StandardTableModel {

    /**
     * All false: the log is only viewed and never edited from this table.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};
    /**
     * Indexed by column; the two date columns are typed Date.
     */
    Class[] types = new Class[]{Integer.class, String.class, Date.class, Date.class};

    public LogProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each column maps to one getter; columns 2 and 3 use the entity's Desc date getters, and
        // any other index yields null.
        LogProduto r = (LogProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getCodigo();
            case 1:
                return r.getConteudoAnterior();
            case 2:
                return r.getDataIniUtilDesc();
            case 3:
                return r.getDataFimUtilDesc();
            default:
                return null;
        }
    }
}
