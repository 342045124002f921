/*
 * Lets the user pick one of the BI models available to the logged company and user, generate it,
 * and get back the resulting DataResultBI. buildAndReturnData runs afterShow before the modal
 * dialog is shown. afterShow fetches the models through ServiceBusinessIntelligence and hands them
 * to the panel, and any failure there, including an empty list, surfaces as
 * FrameDependenceException before a window appears. doProcess, reached through the panel's
 * listener, builds the BI, stores the result and disposes the dialog so buildAndReturnData can
 * return it.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class BIPlayBuildLoadUserDialogFrame extends JDialog implements BIPlayGenerateListener, AfterShow {

    private static final Logger logger = Logger.getLogger(BIPlayBuildLoadUserDialogFrame.class);
    private final PlayBusinessInteligenceFrame1 pnlBI;

    private DataResultBI result = null;

    /**
     * Created without an owner frame, unlike the other play dialogs.
     */
    private BIPlayBuildLoadUserDialogFrame() {
        pnlBI = new PlayBusinessInteligenceFrame1(this);
        initLayout();
    }

    private void initLayout() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1d;
        c.weighty = 1d;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        add(pnlBI, c);
    }

    @Override
    public void doProcess(BusinessIntelligence bi, FormatoGeracaoBI formatoSel) {
        try {
            // Same call as in the other load dialog: the chosen format is not passed, and
            // parameters go in as an empty HashMap.
            result = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap());
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Errors leave the dialog open with result unchanged, and the exception message is
            // appended after a line break.
            DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    public static DataResultBI buildAndReturnData() throws FrameDependenceException {
        BIPlayBuildLoadUserDialogFrame b = new BIPlayBuildLoadUserDialogFrame();
        // afterShow runs before setVisible, so an empty or failing lookup throws before any window
        // is shown.
        b.afterShow();
        // Being modal, setVisible blocks until doProcess disposes the dialog or the user closes
        // it. Closing it without generating returns null.
        b.setModal(true);
        b.setTitle("Business Intelligence | Touchcomp");
        b.setSize(b.pnlBI.getSize());
        b.setPreferredSize(b.pnlBI.getPreferredSize());
        b.setLocationRelativeTo(null);
        b.setVisible(true);
        return b.result;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List l = ((ServiceBusinessIntelligence) ConfApplicationContext.getBean(ServiceBusinessIntelligence.class)).findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
            if (l.isEmpty()) {
                throw new FrameDependenceException("Nenhum modelo de BI disponível para seu usuário.");
            }
            pnlBI.afterShow(l);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os BI's." + ex.getMessage());
        }
    }
}
