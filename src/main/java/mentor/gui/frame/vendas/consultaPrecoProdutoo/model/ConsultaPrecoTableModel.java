/*
 * Shows a list of HashMap rows as a nine-column Swing table, one row per payment condition. Each
 * column reads one key of the row's map. Only column 3, the typed price, can be edited, and an
 * edit is written back into that same row map under valor.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of the product's price under a payment condition: condicoesPagamento, parcelas, valorVenda, valor (the price typed), valorMinimo, valorMaximo, valorTotal, percComissao and valorComissao.
 */
public class ConsultaPrecoTableModel extends StandardTableModel {

    /**
     * Indexed by column, so it must stay nine entries long to match getColumnCount and the column
     * model; only index 3 is true.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, false, false, false, false, false};
    /**
     * Column 0 is typed Object, so the table renders whatever the map holds under
     * condicoesPagamento with its default renderer for that class.
     */
    Class[] types = new Class[]{Object.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public ConsultaPrecoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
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
        // Every row must be a HashMap; a key the map lacks yields null for that cell.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.get("condicoesPagamento");
            case 1:
                return vo.get("parcelas");
            case 2:
                return vo.get("valorVenda");
            case 3:
                return vo.get("valor");
            case 4:
                return vo.get("valorMinimo");
            case 5:
                return vo.get("valorMaximo");
            case 6:
                return vo.get("valorTotal");
            case 7:
                return vo.get("percComissao");
            case 8:
                return vo.get("valorComissao");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // A cleared cell stores 0.0 rather than null, so valor is numeric after any edit;
                // writes to other columns are ignored.
                vo.put("valor", aValue != null ? aValue : 0.0);
                break;
        }
    }
}
