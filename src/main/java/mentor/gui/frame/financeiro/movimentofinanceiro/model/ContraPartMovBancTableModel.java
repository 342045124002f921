/*
 * Read-only model over ContraPartMovimentoBancario objects. TIPOS gives the count and class of the
 * six columns, and getValueAt maps each column to a field, turning the side code and account
 * references into strings.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The counterparts of a bank movement, read only: id, debit or credit, accounting and management
 * accounts, value and history.
 */
public class ContraPartMovBancTableModel extends StandardTableModel {

    private static final Class[] TIPOS = {Long.class, String.class, String.class, String.class, Double.class, String.class};

    public ContraPartMovBancTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TIPOS.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                // Code 1 shows "Crédito"; 0, null or any other code shows "Débito", matching the
                // combo order of the counterpart panel.
                return c.getDebCred() != null && c.getDebCred() == 1 ? "Crédito" : "Débito";
            case 2:
                // A missing account gives an empty cell instead of a toString call on null.
                return c.getPlanoConta() != null ? c.getPlanoConta().toString() : null;
            case 3:
                return c.getPlanoContaGerencial() != null ? c.getPlanoContaGerencial().toString() : null;
            case 4:
                return c.getValor();
            // Column 5 and any higher index.
            default:
                return c.getHistorico();
        }
    }
}
