/*
 * Shows a list of GrupoFuncoesProdutivasFormulacoes as a four-column grid: group id, group
 * description, active flag and quantity. getColumnClass tells the table which renderer and editor
 * each column gets. isCellEditable opens only the active and quantity columns. setValueAt writes
 * those two edits straight back into the same row object.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivasFormulacoes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class GrupoFuncoesProdutivasTableModel extends StandardTableModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public GrupoFuncoesProdutivasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2 as Boolean gives a checkbox, and column 3 as Integer gives an integer editor.
        // setValueAt relies on these types when it casts the edited value.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Integer.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the active flag (2) and quantity (3) can be edited. Ids and descriptions come from
        // the linked group and stay read-only.
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        GrupoFuncoesProdutivasFormulacoes vo = (GrupoFuncoesProdutivasFormulacoes) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no linked group shows 0 as its id and an empty string as its
                // description, not a blank cell.
                if (vo != null && vo.getGrupoFuncoes() != null) {
                    return vo.getGrupoFuncoes().getIdentificador();
                }
                return 0l;
            case 1:
                if (vo != null && vo.getGrupoFuncoes() != null) {
                    return vo.getGrupoFuncoes().getDescricao();
                }
                return "";
            case 2:

                // The active flag is stored as a Short. A value of 1 shows as a ticked box, and
                // any other value, or a missing row, shows unticked.
                return ((vo != null) && (vo.getAtivo().shortValue() == 1)) ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                if (vo != null && vo.getQuantidade() != null) {
                    return vo.getQuantidade();
                }
                return 0;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        GrupoFuncoesProdutivasFormulacoes vo = (GrupoFuncoesProdutivasFormulacoes) getObject(row);
        switch (column) {
            case 2:
                Short flag;
                // The checkbox gives a Boolean, which is turned back into the stored Short: true
                // becomes 1 and false becomes 0.
                if ((Boolean) aValue) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                vo.setAtivo(flag);
                break;
            case 3:
                // The value arrives as an Integer because column 3 is declared as Integer.class.
                vo.setQuantidade((Integer) aValue);
                break;
        }
    }
}
