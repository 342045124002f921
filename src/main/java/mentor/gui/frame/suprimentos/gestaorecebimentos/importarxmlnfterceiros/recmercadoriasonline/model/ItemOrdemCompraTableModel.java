/*
 * Presents purchase-order grade items as a ten-column table in which only the quantity to receive
 * can be edited. Each row is a HashMap holding a GradeItemOrdemCompra under "gradeItemOrdemCompra"
 * and a Double under "qtdeItemOrdemCompra". getValueAt reads order, product and color data from
 * the first and shows the second in column 9. The balance in column 8 is recomputed on each read
 * by getSaldoItem, and setValueAt checks an edit against that same balance before storing it back
 * into the row map.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;

import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemOrdemCompraTableModel extends StandardTableModel {

    public ItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return Long.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return Double.class;
            }
            case 7: {
                return Double.class;
            }
            case 8: {
                return Double.class;
            }
            case 9: {
                return Double.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Both keys are read for every column, so each row map must carry them; a missing
        // "gradeItemOrdemCompra" fails with a NullPointerException on columns 0 to 8.
        HashMap h = (HashMap) getObject(rowIndex);
        GradeItemOrdemCompra vo = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
        Double qtdeARecepcionar = (Double) h.get("qtdeItemOrdemCompra");
        switch (columnIndex) {
            case 0: {
                return vo.getItemOrdemCompra().getOrdemCompra().getIdentificador();
            }
            case 1: {
                return vo.getItemOrdemCompra().getProduto().getIdentificador();
            }
            case 2: {
                return vo.getItemOrdemCompra().getProduto().getCodigoAuxiliar();
            }
            case 3: {
                return vo.getItemOrdemCompra().getProduto().getNome();
            }
            case 4: {
                return vo.getItemOrdemCompra().getProduto().getUnidadeMedida().getSigla();
            }
            // Column 5, headed "Grade", shows the name of the color attached to the grade.
            case 5: {
                return vo.getGradeCor().getCor().getNome();
            }
            case 6: {
                return vo.getItemOrdemCompra().getValorUnitario();
            }
            case 7: {
                return vo.getQuantidade();
            }
            // Not stored in the row: derived from the ordered quantity minus everything already
            // received, see getSaldoItem.
            case 8: {
                return getSaldoItem(vo);
            }
            case 9: {
                return qtdeARecepcionar;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Among indices 0 to 9, column 9 is the only editable one.
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return false;
            }
            case 4: {
                return false;
            }
            case 5: {
                return false;
            }
            case 6: {
                return false;
            }
            case 7: {
                return false;
            }
            case 8: {
                return false;
            }
            case 9: {
                return true;
            }
        }
        return true;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        switch (column) {
            case 9: {
                Double saldoItem = getSaldoItem((GradeItemOrdemCompra) h.get("gradeItemOrdemCompra"));
                Double valorARecepcionar = (Double) aValue;
                // A cleared cell leaves the stored quantity as it was.
                if (valorARecepcionar == null) {
                    break;
                }
                // A value equal to the balance is accepted without asking. For example, with 50
                // left, 50 is stored at once, while 60 prompts the user and is stored only on Yes;
                // otherwise the old value stays.
                if (saldoItem >= valorARecepcionar) {
                    h.put("qtdeItemOrdemCompra", (Double) aValue);
                } else {
                    int op = DialogsHelper.showQuestion("O valor informado é maior que o saldo do item! Deseja continuar?");
                    if (op == JOptionPane.YES_OPTION) {
                        h.put("qtdeItemOrdemCompra", (Double) aValue);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the quantity still open on the order line: the grade's ordered quantity minus the
     * sum of all its reception records. For example, 100 ordered with receipts of 30 and 20 gives
     * 50. The quantity typed into column 9 is not subtracted, and the result goes negative if more
     * has been received than ordered.
     */
    private Double getSaldoItem(GradeItemOrdemCompra vo) {
        Double qtdeRecepcao = 0.0;
        for (Object o: vo.getGradeItemRecepcaoMercadorias()) {
            GradeItemRecepcaoMercadorias i = (GradeItemRecepcaoMercadorias) o;
            qtdeRecepcao += i.getQuantidade();
        }
        return vo.getQuantidade() - qtdeRecepcao;
    }
}
