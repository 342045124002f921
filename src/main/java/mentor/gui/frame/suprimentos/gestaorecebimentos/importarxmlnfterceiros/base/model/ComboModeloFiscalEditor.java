/*
 * Fills a table cell's combo box with the fiscal models that fit the row being edited. Each time
 * editing starts, it looks up the row's supplier mapping item and reloads the list. The search
 * uses that item's operation nature and entry product, plus the supplier's state, CNPJ, state
 * registration, person category, Suframa flag and the logged company. It then reselects the cell's
 * current value. If the search fails, the error is logged and shown, and the combo gets an empty
 * list. When no fiscal model is found, the user is also offered a debug search with the same eight
 * parameters.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ComboModeloFiscalEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboModeloFiscalEditor.class);

    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index so the right item is fetched even when the
        // table is sorted or filtered. The cast means this editor only works inside a
        // ContatoTable.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais(de));
        // The value is selected after the new model is set because a DefaultComboBoxModel built
        // from a non-empty array preselects its first item, which would otherwise replace the
        // cell's value.
        combo.setSelectedItem(value);
        return combo;
    }

    /**
     * Turns the list returned by procurarModelosFiscais into an array for the combo model. The
     * list is rebuilt on every call, so it follows any change to the row's operation nature or
     * entry product.
     */
    private DefaultComboBoxModel getModelModelosFiscais(DeParaFornecedorItem de) {
        try {
            return new DefaultComboBoxModel(
                    CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                            de.getNaturezaOperacao(),
                            de.getProdutoEntrada(),
                            de.getDeParaFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf(),
                            de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj(),
                            de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst(),
                            de.getDeParaFornecedor().getFornecedor().getCategoriaPessoa(),
                            de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                            StaticObjects.getLogedEmpresa()).toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // The debug offer follows only the not-found error, and it comes after that error
            // dialog has closed.
            depurarModeloFiscal(de);
        }
        // Reached only after one of the catch blocks has run, which leaves the combo with no
        // choices.
        return new DefaultComboBoxModel();
    }

    /**
     * Runs the debug search only when the user answers YES. If that search still finds nothing,
     * its message is shown as information rather than as an error.
     */
    private void depurarModeloFiscal(DeParaFornecedorItem de) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(de.getNaturezaOperacao(),
                        de.getProdutoEntrada(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst(),
                        de.getDeParaFornecedor().getFornecedor().getCategoriaPessoa(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex1) {
                DialogsHelper.showInfo(ex1.getMessage());
            }
        }
    }
}
