/*
 * Lists the stored BI panel configurations and starts a full-screen slideshow for the one the user
 * double-clicks. The list is filled by afterShow. If there are no configurations, or the lookup
 * fails, afterShow throws a FrameDependenceException that links to the configuration screen, so
 * the user is pointed there instead of seeing an empty list. A double-click goes through
 * mouseClicked to startPainel. startPainel checks the selection and hands it to
 * PlayPainelBIScreenFrame.showDialog, which blocks until the slideshow is closed.
 */
package mentor.gui.frame.businessintelligence.playpainelbi;

import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBI;

import contato.swing.ContatoLabel;
import contato.swing.ContatoList;

import java.awt.GridBagConstraints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.configuracaopainelbi.ConfiguracaoPainelBIFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The panel is its own mouse listener for the configuration list; only mouseClicked has a body,
 * and the other four handlers are empty because MouseListener requires them.
 */
public class PlayPainelBIFrame extends javax.swing.JPanel implements AfterShow, MouseListener {

    private Logger logger = Logger.getLogger(this.getClass());
    private contato.swing.ContatoLabel contatoLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoList listConfPainel;

    public PlayPainelBIFrame() {
        initComponents();
        // Without this registration a double-click on a row would never reach startPainel.
        listConfPainel.addMouseListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {
        this.contatoLabel1 = new ContatoLabel();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        this.listConfPainel = new ContatoList();

        this.setLayout(new java.awt.GridBagLayout());

        this.contatoLabel1.setText("Escolha uma configuração de Painel para Iniciar");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 3, 0);
        this.add(this.contatoLabel1, gridBagConstraints);

        this.jScrollPane1.setViewportView(this.listConfPainel);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        this.add(this.jScrollPane1, gridBagConstraints);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The result holds ConfiguracaoPainelBI objects, which startPainel later casts back
            // from the list selection.
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfiguracaoPainelBI(), "descricao");
            // An empty result and a service failure both end in the same FrameDependenceException
            // and message, so the caller cannot tell them apart; only the failure is also logged.
            if (aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(ConfiguracaoPainelBIFrame.class).setTexto("Primeiro cadastre as configurações de paineis."));
            }
            // The objects are added to the list only once both checks have passed, so a failed
            // load leaves the list unchanged.
            this.listConfPainel.addObjects(aux);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(LinkClass.newInstance(ConfiguracaoPainelBIFrame.class).setTexto("Primeiro cadastre as configurações de paineis."));
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 starts a panel; a single click just changes the list
        // selection.
        if (e.getClickCount() == 2) {
            startPainel();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Returns quietly when nothing is selected. It rejects a configuration with no items, because
     * the slideshow renders item 0 as soon as it is built.
     */
    private void startPainel() {
        ConfiguracaoPainelBI conf = (ConfiguracaoPainelBI) this.listConfPainel.getSelectedValue();
        if (conf == null) {
            return;
        }
        if (conf.getItensConfPainelBI().isEmpty()) {
            DialogsHelper.showInfo("Configuração de Painel deve possuir ao menos um item.");
            return;
        }
        // showDialog opens a modal dialog, so this call returns only after the slideshow is
        // closed.
        PlayPainelBIScreenFrame.showDialog(conf);
    }

}
