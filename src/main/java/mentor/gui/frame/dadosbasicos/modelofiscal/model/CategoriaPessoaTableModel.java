/*
 * Shows each CategoriaPessoaModFiscal row as two read-only cells, the category's identifier and
 * its description. Both values are read through the row's CategoriaPessoa, and each column's type
 * comes from the types array.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The person categories a fiscal model applies to.
 */
public class CategoriaPessoaTableModel extends StandardTableModel {

    /**
     * One entry per column and all false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public CategoriaPessoaTableModel(List objects) {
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
        // Every row must hold a CategoriaPessoaModFiscal with its category set; column 0 gives the
        // Long identifier and column 1 the description.
        CategoriaPessoaModFiscal r = (CategoriaPessoaModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getCategoriaPessoa().getIdentificador();
            case 1:
                return r.getCategoriaPessoa().getDescricao();
            default:
                return null;
        }
    }
}
