/*
 * Column model for consumption grades: colour at model index 0, lot at 1 and quantity at 5,
 * leaving model indexes 2 to 4 (lot dates and balance) without columns. Each time a lot cell
 * starts editing, the editor looks up the open lots of that row's grade in the centre held by the
 * table model and offers them in a combo box.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;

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
 * Colour, lot and quantity of each grade of a consumption item taken from outside the stock.
 */
public class GradeItemConsumoAtivoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(GradeItemConsumoAtivoColumnModel.class);

    public GradeItemConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(getColumnLote());
        addColumn(criaColuna(5, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    /**
     * The open lots of the row's grade in the item's stock centre.
     */
    protected final TableColumn getColumnLote() {
        // Subclasses reuse this column and its editor.
        TableColumn coluna = criaColuna(1, 15, true, "Lote Fabricação");
        // The list of lots is rebuilt on every edit, so it reflects the centre held by the model
        // at that moment.
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel())) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                GradeItemConsumoAtivo grade = (GradeItemConsumoAtivo) ((ContatoTable) table).getObject(row);
                CentroEstoque centro = ((GradeItemConsumoAtivoTableModel) table.getModel()).getCentroEstoque();
                DefaultComboBoxModel model = new DefaultComboBoxModel();
                try {
                    // The stock ownership type comes from the centre; without a centre, the
                    // own-stock type is used.
                    List lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(grade.getGradeCor(), centro,
                            centro != null ? centro.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.value);
                    model = new DefaultComboBoxModel(lotes.toArray());
                } catch (ExceptionService | NotFoundLotesException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                combo.setModel(model);
                // If the current lot is not among those found, as after a failed search, it is
                // added so the existing choice stays visible and selected.
                combo.setSelectedItem(value);
                if (combo.getSelectedIndex() < 0 && value != null) {
                    model.addElement(value);
                    combo.setSelectedItem(value);
                }
                return combo;
            }
        });
        return coluna;
    }
}
