/*
 * Backs an editable grid in which each row is an ItemProdNFCTeInf, the per-CTe quantity and value,
 * linked to a shared ItemProdNFCTe that holds the issuing person and the product code and name.
 * Reads and writes for columns 0 to 4 go to the linked item, and columns 5 and 6 go to the row
 * itself. When the row has no linked item, an edit or a button click creates a blank one first.
 * After the person or the product code changes, the row is swapped to the item that UtilCte finds
 * or saves for that pair. Lookup failures are logged and shown in an error dialog, and the edit
 * still goes ahead.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Also acts as the button listener for the grid, so a click in a button column reaches action with
 * the clicked row.
 */
public class ItemProdNFCteTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final Logger logger = Logger.getLogger(ItemProdNFCteTableModel.class);

    public ItemProdNFCteTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes follow the values from getValueAt: a Long person identifier, four text
     * columns, and Double quantity and value.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only the person name column is read-only, because it is derived from the identifier typed in
     * column 0.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // getObject must return an ItemProdNFCTeInf, and the cast fails for any other row type.
        // The linked item may be null on a new row, so each item-based column checks it and yields
        // null.
        ItemProdNFCTeInf itemProdNFCTeInf = (ItemProdNFCTeInf) getObject(rowIndex);
        ItemProdNFCTe itemProdNFCTe = itemProdNFCTeInf.getItemProdNFCte();
        switch (columnIndex) {
            case 0:
                if ((itemProdNFCTe != null) && (itemProdNFCTe.getPessoa() != null)) {
                    return (itemProdNFCTe.getPessoa().getIdentificador());
                }
                return null;
            case 1:
                if ((itemProdNFCTe != null) && (itemProdNFCTe.getPessoa() != null)) {
                    return itemProdNFCTe.getPessoa().getNome();
                }
                return null;
            // Column 2 falls through to column 3, so the button column shows the product code as
            // its text.
            case 2:
            case 3:
                if (itemProdNFCTe != null) {
                    return itemProdNFCTe.getCodProduto();
                }
                return null;
            case 4:
                if (itemProdNFCTe != null) {
                    return itemProdNFCTe.getNomeProduto();
                }
                return null;
            case 5:
                return itemProdNFCTeInf.getQuantidadeTotal();
            case 6:
                return itemProdNFCTeInf.getValorTotal();
            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemProdNFCTeInf itemProdNFCTeInf = (ItemProdNFCTeInf) getObject(row);
        ItemProdNFCTe itemProdNFCTe = itemProdNFCTeInf.getItemProdNFCte();
        // The item is created and attached before the switch, so an edit on a fresh row always has
        // a target and later reads see it.
        if (itemProdNFCTe == null) {
            itemProdNFCTe = new ItemProdNFCTe();
            itemProdNFCTeInf.setItemProdNFCte(itemProdNFCTe);
        }

        switch (column) {
            case 0:
                // The cell holds a Long identifier. A failed lookup sets the person to null rather
                // than keeping the old one.
                itemProdNFCTe.setPessoa(getPessoa((Long) aValue));
                break;
            case 3:
                itemProdNFCTe.setCodProduto((String) aValue);
                break;
            case 4:
                itemProdNFCTe.setNomeProduto((String) aValue);
                break;
            case 5:
                itemProdNFCTeInf.setQuantidadeTotal((Double) aValue);
                break;
            case 6:
                itemProdNFCTeInf.setValorTotal((Double) aValue);
                break;
            default:
                break;
        }
        // This runs after an edit of the person or the product code.
        if (column == 0 || column == 3) {
            // Quantity, value and product name edits skip the lookup, because only the person and
            // the code identify the item.
            atualizaItemCteNF(itemProdNFCTeInf);
        }
    }

    /**
     * Looks up a person by identifier. Each of the three checked exceptions is logged and shown to
     * the user, and then null is returned, so callers always get either a person or null and never
     * an exception from this method.
     */
    private Pessoa getPessoa(Long idPessoa) {
        try {
            return PessoaUtilities.findPessoa(idPessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    private void atualizaItemCteNF(ItemProdNFCTeInf itemProdNFCTeInf) {
        // The lookup runs only when both keys are set and the code has visible text. For example,
        // a code of "  " trims to length 0 and is skipped, so the row keeps its unsaved item.
        if (itemProdNFCTeInf.getItemProdNFCte() != null && itemProdNFCTeInf.getItemProdNFCte().getPessoa() != null
                && (itemProdNFCTeInf.getItemProdNFCte().getCodProduto() != null) && (itemProdNFCTeInf.getItemProdNFCte().getCodProduto().trim().length() > 0)) {
            try {
                // The row now points at the item that was found or saved, and the temporary item
                // built in setValueAt is dropped along with its product name. If the service
                // fails, the row keeps the temporary item.
                itemProdNFCTeInf.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(itemProdNFCTeInf.getItemProdNFCte().getPessoa(),
                        itemProdNFCTeInf.getItemProdNFCte().getCodProduto()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os dados referente ao item da NF.");
            }
        }
    }

    /**
     * Runs for any button column click. It makes sure the row has an item, then sets the person to
     * the result of a lookup with a null identifier.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemProdNFCTeInf itemProdNFCTeInf = (ItemProdNFCTeInf) getObject(row);
        ItemProdNFCTe itemProdNFCTe = itemProdNFCTeInf.getItemProdNFCte();
        if (itemProdNFCTe == null) {
            itemProdNFCTe = new ItemProdNFCTe();
            itemProdNFCTeInf.setItemProdNFCte(itemProdNFCTe);
        }
        itemProdNFCTe.setPessoa(getPessoa(null));
    }

}
