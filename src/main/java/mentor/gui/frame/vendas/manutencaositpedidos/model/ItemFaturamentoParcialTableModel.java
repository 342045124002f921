/*
 * Feeds a partial-billing table whose rows are PreFaturamentoPedItem objects. Columns 0 to 5 show
 * read-only item and product data. Column 5 adds up every quantity pre-billed for the same order
 * item. Columns 6 to 8 let the user set the fiscal model and the flags for generating financial
 * entries and moving stock, written straight back into the row object. Column 9 shows a stock
 * balance looked up in a map handed in through setSaldos, which calls refresh() after swapping the
 * map.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;

import contato.swing.ContatoComboBox;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ItemFaturamentoParcialTableModel extends StandardTableModel {

    /**
     * Maps each row's PreFaturamentoPedItem to its SaldoEstoqueGeralBasico, found with the item's
     * equals/hashCode; starts empty, so column 9 shows 0.0 until setSaldos is called.
     */
    private HashMap saldos = new HashMap();
    private Logger logger = Logger.getLogger(this.getClass());

    public ItemFaturamentoParcialTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: //ITEM
                return false;
            case 1: //ID
                return false;
            case 2: //COD. AUX
                return false;
            case 3: //ITEM
                return false;
            case 4: //QTDE ITEM
                return false;
            case 5: /*QTDE FATURADA*/
                return false;
            case 6: //MODELO FISCAL.
                return true;
            case 7: //GERAR FINANCEIRO
                return true;
            case 8: //MOVIMENTA ESTOQUE
                return true;
            case 9: //ESTOQUE
                return false;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 7 and 8 are Boolean, so a JTable shows them with its default check-box renderer
        // and editor.
        switch (columnIndex) {
            case 0: //ITEM
                return Integer.class;
            case 1: //ID
                return Long.class;
            case 2: //COD. AUX
                return String.class;
            case 3: //ITEM
                return String.class;
            case 4: //QTDE ITEM
                return Double.class;
            case 5: /*QTDE. FATURADA*/
                return Double.class;
            case 6: //MODELO FISCAL.
                return ContatoComboBox.class;
            case 7: //GERAR FINANCEIRO.
                return Boolean.class;
            case 8: //MOVIMENTA ESTOQUE.
                return Boolean.class;
            case 9: //ESTOQUE.
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a PreFaturamentoPedItem, or this cast throws
        // ClassCastException.
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0: //ITEM
                return vo.getItemPedido().getNrSequencial();
            case 1: //ID
                return vo.getItemPedido().getProduto().getIdentificador();
            case 2: //COD. AUX
                return vo.getItemPedido().getProduto().getCodigoAuxiliar();
            case 3: //ITEM
                return vo.getItemPedido().getProduto().getNome();
            case 4: //QTDE ITEM
                return vo.getItemPedido().getQuantidadeTotal();
            case 5: /*QTDE. FATURADA*/
                // Walks from the row to its pre-billing record, then to its expedition, then to
                // the order, so that all expeditions of the order are counted.
                return getQuantidadeFatuarada(vo.getPreFaturamentoPed().getExpedicao().getPedido(), vo);
            case 6: //MODELO FISCAL.
                return vo.getModeloFiscal();
            case 7: //GERAR FINANCEIRO.
                // The stored short flag reads as true only when it equals 1; 0 or any other value
                // shows false.
                if (vo.getGerarFinanceiro() == 1) {
                    return true;
                }
                return false;
            case 8: //MOVIMENTA ESTOQUE.
                if (vo.getMovimentarEstoque() == 1) {
                    return true;
                }
                return false;
            case 9: //ESTOQUE.
                return getEstoque(vo, rowIndex);
            default:
                return Object.class;
        }
    }

    /**
     * Scans each expedition of the order and each of its pre-billed items, summing the quantities
     * of those whose ItemPedido equals the row's. The row itself is counted when it belongs to one
     * of those expeditions. Example: two expeditions pre-billing 4.0 and 6.0 of the same order
     * item give 10.0. No match gives 0.0. Every expedition must have a pre-billing record, because
     * it is dereferenced unchecked.
     */
    private Double getQuantidadeFatuarada(Pedido pedido, PreFaturamentoPedItem vo) {
        Double qtde = 0.0;

        for (Expedicao e : pedido.getExpedicao()) {
            for (PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                if (item.getItemPedido().equals(vo.getItemPedido())) {
                    qtde += item.getQuantidadeTotal();
                }
            }
        }
        return qtde;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(row);
        // Only columns 6 to 8 change the row; edits to other columns are ignored.
        switch (column) {
            case 6: //MODELO FISCAL
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 7: //GERAR FINANCEIRO
                // Unboxing means a null value for column 7 or 8 throws NullPointerException; true
                // stores 1 and false stores 0.
                Boolean b = (Boolean) aValue;
                if (b) {
                    vo.setGerarFinanceiro((short) 1);
                } else {
                    vo.setGerarFinanceiro((short) 0);
                }
                break;
            case 8: //MOVIMENTA ESTOQUE
                Boolean c = (Boolean) aValue;
                if (c) {
                    vo.setMovimentarEstoque((short) 1);
                } else {
                    vo.setMovimentarEstoque((short) 0);
                }
                break;
            default:
                break;
        }

    }

    private Object getEstoque(PreFaturamentoPedItem vo, int rowIndex) {
        // The row index is not used; the lookup key is the row object itself.
        SaldoEstoqueGeralBasico sal = (SaldoEstoqueGeralBasico) saldos.get(vo);
        if (sal == null) {
            // An item with no entry in the map shows a balance of 0.0 rather than an empty cell.
            return 0.0;
        }
        return sal.getQuantidade();
    }

    @Override
    public int getColumnCount() {
        // Ten columns, indices 0 to 9, which must match the cases in every switch above.
        return 10;
    }

    /**
     * Keeps the given map by reference and then calls refresh(). A null map would make column 9
     * throw when it looks up a balance.
     */
    public void setSaldos(HashMap saldos) {
        this.saldos = saldos;
        refresh();
    }

}
