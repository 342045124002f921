/*
 * Backs an eleven-column table whose rows are OutrasObrigLivroFiscal objects: getValueAt turns
 * each row's adjustment type, product and ICMS amounts into cells and setValueAt writes edits back
 * to the same object. Product cells take a typed identifier or auxiliary code resolved through
 * ProdutoUtilities, and the action callback for button columns 1 and 5 opens a lookup for an
 * adjustment type or a product. Lookup failures are logged and shown as error dialogs.
 */
package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class OutrasObrigacoesLivroFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(OutrasObrigacoesLivroFiscalTableModel.class);

    public OutrasObrigacoesLivroFiscalTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 and 4 are read-only because they only display the adjustment type and product name
     * set by the lookups; indexes outside 0 to 10 are not editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    /**
     * Columns 1 and 5 are declared as ContatoButton for the lookup buttons, 6 to 9 as Double
     * amounts and 10 as Boolean for the manual flag.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return ContatoButton.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Cells are read from the row object on each call, so lookup results appear once the table
        // repaints; columns 0, 2, 3 and 4 give an empty string when nothing is linked, and button
        // columns 1 and 5 give null.
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getTipoAjusteIcmsDocFiscal() != null) return vo.getTipoAjusteIcmsDocFiscal().toString();
                else return "";
            case 1:
                return null;
            case 2:
                if (vo.getProduto() != null) return vo.getProduto().getIdentificador();
                else return "";
            case 3:
                if (vo.getProduto() != null) return vo.getProduto().getCodigoAuxiliar();
                else return "";
            case 4:
                if (vo.getProduto() != null) return vo.getProduto().getNome();
                else return "";
            case 5:
                return null;
            case 6:
                return vo.getVlrBCIcmsIcmsST();
            case 7:
                return vo.getAliquotaIcms();
            case 8:
                return vo.getVlrIcmsIcmsST();
            case 9:
                return vo.getVlrOutros();
            // Shown checked only when the stored short equals 1.
            case 10:
                return vo.getAjusteManual().equals((short)1);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObjects().get(row);
        // Columns 0, 1, 4 and 5 have no case, so writes to them are ignored; columns 6 to 9 cast
        // the value to Double and store it.
        switch (column) {
            // The identifier and auxiliary-code columns both send the typed text to the same
            // lookup, which replaces the whole linked product.
            case 2:
                findProduto(aValue, vo);
                break;
            case 3:
                findProduto(aValue, vo);
                break;
            case 6:
                vo.setVlrBCIcmsIcmsST((Double) aValue);
                break;
            case 7:
                vo.setAliquotaIcms((Double) aValue);
                break;
            case 8:
                vo.setVlrIcmsIcmsST((Double) aValue);
                break;
            case 9:
                vo.setVlrOutros((Double) aValue);
                break;
            // True stores 1 and false stores 0, the reverse of the getValueAt mapping.
            case 10: {
                    Boolean manual = (Boolean) aValue;
                    if (manual) vo.setAjusteManual((short) 1);
                    else vo.setAjusteManual((short) 0);
                }
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        if (column == 1) findTipoAjuste(table, row, column);
        else if (column == 5) findProduto(table, row, column);
    }

    /**
     * Opens a finder on the adjustment-type DAO; a result is linked and the table repainted, while
     * a null result clears the row's adjustment type instead of keeping the old one.
     */
    private void findTipoAjuste(JTable table, int row, int column){
        TipoAjusteICMSDocFiscal tipoAjuste = (TipoAjusteICMSDocFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoAjusteICMSDocFiscal());
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObject(row);
        if (tipoAjuste != null) {
            vo.setTipoAjusteIcmsDocFiscal(tipoAjuste);
            table.repaint();
        } else
            vo.setTipoAjusteIcmsDocFiscal(null);
    }

    /**
     * Button-column search: ProdutoUtilities.findProduto gets null instead of typed text; a result
     * is linked and repainted, a null result clears the product, and each of the three exceptions
     * is logged with its own message while the product stays unchanged.
     */
    private void findProduto(JTable table, int row, int column){
        try {
            OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObject(row);
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null){
                vo.setProduto(produto);
                table.repaint();
            } else {
                vo.setProduto(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inativo!");
        }
    }

    private void findProduto(Object aValue, OutrasObrigLivroFiscal vo){
        try {
            // Null, empty or blank input clears the product without a lookup; "  " unlinks it,
            // while "123" is searched and, if the lookup throws, the previous product remains.
            String aux = aValue != null ? aValue.toString() : null;
            if (aux != null && aux.trim().length() > 0)
                vo.setProduto(ProdutoUtilities.findProduto(aux));
            else
                vo.setProduto(null);
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inativo!");
        }
    }
}
