package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;
import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class SubOSPlanProdLinColumnModel extends StandardColumnModel {

    protected static final Logger logger = Logger.getLogger(SubOSPlanProdLinColumnModel.class);

    public SubOSPlanProdLinColumnModel() {
        addColumn(criaColuna(0, 15, true, "Subos"));
        addColumn(criaColuna(1, 15, true, "Id."));
        addColumn(criaColuna(2, 15, true, "Cod. Aux"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Previsão"));
        addColumn(criaColuna(5, 15, true, "Lote Fab"));
        addColumn(criaColuna(6, 15, true, "Data Fab."));
        addColumn(criaColuna(7, 15, true, "Data Venc."));
        // Routes and formulas depend on each row's GradeCor, so one fixed list could not serve
        // every row. These two columns get editors that rebuild their options per row.
        TableColumn col = criaColuna(8, 15, true, "Roteiro");
        col.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        addColumn(col);

        col = criaColuna(9, 15, true, "Formulação");
        col.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));
        addColumn(col);
        addColumn(criaColuna(10, 15, true, "Qtd Ref.", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(11, 15, true, "Qtd", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(12, 15, true, "Obs"));
    }

    /**
     * Combo editor for the Roteiro column. It offers the production routes found for the edited
     * row's GradeCor.
     */
    private class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {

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

    /**
     * Combo editor for the Formulação column. It offers the formulas found for the edited row's
     * GradeCor, and an empty list if the lookup fails.
     */
    private class FormulaGradeCorTableCellEditor extends DefaultCellEditor {

        private Logger logger = Logger.getLogger(this.getClass());

        public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            SubdivisaoOSProdLinhaProd it = ((SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row));
            combo.setModel(getModel(it));
            return combo;
        }

        private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
            try {
                List aux = FormulacaoProdutosUtilities.findGradeFormulaProduto(it.getGradeCor());
                return new DefaultComboBoxModel(aux.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                return new DefaultComboBoxModel();
            }
        }
    }
}
