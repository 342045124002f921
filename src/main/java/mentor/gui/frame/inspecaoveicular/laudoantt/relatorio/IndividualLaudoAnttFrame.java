/*
 * Swing panel that prints one ANTT inspection report (LaudoANTT) using either its front or its
 * back Jasper layout. It registers itself as the listener of an embedded print panel.
 * isValidBeforePrint requires a selected record, a captured menu node and body state 0, and print
 * then takes the record open in the main frame's body panel. The parameter map starts from the
 * logged company's defaults and gains the report's photos and the company address. It then passes
 * through the report-options service and goes, with the one record, to the core report service,
 * whose JasperPrint is exported in the requested print type.
 */
package mentor.gui.frame.inspecaoveicular.laudoantt.relatorio;

import com.touchcomp.basementor.model.vo.LaudoANTT;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Holds no record of its own: each print reads the current object from the main frame, so the
 * output follows whatever record the body panel shows at that moment.
 */
public class IndividualLaudoAnttFrame extends javax.swing.JPanel implements PrintReportListener {

    @SuppressWarnings("static-access")

    private final static Logger logger = Logger.getLogger(IndividualLaudoAnttFrame.class);

    private final Nodo nodo;
    /**
     * Groups the two radio buttons so that selecting one clears the other; since rdbFrente starts
     * selected, one of front or back stays chosen, and print reads the choice on every run.
     */
    private ContatoButtonGroup cbtFrenteVerso;
    private ContatoPanel pnImprimir;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    private ContatoRadioButton rdbVerso;

    public IndividualLaudoAnttFrame() {
        initComponents();
        // Needs printReportPanel, so it must come after initComponents; registering here makes
        // this panel the PrintReportListener whose print and isValidBeforePrint handle the
        // embedded panel's requests.
        printReportPanel.setListener(this);
        // The node is read once, when the panel is built. isValidBeforePrint checks this captured
        // value, and print passes it.
        this.nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {

        cbtFrenteVerso = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        pnImprimir = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();

        // Outer grid: the options panel sits at row 0 with a 20-pixel bottom gap, and the print
        // panel sits at row 1 beneath it.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(printReportPanel, gridBagConstraints);

        pnImprimir.setBorder(BorderFactory.createTitledBorder(null, "Opções de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        cbtFrenteVerso.add(rdbFrente);
        // Preselecting front makes the front layout the default when the user changes nothing.
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnImprimir.add(rdbFrente, gridBagConstraints);

        rdbVerso.setBorder(BorderFactory.createTitledBorder(""));
        cbtFrenteVerso.add(rdbVerso);

        rdbVerso.setText("Verso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnImprimir.add(rdbVerso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 20, 0);
        add(pnImprimir, gridBagConstraints);
    }

    @Override
    public void print(String actionCommand, int printType) {
        try {

            // Assumes the body panel holds a BasePanel whose current object is a LaudoANTT;
            // isValidBeforePrint has already rejected a null record.
            LaudoANTT laudo = (LaudoANTT) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the logged company's default report parameters; the same map is filled
            // further, handed to the options service and finally set as the report's parametros.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // Photo entries are added only for images that exist, so the report sees absent keys
            // rather than null renderers.
            carregaImagem(params, laudo);

            // Company address and contact keys for the report; each chain needs the company's
            // person to have an address with city and state and a complement, otherwise
            // NullPointerException is thrown.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service gets the same map object, portrait orientation and the captured
            // node; anything it puts into params reaches the report because that map is passed on
            // below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            // Picks the compiled layout from the radio buttons: front gives
            // INDIVIDUAL_LAUDO_ANTT.jasper, back gives INDIVIDUAL_LAUDO_ANTT_VERSO.jasper.
            if (rdbFrente.isSelected()) {
                relatorio.setAttribute("path", getReport());
            } else if (rdbVerso.isSelected()) {
                relatorio.setAttribute("path", getReportVerso());
            } else {
                DialogsHelper.showError("Primeiro selecione um metodo de impressão");
            }
            relatorio.setAttribute("parametros", params);
            // A one-element data list, so the report renders exactly this record.
            relatorio.setAttribute("dados", Arrays.asList((new LaudoANTT[]{laudo})));

            // Fills the chosen layout with params and data; the resulting JasperPrint is exported
            // according to printType as passed in by the caller.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(printType, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in the order record, node, screen state; the first failure shows its message and
     * returns false, so only one message appears per attempt.
     */
    @Override
    public boolean isValidBeforePrint(String actionCommand) {

        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        // Body state 0 is the only state in which printing is accepted.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * Builds the front layout path from the report root; for example, a root of /rel gives
     * /rel/inspecaoveicular/laudoantt/INDIVIDUAL_LAUDO_ANTT.jasper where the separator is a slash.
     */
    public String getReport() {
        StringBuilder report = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return report
                .append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("laudoantt")
                .append(File.separator)
                .append("INDIVIDUAL_LAUDO_ANTT.jasper")
                .toString();
    }

    /**
     * Same folders as getReport, but the path ends in INDIVIDUAL_LAUDO_ANTT_VERSO.jasper for the
     * back layout.
     */
    public String getReportVerso() {
        StringBuilder report = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return report
                .append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("laudoantt")
                .append(File.separator)
                .append("INDIVIDUAL_LAUDO_ANTT_VERSO.jasper")
                .toString();
    }

    /**
     * Puts JasperReports image renderers into params for the front and rear vehicle photos and for
     * the ANTT image taken from the vehicle-inspection options; each is skipped when null. The
     * declared IOException surfaces in print as a generation error.
     */
    public void carregaImagem(HashMap params, LaudoANTT laudo) throws IOException {

        if (laudo.getFotoDianteira() != null) {
            params.put("FOTO_DIANTEIRA", JRImageRenderer.getInstance(laudo.getFotoDianteira()));
        }

        if (laudo.getFotoTraseira() != null) {
            params.put("FOTO_TRASEIRA", JRImageRenderer.getInstance(laudo.getFotoTraseira()));
        }

        if (StaticObjects.getOpcoesInspecaoVeicular().getImagemANTT() != null) {
            params.put("IMAGEM_ANTT", JRImageRenderer.getInstance(StaticObjects.getOpcoesInspecaoVeicular().getImagemANTT()));
        }
    }
}
