/*
 * Table model whose rows are HashMaps holding a Produto under "produto" and an Ncm under "ncm". It
 * shows the product's identifier, auxiliary code, name, current NCM and new NCM, and no cell can
 * be edited. It also acts as a button-column listener. In that role, action treats the clicked row
 * as a DeParaFornecedorItem and runs a product search chosen by the column number. A found product
 * is stored as that item's entry product. Search failures are logged and shown in an error dialog.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ProdutoNCMTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ProdutoNCMTableModel.class);

    public ProdutoNCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        HashMap vo = (HashMap) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return ((Produto) vo.get("produto")).getIdentificador();
            case 1:
                return ((Produto) vo.get("produto")).getCodigoAuxiliar();
            case 2:
                return ((Produto) vo.get("produto")).getNome();
            case 3:
                // A product without an NCM shows the text "indefinido" rather than calling
                // toString on null.
                if (((Produto) vo.get("produto")).getNcm() != null) {
                    return ((Produto) vo.get("produto")).getNcm().toString();
                } else {
                    return "indefinido";
                }
            case 4:
                // Assumes every row map holds an Ncm under "ncm"; a missing key makes toString
                // fail on null.
                return ((Ncm) vo.get("ncm")).toString();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Every cell is read-only, so the table never passes edits back through setValueAt.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Reports 5 + 4 = 9 columns. getColumnClass types indexes 0 to 6 as String, while
        // getValueAt returns null for index 5 and above.
        return 5 + 4;
    }

    /**
     * arg1 is the row and arg2 the column. Column 5 opens the general product search with no
     * filter, and column 6 searches by barcode. Any other column leaves produto null, so nothing
     * changes.
     */
    @Override
    public void action(JTable arg0, int arg1, int arg2) {
        Object obj = getObject(arg1);
        DeParaFornecedorItem vo = (DeParaFornecedorItem) obj;
        Produto produto = null;
        try {
            if (arg2 == 5) {
                produto = ProdutoUtilities.findProduto(null);
            } else if (arg2 == 6) {
                produto = ProdutoUtilities.findProdutoPorCodigoBarras();
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service failure shows a fixed message instead of the exception text. Not-found and
            // inactive products show their own messages.
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        // The entry product is replaced only when a product came back, so a failed or empty search
        // keeps the previous one.
        if (produto != null) {
            vo.setProdutoEntrada(produto);
        }
    }

    /**
     * Looks up a product from the typed text. Text that is empty or only spaces clears the entry
     * product. Not-found shows "Produto Inexistente!", while service and inactive-product failures
     * share a generic message; in each failure case the entry product is left as it was.
     */
    private void findProduto(Object aValue, DeParaFornecedorItem vo) {

        try {
            String aux = aValue.toString();
            if ((aux) != null && aux.trim().length() > 0) {
                vo.setProdutoEntrada(ProdutoUtilities.findProduto(aux));
            } else {
                vo.setProdutoEntrada(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
    }
}
