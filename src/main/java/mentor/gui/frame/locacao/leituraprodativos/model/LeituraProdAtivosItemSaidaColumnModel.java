/*
 * Builds the columns of the outgoing-reading item grid and puts a combo-box editor on the
 * manufacturing lot column. When a lot cell is edited, the editor reads that row's item from the
 * ContatoTable and loads the lots that LoteFabricacaoUtilities reports as open for the item's
 * grade/colour. Those lots fill a fresh combo model for that edit only. Column indices here match
 * LeituraProdAtivosItemSaidaTableModel, which allows edits only in the lot and sold-quantity
 * columns.
 */
package mentor.gui.frame.locacao.leituraprodativos.model;

import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class LeituraProdAtivosItemSaidaColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(LeituraProdAtivosItemSaidaColumnModel.class);

    public LeituraProdAtivosItemSaidaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Centro Estoque"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        // Index 3 must stay the lot column, because the table model reads and writes
        // LoteFabricacao values at that index.
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 5, true, "Estoque Ativo"));
        addColumn(criaColuna(5, 5, true, "Quantidade Vendida"));
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        LoteFabricacaoCellEditorLeitAtivEntrada l = new LoteFabricacaoCellEditorLeitAtivEntrada(new ContatoComboBox());
        t.setCellEditor(l);
        return t;
    }

    private class LoteFabricacaoCellEditorLeitAtivEntrada extends DefaultCellEditor {

        public LoteFabricacaoCellEditorLeitAtivEntrada(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass call wires the combo to this editor's stop and cancel handling; the
            // code below only swaps the combo's list.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            LeituraProdAtivosITSaida de = (LeituraProdAtivosITSaida) ((ContatoTable) table).getObject(row);
            // The list is rebuilt on every edit, so each row offers only the open lots of its own
            // grade/colour and never a list left over from the row edited before.
            combo.setModel(getModelLotesFabricacao(de));
            combo.setSelectedItem(value);
            // If the row's current lot is not among the open lots, it is appended and reselected,
            // so opening the editor never silently replaces the saved lot.
            if ((combo.getSelectedIndex() < 0) && (value != null)) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }

        private DefaultComboBoxModel getModelLotesFabricacao(LeituraProdAtivosITSaida de) {
            try {
                java.util.List lotes = new ArrayList<>();
                // A lookup failure or an empty result ends in an exception, which is logged and
                // shown to the user.
                lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // After an error the editor opens with an empty list, so only the cell's current lot,
            // if any, can be chosen.
            return new DefaultComboBoxModel();
        }
    }

}
