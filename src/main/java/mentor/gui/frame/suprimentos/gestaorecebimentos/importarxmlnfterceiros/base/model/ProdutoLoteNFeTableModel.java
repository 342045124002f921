/*
 * Table model over a list of ItemNotaTerceiros rows, with seven model columns. It reads each
 * item's product identifier, auxiliary code and name, plus the item's unit of measure in column 6.
 * Column 6 is the only column written back. The chosen ItemUnidadeMedida sets both the item's unit
 * and its conversion factor. Columns 3 to 5 are typed as String and Date but read back as null.
 * Whether column 3 can be edited depends on the product's single-lot setting.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ProdutoLoteNFeTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ProdutoNFeTableModel.class);

    public ProdutoLoteNFeTableModel(List objects) {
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
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                // Column 6 is typed as a combo box, though getValueAt returns the unit of measure
                // for it.
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 6:
                return vo.getUnidadeMedida();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The row is used directly as an index into the object list, so it must already be a model
        // index.
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObjects().get(row);
        switch (column) {
            case 6:
                // The editor must supply an ItemUnidadeMedida here; any other value type makes
                // this cast throw.
                ItemUnidadeMedida i = (ItemUnidadeMedida) (aValue);
                vo.setUnidadeMedida(i.getUnidadeMedida());
                // Unit and factor are copied together so the item never pairs one unit with
                // another unit's factor.
                vo.setFatorConversao(i.getFatorConversao());
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        // Column 3 is read-only only when the product's loteUnico equals 1. For example, 1 gives
        // false, while 0 or null gives true.
        if (columnIndex == 3) {
            ItemNotaTerceiros vo = (ItemNotaTerceiros) getObjects().get(rowIndex);
            if (vo.getProduto().getLoteUnico() == null) {
                return true;
            } else if (vo.getProduto().getLoteUnico() == 1) {
                return false;
            } else {
                return true;
            }
        }
        // Column 6, the unit combo, is always editable.
        if (columnIndex == 6) {
            return true;
        }
        // Columns 4, 5 and any index outside 0 to 6 fall through to read-only.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Seven columns, matching the indexes 0 to 6 handled in getColumnClass.
        return 7;
    }

    /**
     * Returns the lot of the first grade entry only, so the item's grade list must contain at
     * least one element.
     */
    private LoteFabricacao getLoteFabricacao(ItemNotaTerceiros vo) {
        LoteFabricacao lote = ((GradeItemNotaTerceiros) vo.getGrade().get(0)).getLoteFabricacao();
        return lote;
    }
}
