/*
 * Read-only table model for lot balances. Each SaldoEstoqueGeral row is shown through its
 * loteFabricacao, which supplies identifier, lot code and both dates, while quantidade and valor
 * come from the balance itself. The column count, canEdit and types arrays are fixed at six to
 * match ConsultaLoteColumnModel.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ConsultaLoteTableModel extends StandardTableModel {

    protected static final Logger logger = Logger.getLogger(ConsultaLoteTableModel.class);

    public ConsultaLoteTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * Indexes 3 and 4 are declared Date so the table can render the fabrication and expiry dates
     * as dates and not as text.
     */
    Class[] types = new Class[]{
        Long.class, String.class, Double.class, Date.class, Date.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaldoEstoqueGeral vo = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0, 1, 3 and 4 all read from getLoteFabricacao(), so each row needs a
                // non-null lot for those cells.
                return vo.getLoteFabricacao().getIdentificador();
            case 1:
                return vo.getLoteFabricacao().getLoteFabricacao();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getLoteFabricacao().getDataFabricacao();
            case 4:
                return vo.getLoteFabricacao().getDataValidade();
            case 5:
                return vo.getValor();
            default:
                return null;
        }
    }
}
