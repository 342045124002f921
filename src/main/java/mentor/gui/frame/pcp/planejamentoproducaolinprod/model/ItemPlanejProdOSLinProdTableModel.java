/*
 * Table model for the production lines of one planned product, each line holding a route, a
 * formulation, a start date, a quantity and a generate-OS flag. Values are read from and written
 * straight to the line object, and setValueAt neither recalculates anything nor fires a row event.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * The production lines of a planned product (ItemPlanejProdOSLinProdColumnModel): route,
 * formulation, start, quantity and whether its OS is generated; a line whose OS was made is read
 * only.
 */
public class ItemPlanejProdOSLinProdTableModel extends StandardTableModel {

    public ItemPlanejProdOSLinProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Boolean.class;
            default:
                // The route and formulation columns hold the entities themselves, typed as Object.
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability is decided per row, not per column: every cell stays open until the line is
        // linked to a service order.
        return ((ItemPlanProducaoOSLinProd) getObject(rowIndex)).getOrdemServicoProdLinProd() == null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProducaoOSLinProd i = (ItemPlanProducaoOSLinProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getRoteiroProducao();
            case 1:
                return i.getGradeFormulaProduto();
            case 2:
                return i.getDataInicioProd();
            case 3:
                return i.getQuantidade();
            case 4:
                // A null flag reads as unchecked.
                return i.getGerarOS() != null && i.getGerarOS() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemPlanProducaoOSLinProd i = (ItemPlanProducaoOSLinProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                i.setRoteiroProducao((RoteiroProducao) aValue);
                break;
            case 1:
                i.setGradeFormulaProduto((GradeFormulaProduto) aValue);
                break;
            case 2:
                // The date editor may deliver text or a Date; text is parsed with
                // DateUtil.strToDate and anything else is cast to Date.
                i.setDataInicioProd(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
                break;
            case 3:
                // An emptied quantity is stored as 0.0 rather than null.
                i.setQuantidade(aValue != null ? (Double) aValue : 0.0);
                break;
            case 4:
                // The flag is stored as 1 only for Boolean.TRUE; null or false gives 0.
                i.setGerarOS((short) (Boolean.TRUE.equals(aValue) ? 1 : 0));
                break;
        }
    }
}
