/*
 * Wraps a PlayBusinessInteligenceFrame1 panel, loaded with the given BI models, in a dialog and
 * receives its generate requests through doProcess. doProcess builds the BI with the
 * ServiceBuildBusinessIntelligence bean for the logged company and user, keeps the DataResultBI
 * and closes the dialog. showDialog returns that field after setVisible. A modal dialog therefore
 * returns it once the user has acted, while a non-modal one returns at once with whatever the
 * field holds, which is null unless generation already ran.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class BIPlayBuildLoadDialogFrame extends JDialog implements BIPlayGenerateListener {

    private static Logger logger = Logger.getLogger(BIPlayBuildLoadDialogFrame.class);
    /**
     * Receives this dialog as its BIPlayGenerateListener.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);

    /**
     * Stays null until a generation succeeds, and showDialog reads it once setVisible returns.
     */
    private DataResultBI result;

    private BIPlayBuildLoadDialogFrame(Frame owner) {
        super(owner);
        initLayout();
    }

    private void initLayout() {
        setLayout(new GridBagLayout());
        // A single cell with weights of 1 and BOTH fill, so the panel grows with the dialog.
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
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("businessIntelligence", bi);
            cq.setAttribute("formato", formatoSel);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            // gerarBI receives the BI, the logged company, the user and that user's person, with
            // an empty HashMap of parameters. dispose only runs on success, and it is what lets a
            // modal showDialog return.
            result = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap());
            dispose();
        } catch (Exception ex) {
            // On failure the dialog stays open and result keeps its earlier value, so the user can
            // try again.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar o BI.\n" + ex.getMessage());
        }
    }

    public static DataResultBI showDialog(List<BusinessIntelligenceTemp> business, boolean modal) {
        BIPlayBuildLoadDialogFrame b = new BIPlayBuildLoadDialogFrame(MainFrame.getInstance());
        b.pnlBI.afterShow(business);
        b.setModal(modal);
        b.setTitle("Business Intelligence | Touchcomp");
        // Both sizes are copied from the panel after afterShow has received the list.
        b.setSize(b.pnlBI.getSize());
        b.setPreferredSize(b.pnlBI.getPreferredSize());
        // A null reference centres the dialog on the screen rather than on the main frame.
        b.setLocationRelativeTo(null);
        b.setVisible(true);
        return b.result;
    }

    /**
     * Wraps the single model in a one-element list and delegates to the list overload.
     */
    public static DataResultBI showDialog(BusinessIntelligenceTemp vo, boolean modal) {
        List<BusinessIntelligenceTemp> aux = new LinkedList<BusinessIntelligenceTemp>();
        aux.add(vo);
        return showDialog(aux, modal);
    }
}
