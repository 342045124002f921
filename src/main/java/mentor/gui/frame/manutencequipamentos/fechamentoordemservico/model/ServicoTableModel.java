/*
 * Table model for the services of a procedure, with an editable execution state and a read-only
 * service description. It uses the labels of ProcedimentosTableModel.EXECUTADO, so a given code
 * shows the same word here as in the procedures table.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import java.util.Arrays;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ServicoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{true, false};
    Class[] types = new Class[]{String.class, String.class};

    public ServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ServicoProcedimento vo = (ServicoProcedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Code to label, e.g. code 0 shows "Sim"; an unset code shows an empty cell.
                return vo.getExecutado() != null ? ProcedimentosTableModel.EXECUTADO[vo.getExecutado()] : null;
            case 1:
                return vo.getServico() != null ? vo.getServico().getDescricao() : null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ServicoProcedimento vo = (ServicoProcedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Only column 0 is written back: the label's index in EXECUTADO becomes the stored
                // code, e.g. "Não" gives 1.
                vo.setExecutado((short) Arrays.asList(ProcedimentosTableModel.EXECUTADO).indexOf(aValue));
                break;
        }
    }
}
