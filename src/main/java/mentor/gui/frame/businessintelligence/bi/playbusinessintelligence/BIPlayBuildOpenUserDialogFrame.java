/*
 * Shows a modal dialog with no owner window that lists the BI models the service returns for the
 * logged company and user, and turns the chosen one into output. showDialog builds the dialog and
 * calls afterShow to load the list into the embedded panel, then sizes, centres and shows it,
 * blocking until the dialog is closed. The panel receives this dialog as its listener at
 * construction, and doProcess is the callback that builds output in the chosen format and
 * previews, prints or opens it.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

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
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

public class BIPlayBuildOpenUserDialogFrame extends JDialog implements BIPlayGenerateListener, AfterShow {

    private static Logger logger = Logger.getLogger(BIPlayBuildOpenUserDialogFrame.class);
    /**
     * Created before the constructor body runs, so initLayout can add it; this dialog is passed in
     * as the panel's generate listener.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);

    /**
     * Private, so showDialog is the only way to get an instance; super() leaves the dialog without
     * an owner window.
     */
    private BIPlayBuildOpenUserDialogFrame() {
        super();
        initLayout();
    }

    /**
     * One grid cell with weight 1.0 on both axes and fill BOTH, so the panel fills the dialog and
     * follows its size.
     */
    private void initLayout() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        this.add(pnlBI, c);
    }

    /**
     * Listener callback. A null format only shows a notice. Otherwise the format's tipo, cast to
     * int, selects the enum constant for the build service, and the same tipo routes the result:
     * VISUALIZAR to preview, IMPRIMIR to print, and anything else to open the file.
     */
    @Override
    public void doProcess(BusinessIntelligence buildBI, FormatoGeracaoBI formSaida) {
        if (formSaida == null) {
            DialogsHelper.showInfo("Informe um formato para geração do BI.");
        } else {
            try {
                DataOutputBI outputBI =
                        ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class))
                        .gerarConverterFormatoImpBI(buildBI, ConstEnumFormImprBI.valueOfByValue((int) formSaida.getTipo()), StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap());
                if (formSaida.getTipo() == ConstEnumFormImprBI.VISUALIZAR.value) {
                    previewJasper(outputBI);
                } else if (formSaida.getTipo() == ConstEnumFormImprBI.IMPRIMIR.value) {
                    imprimir(outputBI, buildBI);
                } else {
                    openFile(outputBI);
                }
            } catch (Exception ex) {
                // Covers failures in the build service and in printing. Errors from opening the
                // file are handled inside openFile.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
            }
        }
    }

    /**
     * A null printer type is checked before the comparison, so it is never unboxed; a null or any
     * value other than 1 uses the normal print call.
     */
    private void imprimir(DataOutputBI dataOutputBI, BusinessIntelligence bi) throws ContatoOpenToolsException {
        // printer type 1 sends the job straight to the printer
        if ((bi.getTipoImpressora() != null) && (bi.getTipoImpressora() == 1)) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(dataOutputBI.getJasperPrint(), bi.getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinter(dataOutputBI.getJasperPrint(), bi.getNomeImpressora());
        }
    }

    /**
     * false keeps the application running when the viewer is closed. The viewer matches the main
     * window's maximum screen size, is centred on that window, and opens at the fit-width zoom set
     * last.
     */
    private void previewJasper(DataOutputBI dataOutputBI) {
        JasperViewer jasper = new JasperViewer(dataOutputBI.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
    }

    /**
     * Opens the file at its absolute path. If no program can open it, the error is logged and the
     * user is shown the file name.
     */
    private void openFile(DataOutputBI outputBI) {
        try {
            ContatoOpenToolsUtilities.openFile(outputBI.getFile().getAbsolutePath());
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo " + outputBI.getFile().getName() + ".\n Existe programas instalados para visualiza-lo?");
        }
    }

    /**
     * Each call makes a fresh dialog. afterShow runs first, so the list is loaded before display,
     * and because the dialog is modal, setVisible(true) returns only after the user closes it.
     */
    public static void showDialog() throws FrameDependenceException {
        BIPlayBuildOpenUserDialogFrame b = new BIPlayBuildOpenUserDialogFrame();
        b.afterShow();
        b.setModal(true);
        b.setTitle("Business Intelligence | Exemplo Sistemas");
        b.setSize(b.pnlBI.getSize());
        b.setPreferredSize(b.pnlBI.getPreferredSize());
        b.setLocationRelativeTo(null);
        b.setVisible(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Filters only by the logged company and user, with no menu node. An empty list raises a
        // notice but is still handed to the panel.
        List l = ((ServiceBusinessIntelligence) ConfApplicationContext.getBean(ServiceBusinessIntelligence.class)).findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
        if (l.isEmpty()) {
            DialogsHelper.showInfo("Nenhum modelo de BI disponível para seu usuário.");
        }
        pnlBI.afterShow(l);
    }
}
