/*
 * Builds the column set for a grid of formula items in which each row is an
 * ItemGradeFormulaProduto. The constructor always adds the fixed columns, and it adds each
 * optional column only when its Short flag equals 1. Every column keeps a fixed model index, so a
 * hidden column leaves a gap in the indices instead of shifting the later ones. Two columns use
 * combo editors defined here. The requisition-nature editor reloads its choices from a service
 * each time editing starts, and the substitute editor offers the grade list passed to the
 * constructor.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ItemGradeFormColumnModel extends StandardColumnModel {

    /**
     * Instance logger; the requisition-nature editor, being an inner class, writes service errors
     * through it.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Choices for the substitute-product editor. The same list is offered for every row, and only
     * the reference is stored, so changes to the caller's list appear the next time editing
     * starts.
     */
    private List<GradeCor> gradesSubstituto;

    /**
     * Each Short flag must be non-null, because equals is called on it, and any value other than
     * 1, including 0, leaves that column out. For example, converter=0 with volume=1 adds no
     * column for model index 7 but does add index 17.
     */
    public ItemGradeFormColumnModel(List<GradeCor> grades, Short quantidadeRef, Short converter, Short prodSubstituto, Short percAdicional, Short comprimento, Short altura, Short largura, Short volume) {

        this.gradesSubstituto = grades;

        // One field instance is passed to both quantity columns, and another is passed to all four
        // dimension columns.
        ContatoDoubleTextField quantidadeField = new ContatoDoubleTextField(6);
        ContatoDoubleTextField dimensaoField = new ContatoDoubleTextField(4);

        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Aux"));
        addColumn(criaColuna(3, 10, true, "Cód. Ref"));
        addColumn(criaColuna(4, 15, true, "Cor"));
        addColumn(criaColuna(5, 15, true, "UN"));
        addColumn(criaColuna(6, 10, true, "Quantidade", quantidadeField));

        if (converter.equals((short) 1)) {
            addColumn(criaColuna(7, 10, true, "Converter"));
        }

        // Always added at model index 8, whatever the flags are.
        addColumn(getComboNaturezaRequisicao());

        addColumn(criaColuna(9, 10, true, "Não Req. automatico"));

        if (prodSubstituto.equals((short) 1)) {
            addColumn(getComboGradeCorSubstituto());
        }
        if (quantidadeRef.equals((short) 1)) {
            addColumn(criaColuna(11, 10, true, "Quantidade Ref", quantidadeField));
        }

        if (percAdicional.equals((short) 1)) {
            addColumn(criaColuna(12, 10, true, "% Adicional"));
        }

        // The index column is added unconditionally, although the table model reports it as
        // read-only.
        addColumn(criaColuna(13, 10, true, "Indice"));

        if (comprimento.equals((short) 1)) {
            addColumn(criaColuna(14, 10, true, "Comprimento", dimensaoField));
        }
        if (altura.equals((short) 1)) {
            addColumn(criaColuna(15, 10, true, "Altura", dimensaoField));
        }
        if (largura.equals((short) 1)) {
            addColumn(criaColuna(16, 10, true, "Largura", dimensaoField));
        }
        if (volume.equals((short) 1)) {
            addColumn(criaColuna(17, 10, true, "Volume", dimensaoField));
        }
    }

    /**
     * Column bound to model index 8. The combo starts with an empty model; the editor below
     * supplies the real choices per row, and the plain renderer shows the cell value's string
     * form.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn column = new TableColumn(8);
        column.setHeaderValue("Natureza Requisição");
        column.setModelIndex(8);
        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        return column;
    }

    /**
     * Editor that refills the combo with the natures allowed for the row's product each time a
     * cell enters edit mode.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The table must be a ContatoTable, because the row object is fetched through it. When
            // the row object is null, the reload is skipped and the combo keeps its previous
            // model.
            ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) ((ContatoTable) table).getObject(row);
            if (component != null && item != null) {
                try {
                    // The service call receives the row's product and the logged-in company's
                    // group as context attributes. Its result is used as a list whose elements
                    // become the combo items.
                    CoreRequestContext context = CoreRequestContext.newInstance();
                    context.setAttribute("produto", item.getGradeCor().getProdutoGrade().getProduto());
                    context.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    List naturezas = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(context, "findNaturezaRequisicaoProduto");
                    // Replacing the model drops the entries loaded for the previous row; the
                    // current cell value is then reselected so the editor opens on it.
                    DefaultComboBoxModel model = new DefaultComboBoxModel(naturezas.toArray());                    
                    ((ContatoComboBox) component).setModel(model);
                    ((ContatoComboBox) component).setSelectedItem(value);
                } catch (ExceptionService ex) {
                    // On failure the error is logged and shown, and the editor still opens with
                    // whatever model the combo already had.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição.");
                }
            }
            return component;
        }
    }

    /**
     * Same layout as the nature column, but bound to model index 10; it is added only when the
     * substitute flag is 1.
     */
    private TableColumn getComboGradeCorSubstituto() {
        TableColumn column = new TableColumn(10);
        column.setHeaderValue("Prod. Substituto");
        column.setModelIndex(10);
        DefaultCellEditor editor = new DefaultCellEditorGradeCor(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        return column;
    }

    private class DefaultCellEditorGradeCor extends DefaultCellEditor {

        public DefaultCellEditorGradeCor(JComboBox comboBox) {
            super(comboBox);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) ((ContatoTable) table).getObject(row);
            if (component != null && item != null) {
                // A fresh model is built from the shared list on every edit, so each row is
                // offered the full list. The current cell value is then selected.
                DefaultComboBoxModel model = new DefaultComboBoxModel(gradesSubstituto.toArray());
                ((ContatoComboBox) component).setModel(model);
                ((ContatoComboBox) component).setSelectedItem(value);
            }
            return component;
        }
    }
}
