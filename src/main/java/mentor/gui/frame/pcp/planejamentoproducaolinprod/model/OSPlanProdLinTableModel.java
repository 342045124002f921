/*
 * Table model for the service orders a line-production plan generated, one row per production
 * line. Each row is the line object. Every column except the observation is read from and written
 * to the service order linked to that line, so each row must have its order set.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The service orders the plan made (OSPlanProdLinColumnModel), one a production line; the
 * quantities typed are the OS's reference and planned ones.
 */
public class OSPlanProdLinTableModel extends StandardTableModel {

    public OSPlanProdLinTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 6:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the reference quantity and the planned quantity can be changed; id, code, forecast
        // date, hours and observation are for display.
        return columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProducaoOSLinProd i = (ItemPlanProducaoOSLinProd) getObject(rowIndex);
        OrdemServicoProdLinhaProd os = i.getOrdemServicoProdLinProd();
        switch (columnIndex) {
            case 0:
                return os.getIdentificador();
            case 1:
                return os.getCodigo();
            case 2:
                return os.getDataPrevisao();
            case 3:
                return os.getTotalHoras();
            case 4:
                return os.getQuantidadeRefPrevProd();
            case 5:
                return os.getQuantidadePrevProd();
            case 6:
                // The observation comes from the line itself, not from its order.
                return i.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OrdemServicoProdLinhaProd os = ((ItemPlanProducaoOSLinProd) getObject(rowIndex)).getOrdemServicoProdLinProd();
        if (columnIndex == 4) {
            // Edits change the order object directly; no totals are recalculated and no row event
            // is fired here.
            os.setQuantidadeRefPrevProd((Double) aValue);
        } else if (columnIndex == 5) {
            os.setQuantidadePrevProd((Double) aValue);
        }
    }
}
