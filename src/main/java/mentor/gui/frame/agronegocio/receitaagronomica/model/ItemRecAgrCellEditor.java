/*
 * Cell editor for the culture column of the prescription items table. Each time editing starts, it
 * rebuilds its combo list. It reads the Defensivo at index 0 of the row's Object[] and fills the
 * combo with the culture species of each Compendio found for that product. The selection is
 * cleared after filling, and the item the user picks is passed to the table model's setValueAt.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import com.touchcomp.basementor.model.vo.Compendio;
import com.touchcomp.basementor.model.vo.Defensivo;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class ItemRecAgrCellEditor extends DefaultCellEditor {

    private static final Logger logger = Logger.getLogger(ItemRecAgrCellEditor.class);

    public ItemRecAgrCellEditor(JComboBox comboBox) {
        super(comboBox);

    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
        // The cast assumes a ContatoComboBox editor, which is how ItemRecAgrColumnModel builds it.
        ContatoComboBox c = (ContatoComboBox) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
        StandardTableModel m = ((StandardTableModel) table.getModel());
        // Rows must be Object[] with the Defensivo at index 0, the same layout
        // ItemRecAgrTableModel reads.
        Defensivo d = (Defensivo) ((Object[]) m.getObject(rowIndex))[0];

        poupulateCombo(c, d);
        c.setSelectedItem(null);

        return c;
    }

    /**
     * On a null search result the combo keeps its previous model. On a search failure the error is
     * logged and shown, and the combo is left unchanged.
     */
    private void poupulateCombo(ContatoComboBox c, Defensivo valueAt) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getCompendioDAO().getVOClass());
            b.and().equal("defensivo", valueAt);
            List lista = Service.executeSearch(b);
            if (lista != null) {
                List especieCultura = new ArrayList();
                // One entry is added per Compendio, so a species found in several compendia is
                // listed once for each of them.
                for (Object o : lista) {
                    Compendio cc = (Compendio) o;
                    especieCultura.add(cc.getEspecieCultura());
                }
                c.setModel(new DefaultComboBoxModel(especieCultura.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Espécies de Culturas.");
        }
    }
}
