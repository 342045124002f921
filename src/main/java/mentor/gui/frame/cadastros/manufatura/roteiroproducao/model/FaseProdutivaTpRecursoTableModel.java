package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The resources a phase takes for each unit made, in the columns of
 * FaseProdutivaTpRecursoColumnModel: the identifier, the resource type (which no record holds, so
 * it stays blank), the quantities of resources and of hours, and whether it is active; the
 * quantities and the flag are edited.
 */
public class FaseProdutivaTpRecursoTableModel extends StandardTableModel {

    private static final Class[] TIPOS = {Long.class, String.class, Double.class, Double.class, Boolean.class};

    public FaseProdutivaTpRecursoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TIPOS.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaseProdutivaTpRecurso vo = (FaseProdutivaTpRecurso) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 2:
                return vo.getQuantidadeRecursos();
            case 3:
                return vo.getQuantidadeHoras();
            case 4:
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        FaseProdutivaTpRecurso vo = (FaseProdutivaTpRecurso) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidadeRecursos((Double) aValue);
                break;
            case 3:
                vo.setQuantidadeHoras((Double) aValue);
                break;
            default:
                vo.setAtivo((Boolean) aValue ? 1 : 0);
        }
    }
}
