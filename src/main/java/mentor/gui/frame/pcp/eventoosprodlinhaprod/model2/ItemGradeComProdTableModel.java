/*
 * Exposes communicated-production grade lines as a twelve-column table, one
 * GradeItemComunicadoProducao per row. Values are read from the grade, its parent item, the item's
 * product and the grade's lot. The stock centre column is the only one that accepts edits, and
 * these are written onto the parent item.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ItemGradeComProdTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ItemGradeComProdTableModel.class);

    public ItemGradeComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The stock centre column is the only editable one; every other cell is read-only.
        switch (columnIndex) {
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must agree with the indices 0 to 11 handled in getColumnClass and getValueAt.
        return 12;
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
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return Date.class;
            case 9:
                return Date.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            default:
                return Object.class;
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 4 is written back. The centre goes onto the parent item rather than onto the
        // grade, so any row whose grade points to the same item object also shows the new centre.
        GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 4: {
                // Expects a CentroEstoque, while getValueAt shows only that centre's description
                // text.
                grade.getItemComunicadoProducao().setCentroEstoque((CentroEstoque) aValue);
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) getObject(rowIndex);
        ItemComunicadoProducao item = grade.getItemComunicadoProducao();
        switch (columnIndex) {
            case 0: {
                return item.getProduto().getIdentificador();
            }
            case 1: {
                return item.getProduto().getCodigoAuxiliar();
            }
            case 2: {
                return item.getProduto().getNome();
            }
            case 3: {
                return item.getProduto().getUnidadeMedida().getSigla();
            }
            case 4: {
                if (item.getCentroEstoque() != null) {
                    return item.getCentroEstoque().getDescricao();
                }
                return null;
            }
            case 5: {
                // The colour and lot columns return null when the grade has no colour grade or no
                // lot, so those cells render empty.
                if (grade.getGradeCor() != null) {
                    return grade.getGradeCor().getCor().getNome();
                }
                return null;
            }
            case 6: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getIdentificador();
                }
                return null;
            }
            case 7: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            }
            case 8: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            }
            case 9: {
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getDataValidade();
                }
                return null;
            }
            case 10: {
                // Quantities are returned without a default, so a null quantity shows as an empty
                // cell.
                return grade.getQuantidade();
            }
            case 11: {
                return grade.getQuantidadeReferencia();
            }
        }
        return null;
    }
}
