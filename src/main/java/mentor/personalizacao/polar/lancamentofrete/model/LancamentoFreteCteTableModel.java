/*
 * Read-only table model that shows a list of LancamentoFreteCte rows, taking every cell from the
 * linked third-party note returned by getNotaTerceiros: its id, number, supplier id and name,
 * emission and entry dates, and total value. Its indices match LancamentoFreteCteColumnModel, and
 * getColumnClass reports the type of each index so the table can pick a renderer. Every cell
 * refuses editing and setValueAt discards input.
 */
package mentor.personalizacao.polar.lancamentofrete.model;

import com.touchcomp.basementor.model.vo.LancamentoFreteCte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoFreteCteTableModel extends StandardTableModel {

    public LancamentoFreteCteTableModel(List objects) {
        super(objects);
    }

    /**
     * Index 0 and 2 report Long, 1 Integer, 3 String, 4 and 5 Date, and 6 Double; any index past 6
     * falls back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            default:
                return Object.class;

        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Each case returns a fallback when the row or its note is null, which is 0L, an empty string,
     * null, 0 or 0.0 depending on the column. Only the row and the note are checked, so the
     * supplier and value columns expect UnidadeFatFornecedor, Fornecedor, Pessoa and
     * ValoresNfTerceiros to be present whenever the note is set.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The list is untyped, so an element that is not a LancamentoFreteCte throws
        // ClassCastException on this cast.
        Object ob = this.getObjects().get(rowIndex);
        LancamentoFreteCte vo = (LancamentoFreteCte) ob;
        switch (columnIndex) {
            case 0:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getIdentificador();
                }
                return 0L;
            case 1:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getNumeroNota();
                }
                return 0L;
            case 2:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getUnidadeFatFornecedor().getFornecedor().getIdentificador();
                }
                return 0L;
            case 3:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
                return "";
            case 4:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getDataEmissao();
                }
                return null;
            case 5:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getDataEntrada();
                }
                return 0;
            case 6:
                if (vo != null && vo.getNotaTerceiros() != null) {
                    return vo.getNotaTerceiros().getValoresNfTerceiros().getValorTotal();
                }
                return 0.0;
        }

        // Reached only for an index outside 0 to 6.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }
}
