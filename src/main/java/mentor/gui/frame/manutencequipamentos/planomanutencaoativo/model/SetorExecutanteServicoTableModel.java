/*
 * Backs a three-column table of SetorExecutanteServicos rows showing the sector description, the
 * supplier name and a "Pesquisar" button. Only the button cell can be edited, and only while the
 * current body panel's state is not 0. Clicking the button runs action, which opens a supplier
 * finder and writes the result straight onto the row object, because setValueAt stores nothing.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

public class SetorExecutanteServicoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public SetorExecutanteServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Requires the main frame's body content to be a BasePanel, or this cast throws
        // ClassCastException.
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // State 0 locks every cell, including the button.
        if (basePanel.getCurrentState() == 0) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return ContatoButtonColumn.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be SetorExecutanteServicos, and column 0 also needs a non-null setor
        // executante.
        SetorExecutanteServicos vo = (SetorExecutanteServicos) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSetorExecutante().getDescricao();
            case 1:
                // A row with no supplier shows an empty cell instead of failing.
                if (vo.getFornecedor() != null) {
                    return vo.getFornecedor().getPessoa().getNome();
                }
                break;
            case 2:
                // This fixed caption is drawn on the button cell.
                return "Pesquisar";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        SetorExecutanteServicos vo = (SetorExecutanteServicos) this.getObject(rowIndex);
        // The sector is checked first because it supplies the fallback fornecedor used below.
        if (vo.getSetorExecutante() != null) {
            Fornecedor fornecedor = (Fornecedor) FinderFrame.findOne(DAOFactory.getInstance().getFornecedorDAO());
            if (fornecedor == null) {
                ContatoDialogsHelper.showError("Fornecedor não encontrado!");
                // A null finder result resets the row to the sector's own fornecedor, replacing
                // any supplier chosen earlier.
                vo.setFornecedor(vo.getSetorExecutante().getFornecedor());
            } else {
                vo.setFornecedor(fornecedor);
            }
        } else {
            DialogsHelper.showInfo("Informe um setor executante!");
        }
    }
}
