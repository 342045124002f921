/*
 * Read-only table model listing cost-center postings, one LancamentoCentroCusto per row, with five
 * columns: identifier, posting date, product/colour, cost center and quantity.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancCtoCustoTableModel extends StandardTableModel {

    /**
     * Column classes indexed by column number; the order must match the cases in getValueAt.
     */
    Class[] types = new Class[]{Long.class, Date.class, String.class, String.class, Double.class};

    public LancCtoCustoTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Any index of 5 or more falls outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCentroCusto vo = (LancamentoCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2:
                // Produces "product name/colour name", for example "Shirt/Blue".
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome() + "/" + vo.getGradeCor().getCor().getNome();
            case 3:
                // Returns the CentroCusto object itself, not its code or name.
                return vo.getCentroCusto();
            case 4:
                return vo.getQuantidade();
        }
        return null;
    }
}
