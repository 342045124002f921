/*
 * Read-only rows of IntegracaoComProducaoItem for the columns of IntegrandoComProdItemColumnModel:
 * the item's identifier, then the identifier and date of its LoteContabil.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoComProdItemTableModel extends StandardTableModel {

    public IntegrandoComProdItemTableModel(List objects) {
        super(objects);
    }

    /**
     * Column types Long, Long, Date follow the identifiers and the batch date read in getValueAt;
     * any other index is Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IntegracaoComProducaoItem vo = (IntegracaoComProducaoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An item not yet tied to a LoteContabil shows empty batch and date cells instead
                // of failing, the same check being repeated for column 2.
                return vo.getLoteContabil() != null ? vo.getLoteContabil().getIdentificador() : null;
            case 2:
                return vo.getLoteContabil() != null ? vo.getLoteContabil().getDataLote() : null;
        }
        return null;
    }
}
