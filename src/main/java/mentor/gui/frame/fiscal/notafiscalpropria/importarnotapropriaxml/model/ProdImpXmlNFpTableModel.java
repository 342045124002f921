/*
 * Shows a list of own-invoice items as four columns: product id, auxiliary code, product name and
 * fiscal model. Only the fiscal model column can be edited. Picking a model copies its financial
 * flag and its ISS-withheld flag onto the item, so the grid's editor drives those item settings.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ProdImpXmlNFpTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ProdImpXmlNFpTableModel.class);

    public ProdImpXmlNFpTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getModeloFiscal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The row is read straight from the backing list, so the caller must pass a model index,
        // not a view index.
        Object obj = getObjects().get(row);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) obj;

        switch (column) {
            case 3:
                // A null choice is ignored, so the item keeps its previous fiscal model and flags.
                if (aValue == null) {
                    break;
                }
                vo.setModeloFiscal((ModeloFiscal) aValue);
                // The two derived flags are read back from the model just assigned, so they must
                // come after the assignment.
                vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
                // The flag is normalized to 1 or 0: a model value of 1 gives 1, and any other
                // value, such as 0 or 2, gives 0.
                vo.setIssRetido(vo.getModeloFiscal().getIssRetido().equals((short) 1) ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 ? true : false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
