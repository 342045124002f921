/*
 * Combo-box cell editor for the lot column of the authorization grade. Each time editing starts it
 * rebuilds the list from the lots of the row's grade colour. By default it lists open lots only;
 * with listarSomenteLotesAberto false it lists all lots for the centre's stock type. The current
 * value stays selectable even when it is not in the new list. The table must be a ContatoTable
 * whose rows are GradeItemAutConsumoAtivo.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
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

public class LoteFabricacaoCellEditorAutorizacaoConsumoAtivo extends DefaultCellEditor {

    /**
     * Picks which lookup getModelLotesFabricacao uses; read on each edit, so a change applies from
     * the next edit.
     */
    private boolean listarSomenteLotesAberto = true;
    private static Logger logger = Logger.getLogger(LoteFabricacaoCellEditorAutorizacaoConsumoAtivo.class);

    public LoteFabricacaoCellEditorAutorizacaoConsumoAtivo(JComboBox comboBox) {
        super(comboBox);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo;
        // DefaultCellEditor returns the same combo each time; only its model is replaced below.
        combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        GradeItemAutConsumoAtivo de = (GradeItemAutConsumoAtivo) ((ContatoTable) table).getObject(row);
        combo.setModel(getModelLotesFabricacao(de));
        combo.setSelectedItem(value);
        // A lot missing from the fresh list, for example a closed lot already on the row, is
        // appended, so opening the editor does not drop the row's value.
        if (combo.getSelectedIndex() < 0 && value != null) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }
        return combo;
    }

    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemAutConsumoAtivo de) {
        try {
            // Stock-type code from the item's centre, or (short) 1 when the item or its centre is
            // null. It is used only by the all-lots lookup.
            Short tipoCentroEstPropTerc = de.getItemAutConsumoAtivo() != null && de.getItemAutConsumoAtivo().getCentroEstoque() != null
                    ? de.getItemAutConsumoAtivo().getCentroEstoque().getTipoEstProprioTerceiros().shortValue()
                    : (short) 1;
            List lotes = new ArrayList();
            if (listarSomenteLotesAberto) {
                // The open-lots lookup always passes (short) 1, whatever the row's centre.
                lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
            } else {
                lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), tipoCentroEstPropTerc);
            }
            return new DefaultComboBoxModel(lotes.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // After an error dialog, an empty model is returned, so the editor still opens with
        // nothing to pick.
        return new DefaultComboBoxModel();
    }

    public boolean isListarSomenteLotesAberto() {
        return listarSomenteLotesAberto;
    }

    public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
    }

}
