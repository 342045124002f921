/*
 * Builds the columns of the incoming-reading item grid and puts a combo-box editor on the
 * manufacturing lot column. When a lot cell is edited, the editor gets that row's item from the
 * ContatoTable and fills the combo with the lots LoteFabricacaoUtilities reports as open for the
 * item's grade/colour. Column indices 0 to 8 match LeituraProdutosAtivosItemEntradaTableModel.
 * There, the lot column can be edited only for products without a single fixed lot, and choosing a
 * lot makes the origin stock reload.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.model;

import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemEntrada;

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

public class LeituraProdutosAtivosItemEntradaColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(LeituraProdutosAtivosItemEntradaColumnModel.class);

    public LeituraProdutosAtivosItemEntradaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Centro Estoque"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        // Index 3 must stay the lot column, because the table model reads and writes
        // LoteFabricacao values and clears the cached stock at that index.
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 5, true, "Capacidade Maxima"));
        addColumn(criaColuna(5, 5, true, "Estoque Origem"));
        addColumn(criaColuna(6, 5, true, "Estoque Ativo"));
        addColumn(criaColuna(7, 5, true, "Qtde Consumida"));
        addColumn(criaColuna(8, 5, true, "Qtde Informada"));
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
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            LeituraProdutosAtivosItemEntrada de = (LeituraProdutosAtivosItemEntrada) ((ContatoTable) table).getObject(row);
            // The combo model is built fresh for each edit from the edited row's grade/colour, so
            // rows with different products never share a lot list.
            combo.setModel(getModelLotesFabricacao(de));
            combo.setSelectedItem(value);
            // A saved lot that is no longer open is added back to the list and selected, so
            // opening the editor keeps the current value.
            if ((combo.getSelectedIndex() < 0) && (value != null)) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }

        private DefaultComboBoxModel getModelLotesFabricacao(LeituraProdutosAtivosItemEntrada de) {
            try {
                java.util.List lotes = new ArrayList<>();
                lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // After a service error or no lots found, the dialog has already been shown and an
            // empty list is returned; only the cell's existing lot, if any, is then offered.
            return new DefaultComboBoxModel();
        }
    }

}
