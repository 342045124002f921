/*
 * Editable table model for ItemCteDocAnt rows, each pairing a ComponenteFrete with a value. The
 * component is set in one of two ways: typing an id into column 0 loads it by primary key, and
 * pressing the button in column 2 opens a finder. Both paths go through pesquisarComponenteFrete.
 * A failed lookup is logged and shown in a dialog, and its null result still replaces the row's
 * component.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CteDocAntCompFreteTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(this.getClass());

    public CteDocAntCompFreteTableModel(List objects) {
        super(objects);
    }
    /**
     * Column 1 is read-only because the description comes from the chosen component. Columns 0, 2
     * and 3 accept input.
     */
    boolean[] canEdit = new boolean[]{true, false, true,true};
    /**
     * Column 2 is typed as ContatoButtonColumn so the table hosts the search button there. The
     * edited value in column 3 is cast to Double.
     */
    Class[] types = new Class[]{Long.class, String.class, ContatoButtonColumn.class, Double.class };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column 2 falls to the default and reads null, because it only holds the button.
        ItemCteDocAnt vo = (ItemCteDocAnt) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getComponenteFrete() != null) {
                    return vo.getComponenteFrete().getIdentificador();
                } else {
                    return 0l;
                }
            case 1:
                if (vo.getComponenteFrete() != null) {
                    return vo.getComponenteFrete().getDescricao();
                } else {
                    return "";
                }
            case 3:
                    return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemCteDocAnt vo = (ItemCteDocAnt) getObject(row);
        switch (column) {
            case 0:
                if (aValue != null) {
                    // A non-null typed id replaces the component with the lookup result, which is
                    // null when the lookup throws. A null value leaves the current component
                    // unchanged.
                    vo.setComponenteFrete(pesquisarComponenteFrete((Long) aValue));
                }
                break;
            case 3:
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
                break;

        }
    }

    /**
     * Invoked by the button column. Only column 2 reacts, and the finder's result replaces the
     * current component without any check.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemCteDocAnt vo = (ItemCteDocAnt) getObject(row);
        if (column == 2) {
            vo.setComponenteFrete(pesquisarComponenteFrete(null));
        }
    }

    /**
     * A non-null id does a direct primary-key fetch, and a null id opens the interactive finder.
     * ExceptionService is caught here, logged and reported, and null is returned, so callers never
     * see the exception.
     */
    private ComponenteFrete pesquisarComponenteFrete(Long idComponente) {
        ComponenteFrete componenteFrete = null;
        try {
            if (idComponente != null) {
                componenteFrete = (ComponenteFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOComponenteFrete(), idComponente);
            } else {
                componenteFrete = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Componente Frete!");
        }
        return componenteFrete;
    }
}
