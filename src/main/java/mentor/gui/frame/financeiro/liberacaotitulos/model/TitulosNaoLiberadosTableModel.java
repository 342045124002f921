/*
 * Table model whose rows are shared HashMaps. The read columns come from the Titulo stored under
 * "TITULO", and the release flag is written straight back into the same map. Whoever holds the
 * list therefore sees the user's choices without any copying.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are HashMaps with the title under "TITULO" and whether to release it under "LIBERAR", the
 * only column edited: title, its number, parcel, person, due date, value and release.
 */
public class TitulosNaoLiberadosTableModel extends StandardTableModel {

    /**
     * Column 6 is Boolean, so JTable draws it as a check box; column 2 is Short for the parcel
     * number.
     */
    private static final Class[] TIPOS = {Long.class, String.class, Short.class, String.class, Date.class, Double.class, Boolean.class};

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
        return columnIndex == 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap m = (HashMap) getObject(rowIndex);
        Titulo t = (Titulo) m.get("TITULO");
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getNumeroBanco();
            case 2:
                return t.getNumParcTituloEstnota();
            case 3:
                // A title without a person shows an empty cell.
                return t.getPessoa() != null ? t.getPessoa().getNome() : null;
            case 4:
                return t.getDataVencimento();
            case 5:
                return t.getValor();
            default:
                return m.get("LIBERAR");
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored. A null value is stored as FALSE, so "LIBERAR" never
        // holds null after an edit.
        if (columnIndex == 6) {
            ((HashMap) getObject(rowIndex)).put("LIBERAR", aValue != null ? aValue : Boolean.FALSE);
        }
    }
}
