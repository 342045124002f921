/*
 * A combo-box cell editor whose choices are rebuilt for each row when editing starts. It reads the
 * row map's "fornecedor", "produto" and "natureza" and asks the fiscal model utility for matching
 * fiscal models. The search also uses the supplier's state, CNPJ, state registration, category and
 * Suframa flag, and the logged-in company. If no model matches, the user can start a debugging
 * search with the same parameters.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ComboModeloFiscalEditor;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ComboModeloFiscalEditorCTeImp extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboModeloFiscalEditor.class);

    public ComboModeloFiscalEditorCTeImp(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to the model index so that a sorted or filtered table still
        // reaches the right row map; the table must be a ContatoTable.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        Fornecedor fornecedor = (Fornecedor) h.get("fornecedor");
        Produto produto = (Produto) h.get("produto");
        NaturezaOperacao natureza = (NaturezaOperacao) h.get("natureza");
        // The options are recomputed on every edit because they depend on that row's supplier,
        // product and nature. The selection is set after replacing the model, since a new model
        // drops the previous selection.
        combo.setModel(getModelModelosFiscais(fornecedor, produto, natureza));
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(Fornecedor fornecedor, Produto produto, NaturezaOperacao natureza) {
        // A supplier without pessoa, endereco, cidade or complemento breaks the chained lookups
        // here.
        try {
            return new DefaultComboBoxModel(
                    CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                            natureza, produto,
                            fornecedor.getPessoa().getEndereco().getCidade().getUf(),
                            fornecedor.getPessoa().getComplemento().getCnpj(),
                            fornecedor.getPessoa().getComplemento().getInscEst(),
                            fornecedor.getCategoriaPessoa(),
                            fornecedor.getPessoa().getComplemento().getHabilitarSuframa(),
                            StaticObjects.getLogedEmpresa()
                    ).toArray());

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Only the not-found case offers debugging; a general service error shows its message
            // and nothing more.
            depurarModeloFiscal(fornecedor, natureza, produto);
        }
        // Either failure leaves the editor open with no choices instead of failing the edit.
        return new DefaultComboBoxModel();

    }

    private void depurarModeloFiscal(Fornecedor fornecedor, NaturezaOperacao nat, Produto prod) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // The debugging search runs only when the user picks the first option (0) of the question
        // dialog.
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        nat, prod,
                        fornecedor.getPessoa().getEndereco().getCidade().getUf(),
                        fornecedor.getPessoa().getComplemento().getCnpj(),
                        fornecedor.getPessoa().getComplemento().getInscEst(),
                        fornecedor.getCategoriaPessoa(),
                        fornecedor.getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa()
                );

            } catch (ExceptionModeloFiscalNotFound ex) {
                // A not-found result from the debugging search is shown as information, not as an
                // error.
                DialogsHelper.showInfo(ex.getMessage());
            }

        }
    }
}
