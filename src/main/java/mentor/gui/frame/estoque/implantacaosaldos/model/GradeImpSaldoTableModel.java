/*
 * Shows the grades of one implantation item in three columns: the colour name, the manufacturing
 * lot code and the quantity. Only the quantity, typed Double, is editable, and edits are written
 * straight into the row's GradeItemImpSaldo.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the GradeItemImpSaldo of an item; only the quantity is typed.
 */
public class GradeImpSaldoTableModel extends StandardTableModel {

    public GradeImpSaldoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 2 ? Double.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemImpSaldo vo = (GradeItemImpSaldo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Colour and lot cells stay empty when the grade has no colour or lot, rather than
                // failing.
                return vo.getGradeCor() != null && vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 1:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemImpSaldo vo = (GradeItemImpSaldo) getObject(rowIndex);
        if (columnIndex == 2) {
            // A cleared cell stores 0.0, so the quantity is never null after an edit; the cast
            // relies on column 2 being declared Double.
            vo.setQuantidade(aValue != null ? (Double) aValue : 0.0);
        }
    }
}
