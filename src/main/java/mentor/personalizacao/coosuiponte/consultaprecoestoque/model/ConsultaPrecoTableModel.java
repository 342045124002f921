package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The prices of a product by payment condition, one HashMap a row (condicoesPagamento, vlrUnitario,
 * valorTotal, percComissao, valorComissao, valorMinimo, valorMaximo, valorLiquido). The unit value
 * is the one the user may change; it is also the row's "valor".
 */
public class ConsultaPrecoTableModel extends StandardTableModel {

    private static final String[] CHAVES = {"condicoesPagamento", "vlrUnitario", "valorTotal", "percComissao", "valorComissao", "valorMinimo",
        "valorMaximo", "valorLiquido"};

    public ConsultaPrecoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CHAVES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        if (columnIndex == 0) {
            CondicoesPagamento c = (CondicoesPagamento) h.get("condicoesPagamento");
            return c != null ? c.getNome() : "";
        }
        return h.get(CHAVES[columnIndex]);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 1 && aValue instanceof Double) {
            HashMap h = (HashMap) getObject(rowIndex);
            h.put("vlrUnitario", aValue);
            h.put("valor", aValue);
        }
    }
}
