package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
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

/**
 * Items of a production packing: the product's grade, its fabrication lot and the quantity packed.
 */
public class ItemProducaoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(ItemProducaoColumnModel.class);

    public ItemProducaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(getColumnLote());
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

    private TableColumn getColumnLote() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        t.setCellEditor(new LoteFabricacaoCellEditor(new ContatoComboBox()));
        return t;
    }

    /**
     * Combo of the lots of the row's product, rebuilt on every edit.
     */
    private class LoteFabricacaoCellEditor extends DefaultCellEditor {

        public LoteFabricacaoCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ItemEmbalagemProducao item = (ItemEmbalagemProducao) ((ContatoTable) table).getObject(row);
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            try {
                List lotes = LoteFabricacaoUtilities.findLotesAll(item.getGradeCor().getProdutoGrade().getProduto());
                model = new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            combo.setModel(model);
            combo.setSelectedItem(value);
            return combo;
        }
    }
}
