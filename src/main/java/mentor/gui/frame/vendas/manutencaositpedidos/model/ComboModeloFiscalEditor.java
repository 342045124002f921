/*
 * Works as a cell editor for pre-billing item rows that fills its combo with the fiscal models
 * matching the row each time editing starts. The state is read from the billing unit's address and
 * the company is the logged-in one. When no model matches, it shows the error and then offers a
 * debugging search. That search uses exactly the same eight parameters, so it examines the same
 * query that failed.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;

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

/**
 * The column models in this package build this class by its simple name, so their fiscal-model
 * columns get this editor and must hold PreFaturamentoPedItem rows.
 */
public class ComboModeloFiscalEditor extends DefaultCellEditor {
    
    private static Logger logger = Logger.getLogger(ComboModeloFiscalEditor.class);

    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is mapped to the model row before the item is fetched, so a sorted table
        // still edits the right item.
        PreFaturamentoPedItem de = (PreFaturamentoPedItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais(de));
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(PreFaturamentoPedItem de) {
        try {
            // The operation nature comes from the pre-billing header. Product, client data and
            // state come from the linked order item. The company is the logged-in one rather than
            // the order's.
            return new DefaultComboBoxModel(CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(de.getPreFaturamentoPed().getNaturezaOperacao(), de.getItemPedido().getProduto(), de.getItemPedido().getPedido().getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                    de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(), de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(),
                    de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa()).toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionModeloFiscalNotFound ex){
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Only the not-found case leads to the debug offer. It runs after the error dialog and
            // before the empty model is returned, so the editor opens once the user has answered.
            depurarModeloFiscal(de);
        }
        return new DefaultComboBoxModel();
    }

    /**
     * Only an OK answer runs the debug search. Any other answer returns at once and leaves the
     * combo empty.
     */
    private void depurarModeloFiscal(PreFaturamentoPedItem de) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.OK_OPTION) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(de.getPreFaturamentoPed().getNaturezaOperacao(), de.getItemPedido().getProduto(), de.getItemPedido().getPedido().getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                        de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(), de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(),
                        de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                // Here the not-found message is shown as information rather than as an error.
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }
}
