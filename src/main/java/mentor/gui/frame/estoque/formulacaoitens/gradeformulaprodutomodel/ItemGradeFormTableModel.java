/*
 * Adapts a list of ItemGradeFormulaProduto to a table with a fixed 18 columns. Its indices match
 * the model indices used by the column model, whether or not a column is displayed. Reads go
 * through the row's grade, product and unit, and edits write back into the item; changing a
 * dimension recomputes the stored volume. As a button listener it handles the converter column. It
 * takes a quantity from the product's dynamic expression converter, or from a dialog when the
 * product has none, stores it and refreshes the whole table.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

import org.apache.log4j.Logger;

public class ItemGradeFormTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ItemGradeFormTableModel.class);

    public ItemGradeFormTableModel(List objects) {
        super(objects);
    }

    /**
     * The product identity columns (0 to 2, 4 and 5), the index column 13 and the derived volume
     * column 17 are read-only, and any index outside 0 to 17 also returns false.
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
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return false;
            case 14:
                return true;
            case 15:
                return true;
            case 16:
                return true;
            case 17:
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Fixed at 18 even when the column model hides optional columns, so the model indices stay
        // stable.
        return 18;
    }

    /**
     * Column 7 reports ContatoButtonColumn so the converter cell acts as a button, and column 9 is
     * Boolean, matching the flag values read and written below.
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
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return String.class;
            case 9:
                return Boolean.class;
            case 10:
                return String.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Short.class;
            case 14:
                return Double.class;
            case 15:
                return Double.class;
            case 16:
                return Double.class;
            case 17:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Indices with no case here, such as the read-only columns, are ignored.
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) this.getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                item.setCodReferencia((String) aValue);
                break;
            case 6:
                // The editor value must be a Double or null. When the new quantity is null or 0,
                // the reference quantity is set to that same value; a new quantity of 2.5 leaves
                // the reference quantity unchanged.
                item.setQuantidade((Double) aValue);
                if (item.getQuantidade() == null || item.getQuantidade() == 0) {
                    item.setQtdReferencia(item.getQuantidade());
                }
                break;
            case 8:
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 9:
                // A checked cell stores 1 and an unchecked cell stores 0. The value must not be
                // null, because it is unboxed.
                if ((Boolean) aValue) {
                    item.setNaoRequisitarAutomatico((short) 1);
                } else {
                    item.setNaoRequisitarAutomatico((short) 0);
                }
                break;
            case 10:
                // The substitute combo supplies a GradeCor, which is stored as is, although
                // reading this column returns the product name instead.
                item.setGradeCorSubstituto((GradeCor) aValue);
                break;
            case 11:
                item.setQtdReferencia((Double) aValue);
                break;
            case 12:
                item.setPercAdicional((Double) aValue);
                break;
            case 13:
                item.setIndice((Short) aValue);
                break;
            case 14:
                item.setComprimento((Double) aValue);
                // Each dimension edit stores the new value and then recomputes the volume as
                // length times height times width from the item's current values. With length 2.0,
                // height 3.0 and width 0.5, the volume becomes 3.0. All three dimensions must be
                // set, since they are unboxed for the product.
                item.setVolume((item.getComprimento() * item.getAltura() * item.getLargura()));
                break;
            case 15:
                item.setAltura((Double) aValue);
                item.setVolume((item.getComprimento() * item.getAltura() * item.getLargura()));
                break;
            case 16:
                item.setLargura((Double) aValue);
                item.setVolume((item.getComprimento() * item.getAltura() * item.getLargura()));
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The product columns assume every row has a grade that leads to a product grade and a
        // product.
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getCodReferencia();
            case 4:
                return item.getGradeCor().getCor().getNome();
            case 5:
                return item.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return item.getQuantidade();
            case 8:
            case 7:
                return item.getNaturezaRequisicao();
            case 9:
                // True only when the stored flag is exactly 1; both null and 0 read as false.
                return (item.getNaoRequisitarAutomatico() != null && item.getNaoRequisitarAutomatico() == (short) 1);
            case 10:
                // Returns the substitute's product name, or an empty string when no substitute is
                // set.
                if (item.getGradeCorSubstituto() != null) {
                    return item.getGradeCorSubstituto().getProdutoGrade().getProduto().getNome();
                }
                return "";
            case 11:
                return item.getQtdReferencia();
            case 12:
                return item.getPercAdicional();
            case 13:
                return item.getIndice();
            case 14:
                return item.getComprimento();
            case 15:
                return item.getAltura();
            case 16:
                return item.getLargura();
            case 17:
                return item.getVolume();
        }
        return null;
    } 

    /**
     * Invoked for the button column; the row index is used directly on the object list.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) getObjects().get(row);
        if (item == null) {
            return;
        }

        Double valor = 0.0;
        // A product with a dynamic expression converter has its value computed without user input;
        // otherwise the dialog asks the user for the value.
        if (item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(item, item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(item);
        }

        // The result overwrites the quantity, and unlike a cell edit, the reference quantity is
        // not touched.
        item.setQuantidade(valor);

        // A full data-changed event refreshes every row, so the new quantity is shown.
        this.fireTableDataChanged();
    }
}
