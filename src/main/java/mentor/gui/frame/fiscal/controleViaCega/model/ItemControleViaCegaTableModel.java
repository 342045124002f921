/*
 * Shows a list of ItemControleViaCega rows as a seven-column table: sequence, numeroAidf, document
 * model, series, a button column, and the person's state registration and name. Reads substitute
 * placeholders for null fields, and writes cast the incoming value to each field's type. Clicking
 * the button in column 4 calls action, which looks up a person through PessoaUtilities and stores
 * it on that row's item. Lookup errors are logged and shown in a dialog, and a fixed per-column
 * array decides which cells can be edited.
 */
package mentor.gui.frame.fiscal.controleViaCega.model;

import com.touchcomp.basementor.model.vo.ItemControleViaCega;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ItemControleViaCegaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Indexed by column. Columns 1 to 4 are editable, while 0, 5 and 6 are read-only. The length
     * of 7 must match getColumnCount, because isCellEditable indexes this array directly.
     */
    private boolean[] editable = new boolean[]{false, true, true, true, true, false, false};

    public ItemControleViaCegaTableModel(List objects) {
        super(objects);
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // rowIndex is the row whose button was clicked. The item fetched for it is the one whose
        // person gets replaced.
        ItemControleViaCega item = (ItemControleViaCega) getObject(rowIndex);
        setItemControleViaCega(item);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 4 reports ContatoButtonColumn so the table treats it as a button column wired to
        // action. Any index outside 0 to 6 falls through to Object.
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return ContatoButtonColumn.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemControleViaCega item = (ItemControleViaCega) getObjects().get(rowIndex);
        // Null fields become placeholders: sequence 1, numeroAidf 0, and the text columns "".
        // Column 4 breaks out to the final return null because the button cell holds no value of
        // its own.
        switch (columnIndex) {
            case 0:
                if (item.getSequencia() != null) {
                    return item.getSequencia();
                } else {
                    return 1;
                }
            case 1:
                if (item.getNumeroAidf() != null) {
                    return item.getNumeroAidf();
                } else {
                    return 0;
                }
            case 2:
                if (item.getModeloDocFiscal() != null) {
                    return item.getModeloDocFiscal();
                } else {
                    return "";
                }
            case 3:
                if (item.getSerie() != null) {
                    return item.getSerie();
                } else {
                    return "";
                }
            case 4:
                break;
            case 5:
                if (item.getPessoa() != null) {
                    // Columns 5 and 6 both read from the row's Pessoa: the state registration from
                    // its complemento, and the name.
                    return item.getPessoa().getComplemento().getInscEst();
                } else {
                    return "";
                }
            case 6:
                if (item.getPessoa() != null) {
                    return item.getPessoa().getNome();
                } else {
                    return "";
                }
            default:
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemControleViaCega item = (ItemControleViaCega) this.getObject(rowIndex);
        // Each cast assumes the editor supplies the column's declared type, and a mismatched value
        // throws ClassCastException. Columns 5 and 6 both replace the whole Pessoa, and column 4
        // is ignored.
        switch (columnIndex) {
            case 0:
                item.setSequencia((Short) aValue);
                break;
            case 1:
                item.setNumeroAidf((Long) aValue);
                break;
            case 2:
                item.setModeloDocFiscal((ModeloDocFiscal) aValue);
                break;
            case 3:
                item.setSerie((String) aValue);
                break;
            case 5:
                item.setPessoa((Pessoa) aValue);
                break;
            case 6:
                item.setPessoa((Pessoa) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the column decides editability; every row behaves the same.
        return editable[columnIndex];
    }

    /**
     * Calls findPessoa with a null argument and stores the result as the item's person. If any of
     * the three checked exceptions is thrown, setPessoa is skipped, so the item keeps its previous
     * person and the user sees the error message.
     */
    private void setItemControleViaCega(ItemControleViaCega item) {
        try {
            item.setPessoa(PessoaUtilities.findPessoa(null));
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
    }
}
