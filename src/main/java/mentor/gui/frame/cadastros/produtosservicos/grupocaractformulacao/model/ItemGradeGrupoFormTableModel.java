/*
 * Maps a list of ItemGradeGrupoFormProduto rows onto table cells. Columns 0 to 4 are read from the
 * product and colour through gradeCor. Columns 5, 7 and 8 read and write the item's quantity,
 * requisition nature and a short flag. The class is also a button-column listener, and it
 * overwrites the row's quantity with a value picked in a unit-conversion dialog.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.ferramentas.unidadefatconversao.SelecionarUnidadeFatConversaoFrame;

import org.apache.log4j.Logger;

/**
 * Implementing ContatoButtonColumnListener lets a button column in the table call action with the
 * clicked row.
 */
public class ItemGradeGrupoFormTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ItemGradeGrupoFormTableModel.class);

    public ItemGradeGrupoFormTableModel(List objects) {
        super(objects);
    }

    /**
     * Model columns 0 to 4 describe the product and are read-only, columns 5 to 7 accept edits,
     * and any other index is refused.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    /**
     * JTable uses these types to pick default renderers and editors, so column 5 gets numeric
     * handling and index 8 gets a checkbox.
     */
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
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // The editor for this column must deliver a Double, or the cast throws.
                item.setQuantidade((Double) aValue);
                break;
            case 7:
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 8:
                // The flag is stored as a short: true becomes 1 and false becomes 0. A null aValue
                // would fail on unboxing, so a Boolean is required.
                if ((Boolean) aValue) {
                    item.setNaoRequisitarAutomatico((short) 1);
                } else {
                    item.setNaoRequisitarAutomatico((short) 0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each read walks gradeCor, then produtoGrade, then produto, so these links must be set on
        // every row.
        ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getGradeCor().getCor().getNome();
            case 4:
                return item.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5:
                return item.getQuantidade();
            case 7:
                return item.getNaturezaRequisicao();
            case 8:
                // A null flag reads as false, and only the exact value 1 reads as true; for
                // example, 0 or 2 both show unchecked.
                return ((item.getNaoRequisitarAutomatico() != null) && (item.getNaoRequisitarAutomatico().shortValue() == 1));
            default:
                // Indices without a case, including 6, render as empty.
                return null;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) getObjects().get(row);
        // A null row skips the dialog entirely.
        if (item != null) {
            // Whatever double the dialog returns is stored as the quantity, whichever column was
            // clicked.
            double converted = SelecionarUnidadeFatConversaoFrame.showDialog();
            item.setQuantidade(converted);
        }
    }
}
