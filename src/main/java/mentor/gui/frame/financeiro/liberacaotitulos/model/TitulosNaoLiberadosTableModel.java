package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are HashMaps with the title under "TITULO" and whether to release it under "LIBERAR", the
 * only column edited: release, title, person, issue, due date, value, balance and observation.
 */
public class TitulosNaoLiberadosTableModel extends StandardTableModel {

    private static final Class[] TIPOS = {Boolean.class, Long.class, String.class, Date.class, Date.class, Double.class, Double.class, String.class};

    public TitulosNaoLiberadosTableModel(List objects) {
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
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap m = (HashMap) getObject(rowIndex);
        Titulo t = (Titulo) m.get("TITULO");
        switch (columnIndex) {
            case 0:
                return m.get("LIBERAR");
            case 1:
                return t.getIdentificador();
            case 2:
                return t.getPessoa() != null ? t.getPessoa().getNome() : null;
            case 3:
                return t.getDataEmissao();
            case 4:
                return t.getDataVencimento();
            case 5:
                return t.getValor();
            case 6:
                return t.getValorSaldo();
            default:
                return t.getObservacao();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("LIBERAR", aValue != null ? aValue : Boolean.FALSE);
        }
    }
}
