/*
 * Works as a table model over PreFaturamentoPedItem rows. It shows each linked order line and lets
 * the user swap the product, pick a fiscal model and toggle the financial and stock flags. A
 * product change comes either from typing an id or auxiliary code (setValueAt to findProduto) or
 * from the column-4 button (action). Both paths go through findGrade and change the product only
 * when it rebuilds the grade list, then clear the fiscal model. The stock column reads a saldos
 * map keyed by row item, which callers supply through setSaldos.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Implementing the button-column listener routes clicks on the product-search button to action.
 */
public class ItemFaturamentoAlterarProdutolTableModel extends StandardTableModel implements ContatoButtonColumnListener {
    
    private static Logger logger = Logger.getLogger(ItemFaturamentoAlterarProdutolTableModel.class);
    /**
     * Maps each PreFaturamentoPedItem to its SaldoEstoqueGeralBasico. It starts empty, so column 9
     * shows 0.0 until setSaldos is called.
     */
    private HashMap saldos = new HashMap();

    public ItemFaturamentoAlterarProdutolTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1, 2, 4, 6, 7 and 8 are editable. The sequence, name, quantity and stock columns
        // are read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Boolean.class on columns 7 and 8 makes JTable use check boxes. Columns 4 and 6 report
        // component classes rather than value types.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return ContatoButtonColumn.class;
            case 5:
                return Double.class;
            case 6:
                return ContatoComboBox.class;
            case 7:
                return Boolean.class;
            case 8:
                return Boolean.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemPedido().getNrSequencial();
            case 1:
                // Columns 1 to 3 return null when the item has no product, so a cleared product
                // shows blank cells.
                return vo.getItemPedido().getProduto() != null ? vo.getItemPedido().getProduto().getIdentificador() : null;
            case 2:
                return vo.getItemPedido().getProduto() != null ? vo.getItemPedido().getProduto().getCodigoAuxiliar() : null;
            case 3:
                return vo.getItemPedido().getProduto() != null ? vo.getItemPedido().getProduto().getNome() : null;
            // Column 4 has no case and falls to the default branch.
            case 5:
                return vo.getItemPedido().getQuantidadeTotal();
            case 6:
                return vo.getModeloFiscal();
            case 7:
                // The short flag maps 1 to true and any other value to false. setValueAt writes
                // back 1 or 0.
                if (vo.getGerarFinanceiro() == 1) {
                    return true;
                }
                return false;
            case 8:
                if (vo.getMovimentarEstoque() == 1) {
                    return true;
                }
                return false;
            case 9:
                // Reads the row's stock from the saldos map.
                return getEstoque(vo, rowIndex);
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(row);
        switch (column) {
            case 1:
                // A null value is ignored. The id and the auxiliary code are both resolved through
                // the same text search in findProduto.
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 2:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 6:
                // A null selection clears the item's fiscal model.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 7: {
                // The value unboxes to a boolean: true stores 1 and false stores 0, matching
                // getValueAt.
                Boolean b = (Boolean) aValue;
                if (b) {
                    vo.setGerarFinanceiro((short) 1);
                } else {
                    vo.setGerarFinanceiro((short) 0);
                }
                break;
            }
            case 8: {
                Boolean c = (Boolean) aValue;
                if (c) {
                    vo.setMovimentarEstoque((short) 1);
                } else {
                    vo.setMovimentarEstoque((short) 0);
                }
                break;
            }
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        Object obj = getObject(row);
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) obj;
        Produto produto = null;
        try {
            // Only column 4 starts a search. Other columns still reach refresh.
            if (column == 4) {
                // No search text is passed here, unlike findProduto, which passes the typed value.
                produto = ProdutoUtilities.findProduto(null);
                // The product is replaced only once its grades are rebuilt. The fiscal model is
                // cleared because the combo's choices depend on the product, so it must be
                // picked again.
                if (produto != null && findGrade(produto, new ArrayList<GradeItemPedido>(), vo)) {
                    // The product is replaced only when findGrade succeeds, so a failed grade
                    // lookup keeps the old product and grades.
                    vo.getItemPedido().setProduto(produto);
                    vo.setModeloFiscal(null);
                }
            }
        } catch (ProdutoNotFoundException | ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
        // Runs on every path, errors included, so the table repaints the item's current state.
        refresh();
    }

    private void findProduto(Object aValue, PreFaturamentoPedItem vo) {
        try {

            // Blank text clears the product. It does not touch the grade list or the fiscal model.
            String aux = aValue.toString();
            if ((aux != null) && (aux.trim().length() > 0)) {
                Produto produto = ProdutoUtilities.findProduto(aux);
                // An empty list is passed as the grades argument.
                if (produto != null && findGrade(produto, new ArrayList<GradeItemPedido>(), vo)) {
                    vo.getItemPedido().setProduto(produto);
                    vo.setModeloFiscal(null);
                }
            } else {
                vo.getItemPedido().setProduto(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            // Each failure logs and shows its own message. The product stays as it was.
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
        // Refreshes even after an error so the row redraws from the item.
        refresh();
    }

    /**
     * Replaces the item's grade list with one entry per grade found and answers true. A null
     * result, or an exception, keeps the old list and answers false, so the callers keep the old
     * product.
     */
    private boolean findGrade(Produto produto, List grades, PreFaturamentoPedItem preItem) {
        try {
            List gradesNew = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(produto, grades, false);
            if (gradesNew != null) {
                List<PreFaturamentoPedItemGrade> lista = new ArrayList<>();

                for (Object o : gradesNew) {
                    GradeItemPedido g = (GradeItemPedido) o;

                    PreFaturamentoPedItemGrade preGrade = new PreFaturamentoPedItemGrade();

                    preGrade.setGradeItemPedido(g);
                    preGrade.setPreFaturamentoPedItem(preItem);
                    // Every new grade gets the item's total quantity. For an item of 10 with three
                    // grades, each grade holds 10.
                    preGrade.setQuantidade(preItem.getQuantidadeTotal());

                    lista.add(preGrade);
                }
                // The whole list is replaced, so earlier grade entries are no longer on the item.
                preItem.setPreFaturamentoPedItemGrade(lista);
                return true;
            }

        } catch (ProdutoSemGradesException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Reached when the lookup returns null or throws.
        return false;
    }

    private Object getEstoque(PreFaturamentoPedItem vo, int rowIndex) {

        // The item itself is the lookup key. A row without an entry shows 0.0.
        SaldoEstoqueGeralBasico sal = (SaldoEstoqueGeralBasico) getSaldos().get(vo);
        if (sal == null) {
            return 0.0;
        } else {
            return sal.getQuantidade();
        }

    }

    public HashMap getSaldos() {
        return saldos;
    }

    /**
     * Replaces the map without calling refresh, so new balances appear only when the table next
     * redraws.
     */
    public void setSaldos(HashMap saldos) {
        this.saldos = saldos;
    }
}
