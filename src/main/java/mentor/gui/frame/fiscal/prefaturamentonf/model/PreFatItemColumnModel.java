/*
 * Defines the eleven columns of the pre-invoice item grid, with combo-box editors for the fiscal
 * model and stock centre columns. The stock centre list is loaded once, when the column is built.
 * The fiscal model list is rebuilt each time a cell starts editing. It uses the row's item
 * together with the nature of operation and the client billing unit set through the setters. If
 * either of those two is still null, the list comes out empty. When the lookup finds no fiscal
 * model, the user is offered a debugging run.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class PreFatItemColumnModel extends StandardColumnModel {

    /**
     * One logger shared by the column model and its inner editor, used for failed service lookups.
     */
    private static Logger logger = Logger.getLogger(PreFatItemColumnModel.class);

    /**
     * Read by the fiscal model editor on every edit; set it, together with naturezaOperacao,
     * before editing starts, otherwise the fiscal model combo is empty.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private NaturezaOperacao naturezaOperacao;

    /**
     * Column indices 0 to 10 line up with those read in PreFatItemTableModel.getValueAt. Quantity
     * and unit price get numeric editors built with ContatoDoubleTextField(6), and columns 4 and 5
     * get combo editors.
     */
    public PreFatItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod aux. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "Un"));
        addColumn(getColumnModFiscal());
        addColumn(getColumnCentroEstoque());
        addColumn(criaColuna(6, 40, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 40, true, "Unitario", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 40, true, "Total"));
        addColumn(criaColuna(9, 40, true, "Peso"));
        addColumn(criaColuna(10, 40, true, "Id. Item Comunicado"));
    }

    private TableColumn getColumnModFiscal() {
        TableColumn t = criaColuna(4, 40, true, "Modelo Fiscal");
        t.setCellEditor(new ComboModeloFiscalEditor(new ContatoComboBox()));
        return t;
    }

    private TableColumn getColumnCentroEstoque() {
        TableColumn t = criaColuna(5, 40, true, "Centro Estoque");
        // The combo model is built here, once, so stock centres created after the grid is set up
        // do not appear until a new column model is made.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(getCentrosEstoque())));
        return t;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Loads every stock centre, sorted by "descricao". On a service failure it logs the error,
     * shows a message and returns an empty model.
     */
    private ComboBoxModel getCentrosEstoque() {
        try {
            List cen = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCentroEstoque(), "descricao");
            return new DefaultComboBoxModel(cen.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os centros de estoque.");
        }
        return new DefaultComboBoxModel();
    }

    /**
     * Cell editor whose combo list depends on the row being edited, so it is rebuilt every time
     * editing starts rather than being fixed at construction.
     */
    private class ComboModeloFiscalEditor extends DefaultCellEditor {

        public ComboModeloFiscalEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // Lets DefaultCellEditor prepare its combo first, then replaces the combo's model with
            // the list for this row.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The view row is converted to a model index so the correct item is found when the
            // table is sorted or filtered; the table must be a ContatoTable that holds
            // PreFaturamentoNFItem objects.
            PreFaturamentoNFItem de = (PreFaturamentoNFItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            combo.setModel(getModelModelosFiscais(de));
            // The current value is selected again after the model is replaced.
            combo.setSelectedItem(value);
            return combo;
        }

        private DefaultComboBoxModel getModelModelosFiscais(PreFaturamentoNFItem de) {
            // Without a nature of operation or a client billing unit there is nothing to search
            // with, so an empty list is returned and no service call is made.
            if ((getNaturezaOperacao() == null) || (getUnidadeFatCliente() == null)) {
                return new DefaultComboBoxModel();
            } else {
                try {
                    // The search uses the item's product, the client's state, CNPJ, state
                    // registration, billing category and Suframa flag, and the logged-in company;
                    // the list returned becomes the combo's choices.
                    return new DefaultComboBoxModel(CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(getNaturezaOperacao(), de.getProduto(), getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(), getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa()).toArray());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (ExceptionModeloFiscalNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    depurarModeloFiscal(de);
                }
            }
            // Reached after either error, so a failed lookup always leaves the combo empty.
            return new DefaultComboBoxModel();
        }

        private void depurarModeloFiscal(PreFaturamentoNFItem de) {
            // The debug run only happens when the user answers YES; any other answer returns
            // without action.
            int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
            if (op == JOptionPane.YES_OPTION) {
                try {
                    DepurarModeloFiscalUtilities.procurarModelosFiscais(getNaturezaOperacao(), de.getProduto(), getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(), getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                } catch (ExceptionModeloFiscalNotFound ex) {
                    // The debugging result comes back as an exception message and is shown to the
                    // user as information, not as an error.
                    DialogsHelper.showInfo(ex.getMessage());
                }
            }
        }
    }
}
