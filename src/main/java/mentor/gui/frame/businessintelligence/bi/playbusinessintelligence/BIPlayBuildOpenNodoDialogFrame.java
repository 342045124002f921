/*
 * Shows a modal dialog, owned by the main window, that lists the BI models for the menu node
 * currently selected in the menu dispatcher and turns the one the user picks into output.
 * showDialog builds the dialog and runs afterShow, which fetches the list for the logged company
 * and user and hands it to the embedded panel; it then sizes and shows the dialog. The panel is
 * built with this dialog as its listener, and doProcess is that callback: it asks the build
 * service for output in the chosen format, then previews, prints or opens it.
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

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

public class BIPlayBuildOpenNodoDialogFrame extends JDialog implements BIPlayGenerateListener, AfterShow {

    private static Logger logger = Logger.getLogger(BIPlayBuildOpenNodoDialogFrame.class);
    /**
     * Built in the field initializer with this dialog as its generate listener; field initializers
     * run before the constructor body, so the panel already exists when initLayout adds it.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);

    private BIPlayBuildOpenNodoDialogFrame(Frame frame) {
        super(frame);
        initLayout();
    }

    /**
     * Puts the panel in a single grid cell with weight 1.0 on both axes and fill BOTH, so it takes
     * all of the dialog's space and resizes with it.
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
        this.add(getPnlBI(), c);
    }

    /**
     * A null format stops here with a notice, and nothing is built. Otherwise the format's tipo,
     * cast to int, picks the enum constant passed to the build service. The same tipo then chooses
     * the route: VISUALIZAR previews, IMPRIMIR prints, and any other value opens the generated
     * file.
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
                // Any failure while building or printing ends here: it is logged and shown with
                // the exception message. A failure to open the file is caught inside openFile and
                // never reaches this block.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
            }
        }
    }

    /**
     * The null check comes first, so comparing the wrapped printer type with 1 never unboxes a
     * null. A null or any other type takes the ordinary print path. Exceptions from either call go
     * back to doProcess.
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
     * Passing false as the second argument means closing the viewer does not end the application.
     * The viewer is sized to the main window's maximum on-screen size and centred on it. The
     * fit-width ratio is set last, so that is the zoom it opens with.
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
     * Hands the generated file's absolute path to the desktop opener. If that fails, the error is
     * logged and the user sees the file name and a question about whether a program is installed
     * to view it.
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
     * Creates a new dialog on each call and loads the BI list before display. Modality is set
     * before setVisible, so with visible true the call blocks until the dialog closes; with false
     * the dialog is built and loaded but not shown. The size comes from the panel, and a null
     * reference centres the dialog on the screen.
     */
    public static void showDialog(boolean visible) throws FrameDependenceException {
        BIPlayBuildOpenNodoDialogFrame b = new BIPlayBuildOpenNodoDialogFrame(MainFrame.getInstance());
        b.afterShow();
        b.setModal(true);
        b.setTitle("Business Intelligence | Exemplo Sistemas");
        b.setSize(b.getPnlBI().getSize());
        b.setPreferredSize(b.getPnlBI().getPreferredSize());
        b.setLocationRelativeTo(null);
        b.setVisible(visible);
    }

    public static void showDialog(boolean visible, Object objectToPrint) throws FrameDependenceException {
        BIPlayBuildOpenNodoDialogFrame b = new BIPlayBuildOpenNodoDialogFrame(MainFrame.getInstance());

        // Given to the panel before afterShow, so the panel already holds the object when the BI
        // list arrives.
        b.setObjectToPrint(objectToPrint);

        b.afterShow();
        b.setModal(true);
        b.setTitle("Business Intelligence | Exemplo Sistemas");
        b.setSize(b.getPnlBI().getSize());
        b.setPreferredSize(b.getPnlBI().getPreferredSize());
        b.setLocationRelativeTo(null);
        b.setVisible(visible);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The service is looked up from the application context on each call, and the results are
        // filtered by the selected menu node, the logged company and the user.
        List l = ((ServiceBusinessIntelligence) ConfApplicationContext.getBean(ServiceBusinessIntelligence.class)).findBIsNodo(MenuDispatcher.getSelectedNodo(), StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
        // An empty result only raises a notice; the empty list is still passed to the panel below.
        if (l.isEmpty()) {
            DialogsHelper.showInfo("Nenhum modelo de BI disponível para seu usuário.");
        }
        getPnlBI().afterShow(l);
    }

    private void setObjectToPrint(Object objectToPrint) {
        getPnlBI().setObjectToPrint(objectToPrint);
    }

    public PlayBusinessInteligenceFrame1 getPnlBI() {
        return pnlBI;
    }
}
