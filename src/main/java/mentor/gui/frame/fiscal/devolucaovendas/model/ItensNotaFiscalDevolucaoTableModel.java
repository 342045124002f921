/*
 * Presents the items of a note being returned as a seven-column Swing table, where each row is a
 * HashMap holding either a GRADE_ITEM_NOTA_PROPRIA or a GRADE_ITEM_NOTA_TERCEIROS entry plus a
 * QTDE_DEVOLVER amount. getValueAt reads product, colour, batch, unit value and note quantity from
 * whichever grade entry is present, trying the own-note one first. Only column 6 can be edited.
 * setValueAt writes the typed amount back into the row map under QTDE_DEVOLVER, or, when
 * validation is on and the amount exceeds the note's quantity, shows an error dialog instead.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItensNotaFiscalDevolucaoTableModel extends StandardTableModel {

    /**
     * When true, setValueAt refuses return amounts larger than the quantity on the originating
     * note; when false any Double given for column 6 is stored.
     */
    private boolean validarQuantidade;

    public ItensNotaFiscalDevolucaoTableModel(List objects, Boolean validarQuantidade) {
        super(objects);
        this.validarQuantidade = validarQuantidade;
    }

    @Override
    public Class<?> getColumnClass(int coluna) {
        switch (coluna) {
            case 0:
                return Long.class;

            case 1:
                return String.class;

            case 2:
                return String.class;

            case 3:
                return String.class;

            case 4:
                return Double.class;

            case 5:
                return Double.class;

            case 6:
                return Double.class;

        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must hold at least one grade entry: every column except 6 falls back to the
        // third-party grade when the own-note one is absent and calls methods on it directly.
        HashMap h = (HashMap) getObject(row);
        GradeItemNotaFiscalPropria grade = (GradeItemNotaFiscalPropria) h.get("GRADE_ITEM_NOTA_PROPRIA");
        GradeItemNotaTerceiros gradeTerceiros = (GradeItemNotaTerceiros) h.get("GRADE_ITEM_NOTA_TERCEIROS");
        Double qtdeDevolver = (Double) h.get("QTDE_DEVOLVER");

        switch (col) {
            case 0:
                if (grade != null) {
                    return grade.getItemNotaFiscalPropria().getProduto().getIdentificador();
                } else {
                    return gradeTerceiros.getItemNotaTerceiros().getProduto().getIdentificador();
                }

            case 1:
                if (grade != null) {
                    return grade.getItemNotaFiscalPropria().getProduto().getNome();
                } else {
                    return gradeTerceiros.getItemNotaTerceiros().getProduto().getNome();
                }

            case 2:
                if (grade != null) {
                    return grade.getGradeCor().getCor().toString();
                } else {
                    return gradeTerceiros.getGradeCor().getCor().toString();
                }

            case 3:
                if (grade != null) {
                    return grade.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return gradeTerceiros.getLoteFabricacao().getLoteFabricacao();
                }

            case 4:
                if (grade != null) {
                    return grade.getItemNotaFiscalPropria().getValorUnitario();
                } else {
                    // Third-party values are shown per converted unit. A unit value of 12.0 with a
                    // conversion factor of 12 is shown as 1.0, which matches column 5, where the
                    // quantity is multiplied by the same factor.
                    return gradeTerceiros.getItemNotaTerceiros().getValorUnitario() / gradeTerceiros.getItemNotaTerceiros().getFatorConversao();
                }

            case 5:
                if (grade != null) {
                    return grade.getQuantidade();
                } else {
                    // A quantity of 2 with factor 12 is shown as 24, the same figure setValueAt
                    // uses as the ceiling for the return amount.
                    return gradeTerceiros.getQuantidade() * gradeTerceiros.getItemNotaTerceiros().getFatorConversao();
                }

            case 6:
                return qtdeDevolver;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if (col == 0) {
            return false;
        }

        if (col == 1) {
            return false;
        }

        if (col == 2) {
            return false;
        }

        if (col == 3) {
            return false;
        }

        if (col == 4) {
            return false;
        }

        if (col == 5) {
            return false;
        }

        if (col == 6) {
            return true;
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        HashMap h = (HashMap) getObject(row);
        GradeItemNotaFiscalPropria grade = (GradeItemNotaFiscalPropria) h.get("GRADE_ITEM_NOTA_PROPRIA");
        GradeItemNotaTerceiros gradeTerceiros = (GradeItemNotaTerceiros) h.get("GRADE_ITEM_NOTA_TERCEIROS");
        // A null value is stored as is.
        Double qtdeDevolver = (Double) value;

        switch (col) {
            case 6:
                // The own-note check runs first, so for a row holding both grades only the
                // own-note quantity limits the amount. A refused value leaves the previous
                // QTDE_DEVOLVER in place, and calls for columns other than 6 change nothing.
                if (validarQuantidade && (grade != null) && qtdeDevolver != null && (qtdeDevolver) > (grade.getQuantidade())) {
                    DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que a quantidade da nota fiscal de venda!");
                } else if (validarQuantidade && (gradeTerceiros != null) && qtdeDevolver != null && (qtdeDevolver) > (gradeTerceiros.getQuantidade()) * gradeTerceiros.getItemNotaTerceiros().getFatorConversao()) {
                    DialogsHelper.showError("A quantidade a ser devolvida não pode ser maior que a quantidade da nota fiscal de compra!");
                } else {
                    h.put("QTDE_DEVOLVER", qtdeDevolver);
                }
        }
    }

}
