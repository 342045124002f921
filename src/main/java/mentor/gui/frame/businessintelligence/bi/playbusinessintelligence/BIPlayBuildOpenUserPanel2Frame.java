/*
 * Panel meant to be embedded elsewhere; it wraps the BI play panel and turns a chosen BI model
 * into output. It loads no list of its own: a caller passes one temporary BI through afterShow,
 * which goes straight to the inner panel. The inner panel holds this object as its listener, and
 * doProcess builds the output in the chosen format through the build service, then previews,
 * prints or opens it.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

public class BIPlayBuildOpenUserPanel2Frame extends JPanel implements BIPlayGenerateListener {

    private static Logger logger = Logger.getLogger(BIPlayBuildOpenUserPanel2Frame.class);
    /**
     * Initialised before the constructor body with this panel as its listener, so initLayout finds
     * it ready to add.
     */
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);

    public BIPlayBuildOpenUserPanel2Frame() {
        super();
        initLayout();
    }

    /**
     * Single grid cell with weight 1.0 and fill BOTH, so the inner panel stretches to the size of
     * this one.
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
     * A null format shows a notice and builds nothing. Otherwise the tipo, cast to int, gives the
     * enum constant for the service, and the same tipo decides the route: VISUALIZAR previews,
     * IMPRIMIR prints, and any other value opens the file.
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
                // Any exception from building or printing is logged and reported with its message;
                // file-opening errors are handled inside openFile.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o BI.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Checking for null first avoids unboxing a null printer type; a null or any value other than
     * 1 uses the regular print call.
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
     * With false as the second argument, closing the viewer leaves the application running. The
     * viewer is sized and centred on the main window, and the fit-width zoom is applied last.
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
     * A failure to open the file is logged and reported with the file name, so it does not reach
     * doProcess's catch.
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
     * The only way content reaches this panel: the caller supplies a single temporary BI, which is
     * handed on unchanged.
     */
    public void afterShow(BusinessIntelligenceTemp b) {
        pnlBI.afterShow(b);
    }
}
