/*
 * Combo-box cell editor for picking a manufacturing lot in the transfer item grid. Each time
 * editing starts, it reloads the lots of the row's colour, restricted to the configured stock
 * centre when one is set. It then selects the cell's current lot, adding it to the list if the
 * lookup did not return it. Lookup failures show a dialog and leave the list empty.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;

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

public class LoteFabricacaoCellEditoTransfEstoque extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(LoteFabricacaoCellEditoTransfEstoque.class);
    private CentroEstoque centroEstoque;

    public LoteFabricacaoCellEditoTransfEstoque(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Requires a ContatoTable whose row objects are GradeItemTransfCentroEstoque; any other
        // table or row type fails the cast.
        GradeItemTransfCentroEstoque de = (GradeItemTransfCentroEstoque) ((ContatoTable) table).getObject(row);
        combo.setModel(getModelLotesFabricacao(de));
        combo.setSelectedItem(value);
        // A lot that isn't in the fresh list (for example one found earlier by text search) is
        // appended, so stopping the edit keeps the existing value instead of losing it.
        if (combo.getSelectedIndex() < 0 && value != null) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }
        return combo;
    }

    /**
     * Without a centre it queries by colour with the fixed value 1; with one it passes the centre
     * and the centre's own/third-party type. Either exception shows its message and yields an
     * empty model.
     */
    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemTransfCentroEstoque de) {
        try {
            List lotes = new ArrayList();
            if (centroEstoque == null) {
                lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), (short) 1);
            } else {
                lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(de.getGradeCor(), centroEstoque, centroEstoque.getTipoEstProprioTerceiros());
            }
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

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }
}
