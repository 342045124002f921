/*
 * Cell editor for the objective-evidence column of the non-conformity item table. When editing
 * starts, it finds the ItemRnc behind the edited row and asks the RNC service for the evidence
 * entries under that item's element. It loads them into the combo box given at construction. The
 * element picked in column 1 therefore narrows the choices here, and the list is fetched anew on
 * each edit.
 */
package mentor.gui.frame.inspecaoveicular.rnc.model;

import com.touchcomp.basementor.model.vo.ItemRnc;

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

public class ComboEvidenciaObjetivaEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboEvidenciaObjetivaEditor.class);

    public ComboEvidenciaObjetivaEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected,
            int row, int column) {
        // Lets DefaultCellEditor prepare the combo, then replaces its model with one built for
        // this row. The table must be a ContatoTable whose rows are ItemRnc objects.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(
                table, value, isSelected, row, column);
        // The view row is converted to a model row so that sorting or filtering still selects the
        // item actually displayed.
        ItemRnc de = (ItemRnc) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        ComboBoxModel model = getEvidenciaObjetiva(de);
        // The current cell value is preselected, so the evidence already stored stays visible when
        // the editor opens.
        model.setSelectedItem(value);
        combo.setModel(model);
        return combo;
    }

    private ComboBoxModel getEvidenciaObjetiva(ItemRnc de) {
        // Obtem as evidencias objetivas do elemento informado no item

        try {
            CoreRequestContext request = new CoreRequestContext();
            // Filters by the first four characters of the row's element code; without an element
            // the list is empty. A code shorter than four characters throws before the service is
            // called.
            if (de.getElemento() == null) {
                return new DefaultComboBoxModel<>();
            }
            request.setAttribute("grupoElemento", de.getElemento().getCodigo().substring(0, 4));
            List listItemRNC = (List) ServiceFactory.getServiceRNC().execute(request, "findEvidenciaObjetiva");
            return new DefaultComboBoxModel<>(listItemRNC.toArray());
        } catch (ExceptionService ex) {
            // A service error is logged and reported to the user. The editor then opens with an
            // empty list instead of failing.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel<>();
        }
    }
}
