/*
 * Cell editor for the fiscal model column of supplier item mappings. When editing starts, it asks
 * the fiscal model utility for the models that fit several inputs: the row's nature of operation
 * and input product, the supplier's state, CNPJ, state registration, category and Suframa flag,
 * and the logged-in company. It shows the results in the combo and reselects the cell's current
 * value. When no model fits, depurarModeloFiscal offers the user a debug run of the same search.
 * Any failure leaves the combo with an empty model.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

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
        // The view row is converted to a model index so the search uses the mapping item shown in
        // the edited row.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        combo.setModel(getModelModelosFiscais(de));
        // Reselects the cell's value after the model swap, because a freshly built model would
        // otherwise start on its first entry.
        combo.setSelectedItem(value);

        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(DeParaFornecedorItem de) {
        try {
            // Most arguments are reached through the chain supplier, person, address, city and
            // person complement, so every link must be set on the mapping before the cell is
            // edited, or the call fails before the search runs.
            return new DefaultComboBoxModel(CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(de.getNaturezaOperacao(), de.getProdutoEntrada(),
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
            depurarModeloFiscal(de);
        }
        return new DefaultComboBoxModel();
    }

    private void depurarModeloFiscal(DeParaFornecedorItem de) {
        // Only a YES answer starts the debug search; any other answer just closes the question.
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                // Uses exactly the same arguments as the main search, so the debug run explains
                // the outcome the user just saw.
                DepurarModeloFiscalUtilities.procurarModelosFiscais(de.getNaturezaOperacao(), de.getProdutoEntrada(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst(),
                        de.getDeParaFornecedor().getFornecedor().getCategoriaPessoa(),
                        de.getDeParaFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound exe) {
                // If the debug search also finds nothing, its message is shown as information
                // instead of another error.
                DialogsHelper.showInfo(exe.getMessage());
            }
        }
    }
}
