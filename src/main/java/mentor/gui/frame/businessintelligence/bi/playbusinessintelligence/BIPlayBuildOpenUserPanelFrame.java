/*
 * Panel meant to be embedded elsewhere; it wraps the BI play panel and can be filled in two ways.
 * afterShow() fetches the models the service returns for the logged company and user, while
 * afterShow(BusinessIntelligenceTemp) hands one temporary BI to the inner panel. The inner panel
 * is built with this panel as its listener, and doProcess is the callback that builds output in
 * the chosen format, then previews, prints or opens it.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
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

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

public class BIPlayBuildOpenUserPanelFrame extends JPanel implements BIPlayGenerateListener, AfterShow {

    private static Logger logger = Logger.getLogger(BIPlayBuildOpenUserPanelFrame.class);
    /**
     * Field initializers run before the constructor body, so the panel exists when initLayout adds
     * it; this object becomes its generate listener.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);

    public BIPlayBuildOpenUserPanelFrame() {
        super();
        initLayout();
    }

    /**
     * Fills one grid cell with weight 1.0 and fill BOTH, so the inner panel resizes with this
     * panel.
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
     * Without a format, the method only shows a notice. With one, the tipo cast to int selects the
     * enum constant for the build service, and the same tipo routes the output: VISUALIZAR
     * previews, IMPRIMIR prints, and any other value opens the file.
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
                // Failures in the service or in printing are logged here and shown with their
                // message; openFile reports its own errors.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
            }
        }
    }

    /**
     * The null test precedes the comparison so a missing printer type is never unboxed; null or
     * any value other than 1 means a normal print.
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
     * false means closing the viewer does not exit the application. The viewer uses the main
     * window's maximum screen size, is centred on it, and keeps the fit-width zoom set last.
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
     * If no program can open the file, the error is logged and the user sees the file name.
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
     * Looks up the service on each call and filters by the logged company and user. An empty
     * result shows a notice, yet the list is still given to the panel.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List l = ((ServiceBusinessIntelligence) ConfApplicationContext.getBean(ServiceBusinessIntelligence.class)).findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
        if (l.isEmpty()) {
            DialogsHelper.showInfo("Nenhum modelo de BI disponível para seu usuário.");
        }
        pnlBI.afterShow(l);
    }

    /**
     * Skips the service lookup and passes the supplied temporary BI directly to the inner panel.
     */
    public void afterShow(BusinessIntelligenceTemp b) {
        pnlBI.afterShow(b);
    }
}
