/*
 * Table model for the production items of a production line order; each row is a
 * TempOSLinhaProducao shown as product, colour, production type, stock centre, manufacturing lot
 * and the real and reference quantities. Only the two quantity columns take edits, and setValueAt
 * writes them straight into the row object, so the edits live in the list given to the
 * constructor.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;

public class ItemProducaoTableModel extends StandardTableModel {

    /**
     * Indexed by column: only columns 5 and 6, the quantities, are editable, and both arrays must
     * keep the seven entries getColumnCount returns.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, true, true};
    Class[] types = new Class[]{String.class, String.class, String.class, Object.class, Object.class, Double.class, Double.class};

    public ItemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        TempOSLinhaProducao vo = (TempOSLinhaProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 1:
                return vo.getGradeCor().getCor().getNome();
            case 2:
                // The production type is optional, so a row without one shows an empty cell
                // instead of failing.
                return vo.getTipoProducao() != null ? vo.getTipoProducao().getDescricao() : null;
            case 3:
                return vo.getCentroEstoque();
            case 4:
                return vo.getLoteFabricacao();
            case 5:
                return vo.getQuantidadeReal();
            case 6:
                return vo.getQuantidadeReferencia();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TempOSLinhaProducao vo = (TempOSLinhaProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // A cleared cell is stored as 0.0 rather than null; columns other than 5 and 6 are
                // ignored.
                vo.setQuantidadeReal(aValue != null ? (Double) aValue : 0.0);
                break;
            case 6:
                vo.setQuantidadeReferencia(aValue != null ? (Double) aValue : 0.0);
                break;
        }
    }
}
