/*
 * Supplies the cell editor for the nonconformity column, filling the shared combo box with the
 * nonconformities under the element already chosen in the same row. When editing starts, the row's
 * item is read through its model index. A new list is then requested from the nonconformity
 * registry service under the key grupoElemento, and the result replaces the combo's model.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade.model;

import com.touchcomp.basementor.model.vo.ItemDocumentoNaoConformidade;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ComboNaoConformidadeEditor extends DefaultCellEditor{
    private static Logger logger = Logger.getLogger(ComboNaoConformidadeEditor.class);

    public ComboNaoConformidadeEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column); 
            ItemDocumentoNaoConformidade de = (ItemDocumentoNaoConformidade) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            ComboBoxModel model = getNaoConformidade(de);
            // Here the value is set as the selection even when it is null, which leaves the new
            // model with nothing selected.
            model.setSelectedItem(value);
            combo.setModel(model);
            return combo; 
	}
      
        
        /**
         * For an element code of 031205, the filter sent is 0312. On an ExceptionService the error
         * is logged and shown, and the editor opens on an empty list.
         */
        private ComboBoxModel getNaoConformidade(ItemDocumentoNaoConformidade de){
            try {
                CoreRequestContext request = new CoreRequestContext();
                // The element has to be chosen before this column; without it the list is empty.
                // The first four characters of its code form the filter. A code shorter than four
                // characters throws here, outside the catch.
                if (de.getElemento() == null) {
                    return (new DefaultComboBoxModel());
                }
                request.setAttribute("grupoElemento", de.getElemento().getCodigo().substring(0, 4));
                List listItemNaoConformidade = (List) ServiceFactory.getServiceCadastroNaoConformidade().execute(request, "findNaoConformidade");
                return (new DefaultComboBoxModel(listItemNaoConformidade.toArray()));
                
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());                
                return (new DefaultComboBoxModel());
            }
            
        }        
        
        
    
}
