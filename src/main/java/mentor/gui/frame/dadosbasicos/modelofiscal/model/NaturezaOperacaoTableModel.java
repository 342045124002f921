/*
 * Shows each NaturezaOperacaoModFiscal row as three read-only cells: the nature's identifier, its
 * description, and its direction code turned into a label. Every value is read through the row's
 * NaturezaOperacao.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The operation natures of a fiscal model and their direction (0 entrada, 1 saída, 2 faturamento de entrada).
 */
public class NaturezaOperacaoTableModel extends StandardTableModel {

    /**
     * One entry per column and all false, so no cell can be edited; the third column holds text,
     * not the code.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public NaturezaOperacaoTableModel(List objects) {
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
        NaturezaOperacaoModFiscal r = (NaturezaOperacaoModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getNaturezaOperacao().getIdentificador();
            case 1:
                return r.getNaturezaOperacao().getDescricao();
            case 2:
                // The code becomes a label: null stays null, 1 gives "Saída", 2 gives "Faturamento
                // de Entrada", and any other value gives "Entrada". For example, 0 and 5 both show
                // "Entrada".
                return r.getNaturezaOperacao().getEntradaSaida() == null ? null : r.getNaturezaOperacao().getEntradaSaida() == 1 ? "Saída" : r.getNaturezaOperacao().getEntradaSaida() == 2 ? "Faturamento de Entrada" : "Entrada";
            default:
                return null;
        }
    }
}
