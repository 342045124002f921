/*
 * Table model whose rows are Object arrays holding an item in element 0 and a Short flag in
 * element 1. Column 0 shows the freight component description read-only, and column 1 shows the
 * flag as a check box and writes it back into the same array as 1 or 0. As a button-column
 * listener, action opens a finder for a freight calculation table and stores the pick on the row's
 * first element.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

public class ItemCompFreteRemDestTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ItemCompFreteRemDestTableModel.class);

    public ItemCompFreteRemDestTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 1, the flag check box, can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Object vo[] = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Six columns are declared, but getValueAt fills only 0 and 1; columns 2 to 5 show null.
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // vo[0]: item do componente de frete; vo[1]: flag 1/0 exibida como booleano
        Object vo[] = (Object[]) getObject(rowIndex);
        ItemCompFreteRemDest i = (ItemCompFreteRemDest) vo[0];
        switch (columnIndex) {
            case 0:
                // A null description is shown as an empty string rather than null.
                if (i.getComponenteFrete().getDescricao() != null) {
                    return i.getComponenteFrete().getDescricao();
                }
                return "";
            case 1: {
                // A null flag and any value other than 1 both show as unchecked; 0 or 2 give
                // false.
                Short ativo = (Short) vo[1];
                if (ativo != null && ativo == 1) {
                    return true;
                }
                return false;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object vo[] = (Object[]) getObject(row);
        ItemCompFreteRemDest i = (ItemCompFreteRemDest) vo[0];
        switch (column) {
            case 1: {
                // The check box state is stored back into element 1 of the row array, true as 1
                // and false as 0.
                vo[1] = (Boolean) aValue ? (short) 1 : (short) 0;
                break;
            }
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        Object vo[] = (Object[]) getObject(row);
        ValorTpConjTranspCompFrete i = (ValorTpConjTranspCompFrete) vo[0];
        i.setTabelaCalculoFrete(
                (TabelaCalculoFrete) FinderFrame.findOne(
                        CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete()));
    }

}
