/*
 * Shows OpcoesRelatorioInspecaoVeicular rows: the linked Nodo's identifier and description, a
 * search button, and editable Processo and Revisão text. A click on the button in column 2 makes
 * action open a finder over the Nodo DAO and attach the chosen node to the row. Text edits go
 * through setValueAt. Both paths change the row objects held in the list given to the constructor.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class OpcoesRelatorioInspecaoVeicularTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public OpcoesRelatorioInspecaoVeicularTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Node id and description are read-only because they come from the selected Nodo; the
        // button and both text columns are editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Column 2 reports ContatoButtonColumn, the class used for the search-button cell.
                return ContatoButtonColumn.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesRelatorioInspecaoVeicular vo = (OpcoesRelatorioInspecaoVeicular) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Without a node, the id cell is null but the description cell is an empty string.
                if (vo.getNodo() != null) {
                    return vo.getNodo().getIdentificador();
                }
                return null;
            case 1:
                if (vo.getNodo() != null) {
                    return vo.getNodo().getDescricao();
                }
                return "";
            case 3:
                if (vo.getProcesso() != null) {
                    return vo.getProcesso();
                }
                return "";
            case 4:
                if (vo.getRevisao() != null) {
                    return vo.getRevisao();
                }
                return "";
        }

        // Column 2, the button, and any unknown index have no value.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = this.getObjects().get(row);
        OpcoesRelatorioInspecaoVeicular vo = (OpcoesRelatorioInspecaoVeicular) obj;
        // Columns 0 to 2 are ignored here, because the node changes only through action.
        switch (column) {
            case 3:
                vo.setProcesso((String) aValue);
                break;
            case 4:
                vo.setRevisao((String) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        OpcoesRelatorioInspecaoVeicular vo = (OpcoesRelatorioInspecaoVeicular) getObject(row);
        // Clicks on any other column are ignored.
        if (column == 2) {
            buscarNodo(vo);

        }
    }

    private void buscarNodo(OpcoesRelatorioInspecaoVeicular vo) {
        // A null result from findOne leaves the row's current node unchanged.
        Nodo nodo = (Nodo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAONodo());
        if (nodo != null) {
            vo.setNodo(nodo);
        }
    }
}
