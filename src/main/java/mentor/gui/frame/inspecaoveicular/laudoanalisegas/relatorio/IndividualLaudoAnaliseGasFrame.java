/*
 * Provides the print panel for a gas analysis report, with a radio choice between the front and
 * back templates. When the PrintReportPanel calls print, the code builds the parameters from the
 * company defaults, up to two record photos and the logged company's address and contacts. The
 * options service then adjusts them for this panel's menu node, and the chosen template is filled
 * with the single current record and exported. isValidBeforePrint checks the selected record, then
 * the node, then the screen state, and reports only the first failure.
 */
package mentor.gui.frame.inspecaoveicular.laudoanalisegas.relatorio;

import com.touchcomp.basementor.model.vo.LaudoAnaliseGas;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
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

public class IndividualLaudoAnaliseGasFrame extends JPanel implements PrintReportListener {

    /**
     * Captured once in the constructor; isValidBeforePrint blocks printing when it is null.
     */
    private final Nodo nodo;
    private static final Logger logger = Logger.getLogger(IndividualLaudoAnaliseGasFrame.class);
    private ContatoButtonGroup cbgOpcaoImpressao;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    private ContatoRadioButton rdbVerso;

    public IndividualLaudoAnaliseGasFrame() {
        initComponents();
        printReportPanel.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
    }

    /**
     * The print panel sits in row 4, while the option panel is added with default constraints and
     * no explicit cell.
     */
    private void initComponents() {
        cbgOpcaoImpressao = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Opção de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new Dimension(145, 46));
        contatoPanel1.setPreferredSize(new Dimension(145, 46));

        // The shared button group keeps front and back mutually exclusive, and front starts
        // selected, so print uses the front template unless the user picks back.
        cbgOpcaoImpressao.add(rdbFrente);
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        contatoPanel1.add(rdbFrente, new GridBagConstraints());

        cbgOpcaoImpressao.add(rdbVerso);
        rdbVerso.setText("Verso");
        contatoPanel1.add(rdbVerso, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String typePrint, int reportType) {
        try {
            // The casts require the body panel to hold a BasePanel whose current object is a
            // LaudoAnaliseGas; a mismatch throws a ClassCastException that neither catch handles.
            LaudoAnaliseGas laudoAnaliseGas = (LaudoAnaliseGas) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // Photos go in before the company keys, and absent photos simply leave FOTO_1 or
            // FOTO_2 unset.
            carregaImagem(params, laudoAnaliseGas);

            // Each chain requires the logged company to have an address, city, state and
            // complement; any null link raises an uncaught NullPointerException.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service gets the same map instance, so its changes reach the report,
            // with portrait orientation and this panel's node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            // The template path is chosen from the radio selection at print time.
            if (rdbFrente.isSelected()) {
                relatorio.setAttribute("path", getReportFrente());
            } else {
                relatorio.setAttribute("path", getReportVerso());
            }
            relatorio.setAttribute("parametros", params);
            relatorio.setAttribute("dados", Arrays.asList(laudoAnaliseGas));
            // Fills the chosen template with a one-element list, so the report covers only the
            // current record.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(reportType, jasperPrint);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }

    }

    @Override
    public boolean isValidBeforePrint(String typePrint) {
        // Each branch shows its own message and stops, so at most one error dialog appears per
        // attempt.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Returns e.g. "<reports
     * root>/inspecaoveicular/individualanalisegas/INDIVIDUAL_LAUDO_ANALISE_GAS.jasper" on a
     * slash-separated file system; the instance call runs before the static path lookup, and its
     * result is discarded.
     */
    public String getReportFrente() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("inspecaoveicular").append(File.separator).append("individualanalisegas").append(File.separator).append("INDIVIDUAL_LAUDO_ANALISE_GAS.jasper").toString();
    }

    /**
     * Wraps each non-null photo in a JRImageRenderer; IOException from the renderer goes up to
     * print, which shows the generic error.
     */
    public void carregaImagem(HashMap params, LaudoAnaliseGas laudoAnaliseGas) throws IOException {

        if (laudoAnaliseGas.getFoto1() != null) {
            params.put("FOTO_1", JRImageRenderer.getInstance(laudoAnaliseGas.getFoto1()));
        }
        if (laudoAnaliseGas.getFoto2() != null) {
            params.put("FOTO_2", JRImageRenderer.getInstance(laudoAnaliseGas.getFoto2()));
        }

    }

    /**
     * Builds the same path as getReportFrente except for the _VERSO file suffix; the Object return
     * type is enough because the value goes straight into setAttribute.
     */
    private Object getReportVerso() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("inspecaoveicular").append(File.separator).append("individualanalisegas").append(File.separator).append("INDIVIDUAL_LAUDO_ANALISE_GAS_VERSO.jasper").toString();
    }

}
