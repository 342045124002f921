package mentor.gui.frame.manutencequipamentos.consumoativo.model;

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
 * Grades of an external consumption item: colour, lot and its dates, and the quantity, with no
 * stock balance.
 */
public class GradeItemConsumoAtivoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(GradeItemConsumoAtivoColumnModel.class);

    public GradeItemConsumoAtivoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(getColumnLote(this, false));
        addColumn(criaColuna(2, 12, true, "Data Fabricação"));
        addColumn(criaColuna(3, 12, true, "Data Validade"));
        addColumn(criaColuna(5, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

    static TableColumn getColumnLote(StandardColumnModel columnModel, boolean somenteLotesAbertos) {
        TableColumn t = columnModel.criaColuna(1, 15, true, "Lote Fabricação");
        t.setCellEditor(new LoteFabricacaoCellEditor(new ContatoComboBox(), somenteLotesAbertos));
        return t;
    }

    /**
     * Combo of the lots of the row's grade, rebuilt on every edit: only the open ones, or all.
     */
    private static class LoteFabricacaoCellEditor extends DefaultCellEditor {

        private final boolean somenteLotesAbertos;

        LoteFabricacaoCellEditor(JComboBox comboBox, boolean somenteLotesAbertos) {
            super(comboBox);
            this.somenteLotesAbertos = somenteLotesAbertos;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            GradeItemConsumoAtivo grade = (GradeItemConsumoAtivo) ((ContatoTable) table).getObject(row);
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            try {
                List lotes = somenteLotesAbertos
                        ? LoteFabricacaoUtilities.findLotesFabricacaoAbertos(grade.getGradeCor(), (short) 1)
                        : LoteFabricacaoUtilities.findLotesFabricacao(grade.getGradeCor(), (short) 1);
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
            if (combo.getSelectedIndex() < 0 && value != null) {
                model.addElement(value);
                combo.setSelectedItem(value);
            }
            return combo;
        }
    }
}
