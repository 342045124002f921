/*
 * Defines three columns for the grade rows of a pre-invoice item: grade, manufacturing lot and
 * quantity. The lot column uses a combo editor that reloads the lots for the row's grade colour
 * each time editing starts. The owned or third-party stock type used in that lookup comes from the
 * parent item's stock centre. If a lookup fails, the error is shown and the combo keeps only the
 * cell's current value.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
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

public class PreFatItemGrColumnModel extends StandardColumnModel{

    private static Logger logger = Logger.getLogger(PreFatItemGrColumnModel.class);

    public PreFatItemGrColumnModel() {
        addColumn(criaColuna(0, 10, true, "Grade"));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(2, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    private TableColumn getColumnLoteFab(){
       // Lot column at model index 1 with width 15, backed by the per-row lot editor below.
       TableColumn t = criaColuna(1, 15, true, "Lote Fabricação");
       LoteFabricacaoCellEditor l = new LoteFabricacaoCellEditor(new ContatoComboBox());
       // The flag already defaults to true; this call sets it again explicitly for this column.
       l.setListarSomenteLotesAberto(true);
       t.setCellEditor(l);
       return t;
    }

    class LoteFabricacaoCellEditor extends DefaultCellEditor {

        private boolean listarSomenteLotesAberto = true;

        public LoteFabricacaoCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The row's grade object is fetched so its grade colour and parent item drive the lot
            // lookup.
            PreFaturamentoNFItemGrade de = (PreFaturamentoNFItemGrade) ((ContatoTable) table).getObject(row);
            combo.setModel(getModelLotesFabricacao(de));
            combo.setSelectedItem(value);
            // If the cell's current lot is not in the freshly loaded list, for example after a
            // failed lookup that returned an empty model, it is appended and selected so the
            // existing value stays visible and can be kept.
            if ((combo.getSelectedIndex() < 0) && (value != null)) {
                ((DefaultComboBoxModel)combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }

        private DefaultComboBoxModel getModelLotesFabricacao(PreFaturamentoNFItemGrade de) {
            try {
                List lotes = new ArrayList();
                // The stock type comes from the parent item's stock centre via
                // getTipoEstProprioTerceiros; when the item has no centre, 1 is used instead.
                Short tipoCentroEstPropTerc
                        = de.getPreFaturamentoNFItem().getCentroEstoque() != null
                                ? de.getPreFaturamentoNFItem().getCentroEstoque().getTipoEstProprioTerceiros().shortValue()
                                : (short) 1;
                lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), tipoCentroEstPropTerc);
                return new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            return new DefaultComboBoxModel();
        }

        public boolean isListarSomenteLotesAberto() {
            return listarSomenteLotesAberto;
        }

        public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
            this.listarSomenteLotesAberto = listarSomenteLotesAberto;
        }
    }

}
