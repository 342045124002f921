package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.service.StaticObjects;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Combo editor for the Roteiro column. It offers the production routes found for the edited
 * row's GradeCor.
 */
public class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {

    private Logger logger = Logger.getLogger(this.getClass());

    public RoteiroProdLinProdTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable holding SubdivisaoOSProdLinhaProd rows. Any other
        // table or row type throws ClassCastException here.
        SubdivisaoOSProdLinhaProd it = ((SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row));
        // The model is replaced each time editing starts, so the choices always come from the
        // GradeCor of the row being edited.
        combo.setModel(getModel(it));
        return combo;
    }

    private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
        try {
            Empresa empresa = null;
            // The route list is limited to the logged-in company only when the PCP option
            // equals 1. Otherwise empresa stays null.
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List roteiros = RoteiroProducaoUtilites.findRoteirosProducao(it.getGradeCor(), empresa);
            return new DefaultComboBoxModel(roteiros.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return new DefaultComboBoxModel();
        }
    }
}
