/*
 * Combo-box cell editor for picking a manufacturing lot. Each time a cell starts editing, it
 * fetches lots for the grade color of that row's GradeItemNotaFiscalPropria. Two settings pick
 * which of four lookups runs: the open-lots-only flag and an optional stock center. Both are read
 * on every edit, so changes apply to the next cell edited. A failed lookup is logged, shown to the
 * user and gives an empty list.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;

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

public class LoteFabricacaoCellEditorNotaPropria extends DefaultCellEditor {

    /**
     * Starts as true, so only open lots are listed until the setter turns this off.
     */
    private boolean listarSomenteLotesAberto = true;
    private CentroEstoque centroEstoque;
    private static Logger logger = Logger.getLogger(LoteFabricacaoCellEditorNotaPropria.class);

    public LoteFabricacaoCellEditorNotaPropria(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The table must be a ContatoTable whose row objects are GradeItemNotaFiscalPropria, or
        // these casts fail.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        GradeItemNotaFiscalPropria de = (GradeItemNotaFiscalPropria) ((ContatoTable) table).getObject(row);
        combo.setModel(getModelLotesFabricacao(de));
        combo.setSelectedItem(value);
        // When the cell's current value is not among the fetched lots, it is appended so the cell
        // keeps showing it. For example, a closed lot stays visible while only open lots are
        // listed.
        if (combo.getSelectedIndex() < 0 && value != null) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }
        return combo;
    }

    /**
     * Chooses between open-only and all lots, then between per-stock-center and general lookups.
     * The stock-center variants also pass the center's own/third-party stock type, while the
     * others pass the short 1.
     */
    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemNotaFiscalPropria de) {
        try {
            List lotes = new ArrayList();
            if (listarSomenteLotesAberto) {

                if (centroEstoque != null) {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(
                            de.getGradeCor(),
                            centroEstoque,
                            centroEstoque.getTipoEstProprioTerceiros());
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                }
            } else {
                if (centroEstoque == null) {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), (short) 1);
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(
                            de.getGradeCor(),
                            centroEstoque,
                            centroEstoque.getTipoEstProprioTerceiros());
                }
            }
            return new DefaultComboBoxModel(lotes.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        // Reached only after one of the exceptions above, so the combo shows no lots.
        return new DefaultComboBoxModel();
    }

    public boolean isListarSomenteLotesAberto() {
        return listarSomenteLotesAberto;
    }

    public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }
}
