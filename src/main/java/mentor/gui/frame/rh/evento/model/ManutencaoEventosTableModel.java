/*
 * Table of ItemManutencaoEventoColaborador rows that reads everything through the item's
 * EventoColaborador: the event code and description, the collaborator's name, the reference and
 * the value. Only reference and value are editable, and edits go to the EventoColaborador, not to
 * the item itself.
 */
package mentor.gui.frame.rh.evento.model;

import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoEventosTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class};

    public ManutencaoEventosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        // Each item needs its EventoColaborador, tipoCalculoEvento, evento, colaborador and pessoa
        // set; a null link throws while the cell renders.
        ItemManutencaoEventoColaborador vo = (ItemManutencaoEventoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                return vo.getEventoColaborador().getColaborador().getPessoa().getNome();
            case 3:
                return vo.getEventoColaborador().getReferencia();
            case 4:
                return vo.getEventoColaborador().getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemManutencaoEventoColaborador vo = (ItemManutencaoEventoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.getEventoColaborador().setReferencia((Double) aValue);
                break;
            case 4:
                vo.getEventoColaborador().setValor((Double) aValue);
                break;
        }
    }
}
