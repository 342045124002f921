/*
 * Shows title invoices as a read-only table: getValueAt reads id, date, customer and payment
 * condition from each invoice, and derives the value column from its titles.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Title invoices; the value is the sum of the titles the invoice generated.
 */
public class FaturaTituloTableModel extends StandardTableModel {

    public FaturaTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // Double for the summed value, so the table treats it as a number.
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaturaTitulos vo = (FaturaTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataFatura();
            case 2:
                // Customer and payment condition cells are empty when the invoice has none.
                return vo.getCliente() != null ? vo.getCliente().getPessoa().getNome() : null;
            case 3:
                return vo.getCondicoesPagamento() != null ? vo.getCondicoesPagamento().getNome() : null;
            case 4: {
                // The value is summed anew on each call from the invoice's titles: titles of 100.0
                // and 50.5 give 150.5, and an invoice with no titles shows 0.0.
                Double valor = 0.0;
                for (Titulo t : vo.getTitulos()) {
                    valor += t.getValor();
                }
                return valor;
            }
        }
        return null;
    }
}
