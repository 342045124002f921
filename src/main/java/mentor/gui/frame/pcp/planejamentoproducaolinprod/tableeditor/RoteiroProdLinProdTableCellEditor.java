/*
 * Cell editor whose combo box lists the production routings of the row being edited. When editing
 * starts, it takes the row from the ContatoTable, reads its gradeCor by reflection, checks the PCP
 * option for filtering routings by company, and loads the matching routings into a fresh combo
 * model.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.service.StaticObjects;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Combo editor offering production routings of the edited row's colour grade, limited to the
 * logged company when the PCP options say so. The row must have a gradeCor; the list is rebuilt
 * each time editing starts.
 */
public class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {

    private static final Logger logger = Logger.getLogger(RoteiroProdLinProdTableCellEditor.class);

    public RoteiroProdLinProdTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        combo.setModel(getModel(((ContatoTable) table).getObject(row)));
        // The edited value is selected again because the new model starts with a selection of its
        // own.
        combo.setSelectedItem(value);
        return combo;
    }

    private ComboBoxModel getModel(Object linha) {
        try {
            GradeCor gradeCor = (GradeCor) PropertyUtils.getProperty(linha, "gradeCor");
            if (gradeCor != null) {
                // The company stays null unless the option is 1, and in that case no company is
                // passed to the routing search.
                Empresa empresa = null;
                // The option is read on every edit, so a change to it applies to the next edit
                // without rebuilding the editor.
                if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                    empresa = StaticObjects.getLogedEmpresa();
                }
                return new DefaultComboBoxModel(RoteiroProducaoUtilites.findRoteirosProducao(gradeCor, empresa).toArray());
            }
        } catch (ExceptionService | ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
        }
        // A null grade or any logged failure leaves the combo with an empty list.
        return new DefaultComboBoxModel();
    }
}
