/*
 * Edits one ObservacaoPedidoFaturamento of an order. A SearchEntityFrame searches the registered
 * ObsFaturamento through the observation DAO. Because this panel listens to that finder, every
 * pick copies the registered text into the text area through objectChanged. currentObjectToScreen
 * and screenToCurrentObject move the chosen observation and the text between the screen and
 * currentObject, and isValidBeforeSave refuses a save with nothing picked. Subclasses reuse the
 * protected finder and text area to do the same for another entity.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The billing observations of an order, one at a time: the registered observation it comes from
 * and its text, which starts as that observation's text and may be edited.
 */
public class ObservacaoFaturamentoPedidoFrame extends BasePanel implements ContatoControllerSubResourceInterface, EntityChangedListener {

    private ContatoToolbarItens contatoToolbarItens1;
    protected SearchEntityFrame pnlObsFaturamento;
    protected ContatoTextArea txtObservacao;

    public ObservacaoFaturamentoPedidoFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // The finder needs this DAO before it can search. Registering the panel as its listener is
        // what lets objectChanged fill the text on each pick.
        pnlObsFaturamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        pnlObsFaturamento.addEntityChangedListener(this);
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        pnlObsFaturamento = new SearchEntityFrame();
        txtObservacao = new ContatoTextArea();
        // Long observations wrap at word boundaries instead of running on as one wide line.
        txtObservacao.setLineWrap(true);
        txtObservacao.setWrapStyleWord(true);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(txtObservacao);

        // Four rows stack in column 0: toolbar, finder, label and text area. Only the text area's
        // row has weights and fills both ways, so it takes all extra space when the panel grows.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlObsFaturamento, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(new ContatoLabel("Observação"), c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(0, 5, 5, 5);
        add(scroll, c);
    }

    @Override
    public void currentObjectToScreen() {
        ObservacaoPedidoFaturamento vo = (ObservacaoPedidoFaturamento) currentObject;
        // With no current object the fields are left as they are, not cleared.
        if (vo != null) {
            pnlObsFaturamento.setAndShowCurrentObject(vo.getObservacaoFaturamento());
            // The text is set after the finder, so the order's own, possibly edited, text is what
            // stays on screen.
            txtObservacao.setText(vo.getObservacao());
        }
    }

    /**
     * Fills the observation being edited, so one already in the order keeps its identity.
     */
    @Override
    public void screenToCurrentObject() {
        // currentObject must be an ObservacaoPedidoFaturamento or null; null starts a new one.
        ObservacaoPedidoFaturamento vo = currentObject != null ? (ObservacaoPedidoFaturamento) currentObject : new ObservacaoPedidoFaturamento();
        // This may store null when nothing is picked; isValidBeforeSave is what rejects that case.
        vo.setObservacaoFaturamento((ObsFaturamento) pnlObsFaturamento.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the picked observation is checked, so an empty text is accepted.
        if (pnlObsFaturamento.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Selecione uma Observação de Faturamento!");
            pnlObsFaturamento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
        // The finder is read, not the parameter. A new pick replaces any text typed so far, while
        // clearing the finder leaves the text as it is.
        ObsFaturamento obs = (ObsFaturamento) pnlObsFaturamento.getCurrentObject();
        if (obs != null) {
            txtObservacao.setText(obs.getObservacao());
        }
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
    }

    /**
     * The observation is saved and removed with its order, not on its own.
     */
    @Override
    public void confirmAction() {
    }

    @Override
    public void deleteAction() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOObservacaoFaturamento();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the finder, the one required field.
        pnlObsFaturamento.requestFocus();
    }
}
