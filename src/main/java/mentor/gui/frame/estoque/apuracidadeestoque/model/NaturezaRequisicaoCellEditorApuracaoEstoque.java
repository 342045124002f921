/*
 * Edits a table cell through a combo box offering the NaturezaRequisicao values the
 * parametrization service returns for the row's product and the logged Empresa's group. The list
 * is rebuilt on every edit, so it always follows the row being edited.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class NaturezaRequisicaoCellEditorApuracaoEstoque extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(NaturezaRequisicaoCellEditorApuracaoEstoque.class);

    public NaturezaRequisicaoCellEditorApuracaoEstoque(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable whose rows are ItemApuracidadeEstoque.
        ItemApuracidadeEstoque de = (ItemApuracidadeEstoque) ((ContatoTable) table).getObject(row);

        combo.setModel(getModelNaturezaRequisicao(de));
        combo.setSelectedItem(value);

        // A stored value missing from the fresh list is appended and selected, so opening the
        // editor never drops the current choice.
        if (combo.getSelectedIndex() < 0 && value != null) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }

        return combo;
    }

    private DefaultComboBoxModel getModelNaturezaRequisicao(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", itemApuracidadeEstoque.getGradeCor().getProdutoGrade().getProduto());
            request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List found = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(request, "findNaturezaRequisicaoProduto");

            return new DefaultComboBoxModel<>(found.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel<>();
        }
    }
}
