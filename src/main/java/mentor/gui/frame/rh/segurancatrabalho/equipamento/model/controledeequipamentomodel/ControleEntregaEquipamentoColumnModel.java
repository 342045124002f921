/*
 * Defines the six editor and renderer columns for a table of ItemControleEquipamento rows. The lot
 * (1) and natureza (2) columns start with empty combos whose choices are reloaded for the edited
 * row each time editing starts. The stock-centre column (3) gets a combo filled once, with every
 * centre, when this model is built. Both row-aware editors cast the JTable to ContatoTable to
 * fetch the row object, so this model only works on that table type. The column indexes given here
 * must match the order used by the table model's getValueAt and setValueAt.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel;

import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ControleEntregaEquipamentoColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * The view shows columns in the order they are added here; the first argument of each column
     * is the table-model index it reads.
     */
    public ControleEntregaEquipamentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grade de Produtos"));
        addColumn(getColumnLote());
        addColumn(getComboNaturezaRequisicao());
        addColumn(getComboCentroEstoque());
        addColumn(criaColuna(4, 20, true, "Quantidade"));
        addColumn(criaColuna(5, 20, true, "Data de Vencimento"));
    }

    /**
     * The empty combo model is only a placeholder: DefaultCellEditorNatReq swaps in the real list
     * for the edited row, and the plain renderer shows the cell value's toString.
     */
    private TableColumn getComboNaturezaRequisicao() {
        TableColumn t = new TableColumn(2);
        t.setHeaderValue("Natureza Requisição");
        DefaultCellEditor d = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * The centre list is loaded once, when the column is built, so centres created later appear
     * only after the column model is created again.
     */
    private TableColumn getComboCentroEstoque() {
        TableColumn t = new TableColumn(3);
        try {
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            // The header and editor are set inside the try, so if the lookup fails the column is
            // still returned, but without a header and with the default editor.
            t.setHeaderValue("Centro Estoque");
            DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(aux.toArray())));
            t.setCellEditor(d);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os centros de estoque.\n" + ex.getMessage());
        }

        return t;
    }

    /**
     * Editor for column 2 that replaces its combo's choices with the naturezas allowed for the
     * row's product before each edit.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component j = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemControleEquipamento i = (ItemControleEquipamento) ((ContatoTable) table).getObject(row);
            // When the row object is null, the combo is left as it is, so it still holds the list
            // from the previous edit, because super always returns the same combo.
            if (j != null && i != null) {
                try {
                    CoreRequestContext r = CoreRequestContext.newInstance();
                    r.setAttribute("produto", i.getGradeCor().getProdutoGrade().getProduto());
                    r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                    // The service receives the row's product and the logged company's group under
                    // the names "produto" and "grupoEmpresa", and returns a list that becomes the
                    // new model.
                    List nat = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findNaturezaRequisicaoProduto");
                    DefaultComboBoxModel d = new DefaultComboBoxModel(nat.toArray());
                    ((ContatoComboBox) j).setModel(d);
                    ((ContatoComboBox) j).setSelectedItem(value);
                } catch (ExceptionService ex) {
                    // On failure the error is shown, and the combo keeps whatever model it had
                    // before.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição.");
                }

            }
            return j;
        }
    }

    /**
     * Column 1 uses the same placeholder pattern as the natureza column, with the lot editor below
     * filling the choices.
     */
    private TableColumn getColumnLote() {
        TableColumn t = new TableColumn(1);
        t.setHeaderValue("Lote");
        DefaultCellEditor d = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    /**
     * Editor for column 1 that rebuilds the lot list for the edited row and keeps the cell's
     * current lot selectable.
     */
    public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

        public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemControleEquipamento de = (ItemControleEquipamento) ((ContatoTable) table).getObject(row);
            combo.setModel(getModelLotesFabricacao(de));
            combo.setSelectedItem(value);
            // If the stored lot is not among the loaded ones, it is appended and selected so
            // editing does not drop it. For example, with loaded [A, B] and value C, the model
            // becomes [A, B, C] with C selected.
            if (combo.getSelectedIndex() < 0 && value != null) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }

        /**
         * Products whose getLoteUnico equals 1 get a list holding at most their single lot; all
         * others get the open lots for the row's grade. On either exception the error is shown and
         * an empty model is returned, leaving only the current value, which the caller appends.
         */
        private DefaultComboBoxModel getModelLotesFabricacao(ItemControleEquipamento de) {
            try {
                List lotes = new ArrayList();
                LoteFabricacao l = null;
                // A row without a grade skips the single-lot check and goes to the else branch
                // with a null grade.
                if (de.getGradeCor() != null && de.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().equals((short) 1)) {
                    l = LoteFabricacaoUtilities.findLoteUnico(de.getGradeCor().getProdutoGrade().getProduto());
                    if (l != null) {
                        lotes.add(l);
                    }
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                }
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            return new DefaultComboBoxModel();
        }
    }

}
