/*
 * Cell editor for the element column of the non-conformity item table. Each time editing starts,
 * it finds the ItemRnc behind the edited row and asks the RNC service for the elements of that
 * item's group. It then loads them into the combo box passed in at construction. Because the list
 * is rebuilt on every edit, a group chosen in column 0 is reflected the next time an element cell
 * is opened.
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

public class ComboElementoEvidenciaObjetivaEditor extends DefaultCellEditor {

    private static final Logger logger = Logger.getLogger(ComboElementoEvidenciaObjetivaEditor.class);

    public ComboElementoEvidenciaObjetivaEditor(JComboBox comboBox) {
        super(comboBox);
    }

    /**
     * Lets DefaultCellEditor prepare the combo first, then swaps in a fresh model built for this
     * row. The table must be a ContatoTable holding ItemRnc rows, or the casts throw.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected,
            int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(
                table, value, isSelected, row, column);
        // Converting the view row to a model row makes a sorted or filtered table still fetch the
        // item actually shown.
        ItemRnc de = (ItemRnc) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        ComboBoxModel model = getModelElemento(de);
        // Preselects the cell's current value, so the existing element stays displayed when the
        // editor opens.
        model.setSelectedItem(value);
        combo.setModel(model);
        return combo;
    }

    private ComboBoxModel getModelElemento(ItemRnc de) {
        // Obtem os elementos do grupo informado no item

        try {
            CoreRequestContext request = new CoreRequestContext();
            // Filters by the first two characters of the row's group code; without a group the
            // list is empty. A code shorter than two characters throws before the service is called.
            if (de.getGrupo() == null) {
                return new DefaultComboBoxModel<>();
            }
            request.setAttribute("grupo", de.getGrupo().getCodigo().substring(0, 2));
            List listItemRnc = (List) ServiceFactory.getServiceRNC().execute(request, "findElementoEvidenciaObjetiva");
            return new DefaultComboBoxModel<>(listItemRnc.toArray());

        } catch (ExceptionService ex) {
            // A service failure is logged and reported to the user. Editing then continues with an
            // empty list instead of aborting.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel<>();
        }
    }
}
