/*
 * Each time a cell starts editing, this editor rebuilds its combo box list with the fiscal models
 * that apply to the item in that row of an own invoice. The lookup uses the invoice's operation
 * nature, the item's product, and several values from the billing unit: its state, its CNPJ and
 * state registration, its customer category and its Suframa flag, plus the logged company. If the
 * lookup fails, the editor logs the error, shows a dialog and offers an empty list.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ComboModFiscalItemNPropriaEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboModFiscalItemNPropriaEditor.class);

    public ComboModFiscalItemNPropriaEditor(JComboBox combo) {
        super(combo);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox comboBox = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

        // The table must be a ContatoTable. The view row is converted to a model row so that a
        // sorted or filtered table still edits the right item.
        ItemNotaFiscalPropria de = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        comboBox.setModel(getModelModelosFiscais(de));
        // The value is selected only after the model is set, because setModel replaces the list
        // the selection belongs to.
        comboBox.getModel().setSelectedItem(value);

        return comboBox;
    }

    /**
     * The whole chain from the invoice to the customer's complement is read without null checks,
     * so the billing unit and its customer data must already be filled.
     */
    private DefaultComboBoxModel getModelModelosFiscais(ItemNotaFiscalPropria de) {
        try {
            NotaFiscalPropria nf = de.getNotaFiscalPropria();
            return new DefaultComboBoxModel(CoreUtilityFactory.getUtilityModeloFiscal().
                    procurarModelosFiscais(
                    nf.getNaturezaOperacao(),
                    de.getProduto(),
                    nf.getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                    nf.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                    nf.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(),
                    nf.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                    nf.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                    StaticObjects.getLogedEmpresa()).toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());

        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // This line is reached only after one of the two caught exceptions, and it leaves the
        // combo with nothing to choose.
        return new DefaultComboBoxModel();
    }
}
