/*
 * Sets up the seven columns of a table of LeituraProdutosAtivosItemSaida rows and gives the lot
 * column (index 3) a combo-box editor. Each time a lot cell is edited, the editor takes the row's
 * object from the ContatoTable and loads the open manufacturing lots for that item's
 * getGradeCor(). It also keeps the cell's current lot selectable even when the lookup does not
 * return it. These column indexes must match the ones LeituraProdutosAtivosItemSaidaTableModel
 * reads and writes when the two are used together.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.model;

import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemSaida;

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

public class LeituraProdutosAtivosItemSaidaColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(LeituraProdutosAtivosItemSaidaColumnModel.class);

    public LeituraProdutosAtivosItemSaidaColumnModel() {
        addColumn(criaColuna(0, 5, true,  "Identificador"));
        addColumn(criaColuna(1, 30, true, "Centro Estoque"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        // The lot column is built apart from the others because it needs its own editor, and it
        // must stay at index 3.
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 5, true,  "Estoque Ativo"));
        addColumn(criaColuna(5, 5, true,  "Qtde. Sugerida Reposição"));
        addColumn(criaColuna(6, 5, true,  "Quantidade"));
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        // A single combo box is made here and reused for every edit of this column, so its model
        // is replaced on each edit.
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
            // The super call returns that shared combo box, which still holds the model left by
            // the previous edit until the next line replaces it.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The table must be a ContatoTable and the row object a
            // LeituraProdutosAtivosItemSaida, or the casts throw ClassCastException.
            LeituraProdutosAtivosItemSaida de = (LeituraProdutosAtivosItemSaida) ((ContatoTable) table).getObject(row);
            combo.setModel(getModelLotesFabricacao(de));
            combo.setSelectedItem(value);
            // If the current lot is not among the open lots returned, it is appended so the edit
            // does not drop it. A null value leaves nothing selected.
            if ((combo.getSelectedIndex() < 0) && (value != null)) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }

        /**
         * Builds a combo model from the open lots for the row's grade/color. On either lookup
         * exception it logs the error, shows it to the user and falls back to an empty model.
         */
        private DefaultComboBoxModel getModelLotesFabricacao(LeituraProdutosAtivosItemSaida de) {
            try {
                List lotes = new ArrayList();
                lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // Reached only after an exception, so the user sees only the current value that the
            // caller appends.
            return new DefaultComboBoxModel();
        }
    }
}
