/*
 * Works as a table cell editor that refills its combo box each time a cell starts editing, so the
 * box lists only the fiscal models valid for that row's order item. getTableCellEditorComponent
 * finds the row's ItemPedido and passes it to getModelModelosFiscais. That method queries the
 * fiscal-model utility with data from the order, the product and the client. If the lookup throws,
 * it logs the error, shows the message and returns an empty model.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.editor;

import com.touchcomp.basementor.model.vo.ItemPedido;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;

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
        // The view row is converted to a model row, so sorting or filtering still picks the right
        // item. The cast requires a ContatoTable whose rows are ItemPedido.
        ItemPedido de = (ItemPedido) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais(de));
        // The model is replaced first and the cell's current value is selected afterwards, so the
        // existing choice stays shown when it is among the new options.
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(ItemPedido de) {
        try {
            // The state comes from the client person's own address and the company from the order.
            // Registration numbers, category and the flag come from the client's complement and
            // billing data.
            return new DefaultComboBoxModel(CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(de.getPedido().getNaturezaOperacao(), de.getProduto(), de.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(),
                    de.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(), de.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(),
                    de.getPedido().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), de.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), de.getPedido().getEmpresa()).toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Reached only after one of the two caught exceptions, so the combo then offers no
        // choices.
        return new DefaultComboBoxModel();
    }
}
