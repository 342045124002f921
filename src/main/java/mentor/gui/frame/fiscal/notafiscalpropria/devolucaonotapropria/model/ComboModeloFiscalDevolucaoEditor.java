/*
 * Supplies a combo-box cell editor for fiscal models, and it rebuilds the list of choices each
 * time editing starts. The choices come from the models that match the edited row's item: its
 * product, the invoice's nature of operation, the customer's state, CNPJ/CPF, state registration,
 * category and Suframa flag, and the logged company. getTableCellEditorComponent takes the item
 * from the row map, asks procurarModelosFiscais for a fresh model and reselects the current value.
 * A not-found exception shows its message and offers a debug search through depurarModeloFiscal.
 * Every failure ends with an empty combo model.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

public class ComboModeloFiscalDevolucaoEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboModeloFiscalDevolucaoEditor.class);

    public ComboModeloFiscalDevolucaoEditor(JComboBox combo) {
        super(combo);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The table must be a ContatoTable whose rows are HashMaps holding "itemNotaPropria". The
        // view row is converted to the model index so that a sorted or filtered table still edits
        // the right item.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
        // The model is replaced on every edit, so each row lists only its own models. The current
        // value is selected afterwards because a model built from an array starts with its first
        // element selected.
        combo.setModel(procurarModelosFiscais(i));
        combo.getModel().setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel procurarModelosFiscais(ItemNotaFiscalPropria ip) {
        // Blank strings are the default, so a customer without a complemento is searched with
        // empty CNPJ/CPF and state registration instead of null.
        String cnpjCPF = "";
        String inscEstadual = "";

        if (ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null) {
            cnpjCPF = ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj();
            // A null CNPJ or state registration inside the complemento is also turned into an
            // empty string.
            cnpjCPF = (cnpjCPF != null) ? cnpjCPF : "";

            inscEstadual = ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst();
            inscEstadual = (inscEstadual != null) ? inscEstadual : "";
        }

        try {
            // The Suframa argument is passed as null when the customer has no complemento.
            List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                    ip.getNotaFiscalPropria().getNaturezaOperacao(),
                    ip.getProduto(),
                    ip.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                    cnpjCPF,
                    inscEstadual,
                    ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                    ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null ? ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null,
                    StaticObjects.getLogedEmpresa());
            // A null or empty result is not an error: it shows an info message and yields an empty
            // combo.
            if (dados == null || dados.isEmpty()) {
                DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                dados = new ArrayList();
            }
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            depurarModeloFiscal(cnpjCPF, inscEstadual, ip);
        }

        // Reached only after one of the caught exceptions, leaving the editor with no choices.
        return new DefaultComboBoxModel();
    }

    /**
     * Asks a yes/no question. On yes, it repeats the same search through
     * DepurarModeloFiscalUtilities, and a not-found result there is shown only as information.
     */
    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, ItemNotaFiscalPropria ip) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. "
                + "Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        ip.getNotaFiscalPropria().getNaturezaOperacao(),
                        ip.getProduto(),
                        ip.getNotaFiscalPropria().getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                        cnpjCPF,
                        inscEstadual,
                        ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                        ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento() != null ? ip.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null,
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }
}
