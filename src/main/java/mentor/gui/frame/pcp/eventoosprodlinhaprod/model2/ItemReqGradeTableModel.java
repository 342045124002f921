package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;

import java.util.List;

import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2.ItemReqGradeSobEncTableModel;

/**
 * The requisition grades of a production line event: the same columns as those of the made to
 * order event, with the colour picked in its combo.
 */
public class ItemReqGradeTableModel extends ItemReqGradeSobEncTableModel {

    public ItemReqGradeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 5) {
            return ((GradeItemRequisicao) getObject(rowIndex)).getGradeCor();
        }
        return super.getValueAt(rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 5) {
            // Another colour has other lots and balances.
            GradeItemRequisicao g = (GradeItemRequisicao) getObject(rowIndex);
            g.setGradeCor((GradeCor) aValue);
            g.setLoteFabricacao(null);
            clearCacheSaldos();
            refresh();
            return;
        }
        super.setValueAt(aValue, rowIndex, columnIndex);
    }
}
