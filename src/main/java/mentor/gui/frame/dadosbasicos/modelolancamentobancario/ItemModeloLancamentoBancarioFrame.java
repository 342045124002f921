/*
 * Edits one item of a bank entry model. Its only field on screen is a standard history, picked
 * from a combo box that is filled once when the panel is built. currentObjectToScreen selects the
 * item's history, and screenToCurrentObject writes the selection back onto the same item.
 * isValidBeforeSave refuses an item without a history. The item toolbar is bound to this panel,
 * and its state decides whether validation reads the stored item or the combo.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The items of a bank entry model, each with the standard history that the bank movement screen
 * takes when the model has a single item.
 */
public class ItemModeloLancamentoBancarioFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static final Logger logger = Logger.getLogger(ItemModeloLancamentoBancarioFrame.class);
    /**
     * Item navigation toolbar; the constructor gives it this panel, and its getState result steers
     * isValidBeforeSave.
     */
    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoComboBox cmbHistoricoPadrao = new ContatoComboBox();
    private ModeloLancamentoBancarioFrame modeloLancBancarioFrame;
    private Short flagNaoContabilizar;

    public ItemModeloLancamentoBancarioFrame() {
        setLayout(new GridBagLayout());
        toolbarItens.setBasePanel(this);
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Histórico Padrão");
        c = new GridBagConstraints();
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridy = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        // Both weights go to the last cell, so spare space collects below and to the right and the
        // toolbar, label and combo stay at the top left.
        c.weighty = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        add(cmbHistoricoPadrao, c);
        // Runs after the combo has been added, so even when the lookup fails the panel is
        // complete.
        carregarHistoricos();
    }

    /**
     * The model's screen doesn't pass its start on to this panel, so the histories are listed when
     * the panel is built.
     */
    private void carregarHistoricos() {
        try {
            List historicos = new ArrayList();
            // The leading null entry lets the combo show no history, and isValidBeforeSave rejects
            // that choice.
            historicos.add(null);
            historicos.addAll(Service.simpleFindAll(DAOFactory.getInstance().getHistoricoPadraoDAO(), "descricao"));
            // The histories are copied into a new model, so histories added later appear only in a
            // panel built afterwards.
            cmbHistoricoPadrao.setModel(new DefaultComboBoxModel(historicos.toArray()));
        } catch (ExceptionService ex) {
            // On failure the error is logged and shown, and the combo keeps the model it had
            // before.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os históricos padrão. " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        ItemModeloLancBancario vo = (ItemModeloLancBancario) currentObject;
        // With no item loaded the combo keeps its last selection, but the toolbar buttons are
        // still refreshed.
        if (vo != null) {
            cmbHistoricoPadrao.setSelectedItem(vo.getHistoricoPadrao());
        }
        toolbarItens.manageItemNavigationButtons();
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded item so that its fields not on this screen are kept; a new item is
        // made only when no item is loaded.
        ItemModeloLancBancario vo = currentObject instanceof ItemModeloLancBancario ? (ItemModeloLancBancario) currentObject : new ItemModeloLancBancario();
        vo.setHistoricoPadrao((HistoricoPadrao) cmbHistoricoPadrao.getSelectedItem());
        currentObject = vo;
    }

    /**
     * An item kept in the model's list is checked as it stands; one being edited, as the screen
     * shows it.
     */
    @Override
    public boolean isValidBeforeSave() {
        HistoricoPadrao historico = currentObject instanceof ItemModeloLancBancario && toolbarItens.getState() == 0
                ? ((ItemModeloLancBancario) currentObject).getHistoricoPadrao() : (HistoricoPadrao) cmbHistoricoPadrao.getSelectedItem();
        // Catches both the blank first combo entry and an item stored with no history.
        if (historico == null) {
            DialogsHelper.showError("Informe o histórico padrão do item.");
            cmbHistoricoPadrao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Items are stored through the DAO for ItemModeloLancBancario from DAOFactory.
        return DAOFactory.getInstance().getItemModeloLancBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbHistoricoPadrao.requestFocus();
    }

    public void setModeloLancBancarioFrame(ModeloLancamentoBancarioFrame modeloLancBancarioFrame) {
        this.modeloLancBancarioFrame = modeloLancBancarioFrame;
    }

    /**
     * Whether the movements of the model are kept out of the accounting, as on the model.
     */
    public void setFlagNaoContabilizar(Short flagNaoContabilizar) {
        this.flagNaoContabilizar = flagNaoContabilizar;
    }
}
