/*
 * Supplies the cell editor for the element column. Each time a cell starts editing, it reads that
 * row's item and asks the nonconformity registry service for the elements under the row's group.
 * It then puts a fresh model holding them into the combo box, which the column model creates once
 * and reuses for every row.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade.model;

import com.touchcomp.basementor.model.vo.ItemDocumentoNaoConformidade;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ComboElementoEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboElementoEditor.class);

    public ComboElementoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The super call hands back the same combo box every time. The row is converted to its
        // model index so the right item is read when the table is sorted or filtered.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemDocumentoNaoConformidade de = (ItemDocumentoNaoConformidade) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        ComboBoxModel model = getModelElemento(de);
        // The value is selected only when it is not null, so an empty cell opens with the model's
        // default selection.
        if (value != null) {
            model.setSelectedItem(value);
        }
        combo.setModel(model);
        return combo;
    }

    /**
     * On an ExceptionService the error is logged and shown, and an empty model is returned, so the
     * editor still opens with nothing to pick. Example: a group code of 0312 is sent as 03.
     */
    private ComboBoxModel getModelElemento(ItemDocumentoNaoConformidade de) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The group has to be chosen before this column; without it the list is empty.
            // Only the first two characters of the group code are sent. A code shorter than two
            // characters throws here and is not caught below.
            if (de.getGrupo() == null) {
                return (new DefaultComboBoxModel());
            }
            request.setAttribute("grupo", de.getGrupo().getCodigo().substring(0, 2));
            List listItemNaoConformidade = (List) ServiceFactory.getServiceCadastroNaoConformidade().execute(request, "findElementoNaoConformidade");
            return (new DefaultComboBoxModel(listItemNaoConformidade.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return (new DefaultComboBoxModel());
        }

    }
}
