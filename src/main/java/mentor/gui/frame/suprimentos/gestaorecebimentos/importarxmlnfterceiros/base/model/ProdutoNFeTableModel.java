/*
 * Backs a Swing table whose rows are DeParaFornecedorItem objects, each pairing an item read from
 * an imported NF-e XML with an entry product, a nature of operation and a fiscal model. getValueAt
 * shows the item's code and XML description, plus the linked product's identifier, auxiliary code
 * and name. The product link is changed in two ways: setValueAt takes a typed identifier or
 * auxiliary code, and the button callback action opens a product search, a barcode search or a
 * product registration dialog. Lookups go through ProdutoUtilities. When a lookup fails, the error
 * is logged and shown in a dialog, and the row keeps its previous product.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.CadastrarProdutoImpNotaFrame;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ProdutoNFeTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ProdutoNFeTableModel.class);

    /**
     * Every element of the list must be a DeParaFornecedorItem, since each accessor casts the row
     * object to that type.
     */
    public ProdutoNFeTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 5 to 7 are rendered as buttons and 8 and 9 as combo boxes. Any column outside 0 to 9
     * falls back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButtonColumn.class;
            case 6:
                return ContatoButtonColumn.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return ContatoComboBox.class;
            case 9:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Button columns 5 to 7 hold no value and fall to the default branch, returning null.
        DeParaFornecedorItem vo = (DeParaFornecedorItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                return vo.getDescricaoXML();
            case 2:
                // With no linked product the identifier column shows 0 rather than an empty cell.
                if (vo.getProdutoEntrada() == null) {
                    return 0;
                }
                return vo.getProdutoEntrada().getIdentificador();
            case 3: {
                // With no product, control continues into case 4, which then also finds no product
                // and returns an empty string.
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getCodigoAuxiliar();
                }
            }
            case 4: {
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getNome();
                }
                return "";
            }
            case 8:
                return vo.getNaturezaOperacao();
            case 9:
                return vo.getModeloFiscal();
            default:
                return null;

        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        DeParaFornecedorItem vo = (DeParaFornecedorItem) obj;
        Produto produto = null;

        switch (column) {
            // Columns 2 and 3 share one lookup, so a typed identifier and a typed auxiliary code
            // are both passed as text to the same product search.
            case 2:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 3:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 8:
                // A null choice in the nature combo is ignored, keeping the current nature.
                if (aValue != null) {
                    vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                }
                break;
            case 9:
                // Unlike column 8, a null here is stored, so the fiscal model can be cleared.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0, 1 and 4 are read-only, because the code, XML description and product name are
        // only displayed.
        if (columnIndex == 2) {
            return true;
        }
        if (columnIndex == 3) {
            return true;
        }
        if (columnIndex == 5) {
            return true;
        }
        if (columnIndex == 6) {
            return true;
        }
        if (columnIndex == 7) {
            return true;
        }
        if (columnIndex == 8) {
            return true;
        }
        // The fiscal model can only be chosen once both a nature of operation and an entry product
        // are set on the row.
        if (columnIndex == 9) {
            DeParaFornecedorItem vo = (DeParaFornecedorItem) getObject(rowIndex);
            if (vo.getNaturezaOperacao() != null && vo.getProdutoEntrada() != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the ten indexes handled in getColumnClass and getValueAt.
        return 10;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        DeParaFornecedorItem vo = (DeParaFornecedorItem) obj;
        Produto produto = null;

        // Only columns 5, 6 and 7 start a search. For any other column, produto stays null and the
        // row is untouched.
        try {
            if (columnIndex == 5) {
                produto = ProdutoUtilities.findProduto(null);
            } else if (columnIndex == 6) {
                produto = ProdutoUtilities.findProdutoPorCodigoBarras();
            } else if (columnIndex == 7) {
                // The registration dialog receives the row's element and its current product, so
                // it can prefill from the XML item or from the existing link.
                produto = CadastrarProdutoImpNotaFrame.showDialog(vo.getElement(), vo.getProdutoEntrada());
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        // A failed or cancelled search leaves produto null, so the previous link is kept rather
        // than being cleared.
        if (produto != null) {
            vo.setProdutoEntrada(produto);
        }

    }

    private void findProduto(Object aValue, DeParaFornecedorItem vo) {
        try {
            String aux = aValue.toString();
            // Blank or whitespace-only text unlinks the product. For example, clearing the code
            // cell to "  " sets the entry product to null.
            if (aux != null && aux.trim().length() > 0) {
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
