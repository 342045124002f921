/*
 * Declares the eight columns of a product conversion item table: origin stock centre, lot,
 * quantity and values, then destination lot, quantity and stock centre. Two columns get combo
 * editors. The destination lot list is rebuilt on every edit from the lots of the table model's
 * current grade. The destination centre list is loaded once, when the column model is built.
 */
package mentor.gui.frame.estoque.conversaoprodutos.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Origin centre, lot, quantity and values, then the destination lot (chosen among the lots of the
 * destination grade), quantity and stock centre.
 */
public class ConversaoProdutosItemColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(ConversaoProdutosItemColumnModel.class);

    public ConversaoProdutosItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Centro Estoque"));
        addColumn(criaColuna(1, 15, true, "Lote Origem"));
        // Both quantity columns use ContatoDoubleTextField(6) as editor; the value columns keep
        // the default editor.
        addColumn(criaColuna(2, 10, true, "Qtd. Origem", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 10, true, "Vr. Unitário"));
        addColumn(criaColuna(4, 10, true, "Vr. Total"));
        addColumn(getColunaLoteDestino());
        addColumn(criaColuna(6, 10, true, "Qtd. Destino", new ContatoDoubleTextField(6)));
        addColumn(getColunaCentroDestino());
    }

    private TableColumn getColunaLoteDestino() {
        TableColumn coluna = criaColuna(5, 15, true, "Lote Destino");
        // The editor owns one combo box, but it swaps in a fresh model every time a cell starts
        // editing.
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel())) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                // Starts empty, and stays empty when the table model has no grade or the lot
                // lookup fails.
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                // The cast requires the table's model to be ConversaoProdutosItemTableModel; any
                // other model throws ClassCastException here.
                ConversaoProdutosItemTableModel tableModel = (ConversaoProdutosItemTableModel) table.getModel();
                if (tableModel.getGradeCor() != null) {
                    try {
                        List lotes = LoteFabricacaoUtilities.findLotesFabricacao(tableModel.getGradeCor(), (short) 1);
                        model = new DefaultComboBoxModel(lotes.toArray());
                    } catch (ExceptionService | NotFoundLotesException ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
                combo.setModel(model);
                // Keeps the cell's current lot selectable even if it is missing from the fresh
                // list, for example a lot chosen before the grade changed.
                if (value != null && model.getIndexOf(value) < 0) {
                    model.addElement(value);
                }
                combo.setSelectedItem(value);
                return combo;
            }
        });
        return coluna;
    }

    private TableColumn getColunaCentroDestino() {
        TableColumn coluna = criaColuna(7, 20, true, "Centro Estoque Destino");
        try {
            // All stock centres are fetched once; centres added later will not appear until the
            // column model is rebuilt.
            List centros = Service.simpleFindAll(DAOFactory.getInstance().getDAOCentroEstoque());
            coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(centros.toArray()))));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os centros de estoque.\n" + ex.getMessage());
        }
        return coluna;
    }
}
