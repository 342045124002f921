/*
 * Single-column table model listing PreProcedimento descriptions. The descriptions can be edited
 * in place whenever the panel shown in the main frame is in a state other than 0.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.PreProcedimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

public class PreProcedimentoTableModel extends StandardTableModel {

    public PreProcedimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // State 0 of the current BasePanel makes the column read-only; any other state makes every
        // cell editable. The cast expects that panel to be a BasePanel.
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        if (basePanel.getCurrentState() == 0) {
            return false;
        }else{
            return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreProcedimento vo = (PreProcedimento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            default:
                return vo;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The edited text is written straight to the row's description, so the row object changes
        // as soon as the table hands over the edit.
        PreProcedimento vo = (PreProcedimento) getObject(row);
        switch (column) {
            case 0:
                vo.setDescricao((String) aValue);
                break;
        }
    }
}
