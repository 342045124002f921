/*
 * Shows the BI selection panel and, when the user generates a BI, renders it in the chosen output
 * format and delivers it at once: as a Jasper preview window, as a print job, or by opening the
 * produced file in an external program. doProcess turns the format's numeric type into a
 * ConstEnumFormImprBI, asks ServiceBuildBusinessIntelligence for a DataOutputBI, then branches on
 * that same type. Unlike the load dialogs, nothing is returned and the dialog is not disposed
 * after generation, so the user can generate again. The overloads without a preference kind
 * default to PREF_POR_USUARIO, which is given to the panel before its list is loaded.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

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

import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

public class BIPlayBuildOpenDialogFrame extends JDialog implements BIPlayGenerateListener {

    private static Logger logger = Logger.getLogger(BIPlayBuildOpenDialogFrame.class);
    private final PlayBusinessInteligenceFrame1 pnlBI = new PlayBusinessInteligenceFrame1(this);

    private BIPlayBuildOpenDialogFrame(Frame owner) {
        super(owner);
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
        // A null format is rejected with a notice before any service call, since its type drives
        // both the conversion and the delivery.
        if (formatoSel == null) {
            DialogsHelper.showInfo("Informe um formato para geração do BI.");
            return;
        }
        try {
            // valueOfByValue takes the type as an int, while the branches below compare its short
            // value with each constant's value field.
            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class))
                    .gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.valueOfByValue(formatoSel.getTipo().intValue()),
                    StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(),
                    StaticObjects.getUsuario().getPessoa(), new HashMap());
            // VISUALIZAR opens a preview and IMPRIMIR prints. Every other type is treated as a
            // file to open.
            if (formatoSel.getTipo().shortValue() == ConstEnumFormImprBI.VISUALIZAR.value) {
                previewJasper(out);
            } else if (formatoSel.getTipo().shortValue() == ConstEnumFormImprBI.IMPRIMIR.value) {
                imprimir(out, bi);
            } else {
                openFile(out);
            }
        } catch (Exception ex) {
            // The error is printed to the console and logged, and only its message is shown. The
            // dialog stays open.
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    private void previewJasper(DataOutputBI out) {
        // The false argument is JasperViewer's exit-on-close flag, so closing the viewer does not
        // end the application.
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        // The viewer is sized to the main frame's maximum on-screen size, and of the zoom calls
        // the last one, fit width, is the ratio that stays in effect.
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
    }

    private void openFile(DataOutputBI out) {
        try {
            // Opening relies on a program on the machine for that file type. A failure names the
            // file and asks whether such a program is installed.
            ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo " + out.getFile().getName() + ".\n Existe programas instalados para visualiza-lo?");
        }
    }

    public static void showDialog(List<BusinessIntelligenceTemp> business, boolean modal) {
        showDialog(business, modal, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO);
    }

    public static void showDialog(BusinessIntelligenceTemp vo, boolean modal) {
        showDialog(vo, modal, EnumConstBusinessIntelligencePref.PREF_POR_USUARIO);
    }

    public static void showDialog(List<BusinessIntelligenceTemp> business, boolean modal,
            EnumConstBusinessIntelligencePref tipoPref) {
        BIPlayBuildOpenDialogFrame b = new BIPlayBuildOpenDialogFrame(MainFrame.getInstance());
        b.pnlBI.setTipoPreferencia(tipoPref);
        b.pnlBI.afterShow(business);
        b.setModal(modal);
        b.setTitle("Business Intelligence | Touchcomp");
        b.setSize(b.pnlBI.getSize());
        b.setPreferredSize(b.pnlBI.getPreferredSize());
        b.setLocationRelativeTo(null);
        // Nothing is read back after setVisible. With modal true the call blocks until the dialog
        // closes, otherwise it returns at once.
        b.setVisible(true);
    }

    public static void showDialog(BusinessIntelligenceTemp vo, boolean modal,
            EnumConstBusinessIntelligencePref tipoPref) {
        List<BusinessIntelligenceTemp> aux = new LinkedList<BusinessIntelligenceTemp>();
        aux.add(vo);
        showDialog(aux, modal, tipoPref);
    }

    private void imprimir(DataOutputBI out, BusinessIntelligence bi) throws ContatoOpenToolsException {
        // A tipoImpressora of 1 sends the print straight to the named printer, while null or any
        // other value goes through printFileInPrinter. Either call may throw
        // ContatoOpenToolsException, which reaches the catch in doProcess.
        if ((bi.getTipoImpressora() != null) && (bi.getTipoImpressora().shortValue() == 1)) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), bi.getNomeImpressora());
        }
    }
}
