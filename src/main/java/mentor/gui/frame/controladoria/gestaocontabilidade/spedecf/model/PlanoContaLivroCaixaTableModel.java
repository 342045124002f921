/*
 * Shows a read-only list of PlanoContaLivroCaixa rows as three text columns taken from each row's
 * linked chart account: code, reduced code and description.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The analytic accounts whose entries make the cash book (register Q100).
 */
public class PlanoContaLivroCaixaTableModel extends StandardTableModel {

    /**
     * No column is editable.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class};

    public PlanoContaLivroCaixaTableModel(List objects) {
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
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanoContaLivroCaixa r = (PlanoContaLivroCaixa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every row must have its account set, because getPlanoConta() is dereferenced
                // without a null check for each column.
                return r.getPlanoConta().getCodigo();
            case 1:
                return r.getPlanoConta().getReduzida();
            case 2:
                return r.getPlanoConta().getDescricao();
            default:
                return null;
        }
    }
}
