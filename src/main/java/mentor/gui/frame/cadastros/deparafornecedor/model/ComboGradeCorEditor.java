/*
 * Cell editor for the colour grade column of supplier item mappings. When editing starts, it
 * rebuilds the combo's model from the colour grades of the row's input product. Each ProdutoGrade
 * of that product adds all of its GradeCor entries, in order, to one flat list.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class ComboGradeCorEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboGradeCorEditor.class);

    public ComboGradeCorEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index so sorting does not pick the wrong mapping
        // item.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        combo.setModel(getModelGradeCor(de));

        return combo;
    }

    private DefaultComboBoxModel getModelGradeCor(DeParaFornecedorItem de) {
        // With no input product set, the combo gets an empty model, so a colour grade can only be
        // picked after the product is chosen.
        if (de.getProdutoEntrada() != null) {
            List<GradeCor> grades = new ArrayList<GradeCor>();
            List<ProdutoGrade> produtosGrade = de.getProdutoEntrada().getGradesProduto();
            for (ProdutoGrade produtoGrade : produtosGrade) {
                // Grades are appended without removing duplicates; for example, product grades
                // with 3 and 2 colours give a list of 5 items.
                grades.addAll(produtoGrade.getGradesCores());
            }

            return new DefaultComboBoxModel(grades.toArray());
        }
        return new DefaultComboBoxModel();
    }
}
