/*
 * Cell editor for the lot column: a combo box whose options are reloaded from the lot lookups
 * every time editing starts, based on the row's grade color. A flag chooses between open lots and
 * all lots. A stock center, when set, narrows the lookup to that center and its own/third-party
 * type. Lookup failures are shown in a dialog and leave the combo empty.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;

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

public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

    /**
     * Defaults to true; the column model overwrites it with its constructor argument.
     */
    private boolean listarSomenteLotesAberto = true;
    private static Logger logger = Logger.getLogger(LoteFabricacaoCellEditorRequisicao.class);
    private CentroEstoque centroEstoque;

    public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable whose row objects are GradeItemRequisicao, or these
        // casts fail.
        GradeItemRequisicao de = (GradeItemRequisicao) ((ContatoTable) table).getObject(row);
        combo.setModel(getModelLotesFabricacao(de));
        combo.setSelectedItem(value);
        // If the current lot is not among those returned, for example a closed lot while only open
        // lots are listed, it is appended so the cell keeps showing its value instead of going
        // blank.
        if (combo.getSelectedIndex() < 0 && value != null) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }

        return combo;
    }

    /**
     * Picks one of four lookups based on the flag and on whether a stock center is set. On
     * ExceptionService or NotFoundLotesException it shows the message and returns an empty model,
     * so the editor still opens.
     */
    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao de) {
        try {
            List lotes = new ArrayList();
            if (listarSomenteLotesAberto) {
                if (centroEstoque != null) {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(de.getGradeCor(), centroEstoque, centroEstoque.getTipoEstProprioTerceiros());
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), (short) 1);
                }
            } else {
                if (centroEstoque == null) {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), (short) 1);
                } else {
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(de.getGradeCor(), centroEstoque, centroEstoque.getTipoEstProprioTerceiros());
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
