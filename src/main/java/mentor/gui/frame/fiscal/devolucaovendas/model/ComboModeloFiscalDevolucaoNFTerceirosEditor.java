/*
 * Cell editor for the fiscal-model column of a return's third-party invoice items. On each edit it
 * looks up the fiscal models that match the item's operation nature, the product, the supplier's
 * state, tax identifiers, person category and Suframa flag, and the logged-in company, then fills
 * the combo with them. An empty result gives an info dialog and an empty list. A lookup failure
 * gives an error dialog. On ExceptionModeloFiscalNotFound the user may also run a debug search
 * with the same parameters.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ComboModeloFiscalDevolucaoNFTerceirosEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboModeloFiscalDevolucaoNFTerceirosEditor.class);

    public ComboModeloFiscalDevolucaoNFTerceirosEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Converting the view row to a model index keeps the right item under sorting or
        // filtering.
        ItemNotaTerceiros i = (ItemNotaTerceiros) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        // The model is installed first and the value is selected afterwards, and only when it is
        // non-null. An unset cell therefore opens on the first model found, because a
        // DefaultComboBoxModel built from a non-empty array selects its first element.
        combo.setModel(procurarModelosFiscais(i));
        if (value != null) {
            combo.setSelectedItem(value);
        }
        return combo;
    }

    /**
     * Collects the search parameters from the item and its supplier billing unit and returns a
     * combo model in every path, never null.
     */
    private DefaultComboBoxModel procurarModelosFiscais(ItemNotaTerceiros ip) {
        String cnpjCPF = "";
        String inscEstadual = "";
        // A supplier without a complement sends empty strings for CNPJ/CPF and state registration.
        // Null fields within a complement are also turned into empty strings.
        if (ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null) {
            cnpjCPF = ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj();
            cnpjCPF = cnpjCPF != null ? cnpjCPF : "";
            inscEstadual = ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getInscEst();
            inscEstadual = inscEstadual != null ? inscEstadual : "";
        }
        try {
            // Unlike the own-invoice editor, the operation nature is read from the item itself and
            // the person category straight from the supplier. The Suframa flag is null when there
            // is no complement.
            List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(ip.getNaturezaOperacao(), ip.getProduto(), ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(), ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null ? ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa() : null, StaticObjects.getLogedEmpresa());
            if (dados == null || dados.isEmpty()) {
                DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                // A null or empty result becomes an empty list, so toArray gives an empty combo.
                dados = new ArrayList();
            }
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // The debug prompt follows the error dialog, and only for the not-found exception.
            depurarModeloFiscal(cnpjCPF, inscEstadual, ip);
        }
        // Reached only after a caught exception, leaving the combo with no choices.
        return new DefaultComboBoxModel();
    }

    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, ItemNotaTerceiros ip) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // Only answer 0 from the question dialog runs the debug search. A not-found result there
        // is shown as information.
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(ip.getNaturezaOperacao(), ip.getProduto(), ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa(), ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento() != null ? ip.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getHabilitarSuframa() : null, StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex1) {
                DialogsHelper.showInfo(ex1.getMessage());
            }
        }
    }
}
