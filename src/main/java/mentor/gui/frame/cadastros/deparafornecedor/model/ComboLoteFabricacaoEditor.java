/*
 * Cell editor for the manufacturing lot column of supplier item mappings. Each time editing
 * starts, it loads the lots of the row's input product through LoteFabricacaoUtilities and offers
 * them in the combo. Lots are offered only after the row has a colour grade. Otherwise, or when
 * the lookup fails, the combo gets an empty model.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ComboLoteFabricacaoEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboLoteFabricacaoEditor.class);

    public ComboLoteFabricacaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index so the lot list is built for the mapping item
        // actually shown in that row.
        DeParaFornecedorItem de = (DeParaFornecedorItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        combo.setModel(getModelLoteFabricacao(de));

        return combo;
    }

    private DefaultComboBoxModel getModelLoteFabricacao(DeParaFornecedorItem de) {
        // The colour grade only decides whether to search at all; the lookup below passes just the
        // input product, so the chosen grade does not narrow the list.
        if (de.getGradeCor() != null) {
            try {
                List<LoteFabricacao> lotes = LoteFabricacaoUtilities.findLotesAll(de.getProdutoEntrada());

                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService | NotFoundLotesException ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }

        }
        return new DefaultComboBoxModel();
    }
}
