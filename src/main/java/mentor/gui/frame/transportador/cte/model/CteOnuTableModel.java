/*
 * Table model for CteOnu rows, each linking a ClasProdutosPerigosos with two quantity strings.
 * Columns 0 and 1 show the class's nOnu and product name. Column 2 is editable but always reads
 * null. Columns 3 and 4 hold the quantities. The class is replaced either through action, which
 * opens a finder over the class DAO, or by a direct setValueAt on column 0, which the grid itself
 * never issues because that cell is read-only.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.CteOnu;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CteOnuTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(CteOnuTableModel.class);
    
    public CteOnuTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:return String.class;
            case 1:return String.class;
            case 2:return String.class;
            case 3:return String.class;
            case 4:return String.class;
            default:return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:return false;
            case 1:return false;
            case 2:return true;
            case 3:return true;
            case 4:return true;
            default:return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CteOnu q = (CteOnu) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no class linked, columns 0 and 1 read as null.
                if(q.getClasProdutosPerigosos() != null)
                    return q.getClasProdutosPerigosos().getnOnu();
                else
                    return null;
            case 1:
                if(q.getClasProdutosPerigosos() != null)
                    return q.getClasProdutosPerigosos().getNomeProduto();
                else
                    return null;
            case 2:
                // Nothing is stored for column 2, so it always reads null, even after an edit.
                return null;
            case 3: return q.getQtdTotalProd();
            case 4: return q.getQtdTpVolumes();
            default:return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CteOnu q = (CteOnu) getObject(row);
        switch(column){
            case 0:
                // Looks up the class by its nOnu text. Edits to columns 1 and 2 are not stored.
                q.setClasProdutosPerigosos(getClasseProdPerigoso((String) aValue));
                break;
            case 3:
                // Quantities are kept exactly as the strings that were entered, with no numeric
                // parsing or validation.
                q.setQtdTotalProd((String) aValue);
                break;
            case 4:
                q.setQtdTpVolumes((String) aValue);
                break;
        }
    }

    /**
     * Asks the service for the single class whose nOnu equals the given text. On ExceptionService
     * it shows a dialog, logs the error and returns null, which clears the row's class.
     */
    private ClasProdutosPerigosos getClasseProdPerigoso(String string) {
        ClasProdutosPerigosos vo = null;
        try {
            vo = (ClasProdutosPerigosos) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getClasProdutosPerigososDAO(), "nOnu", string, 0);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar a classe de produtos perigosos.");
            logger.error(ex.getClass(),ex);
        }
        return vo;
    }

    @Override
    public void action(JTable table, int row, int column) {
        CteOnu q = (CteOnu) getObject(row);
        q.setClasProdutosPerigosos((ClasProdutosPerigosos) FinderFrame.findOne(DAOFactory.getInstance().getClasProdutosPerigososDAO()));
    }
}
