/*
 * Swing panel that prints the LaudoRuido record currently open in the main body panel through a
 * JasperReports template. It registers itself as the listener of its PrintReportPanel, which gives
 * it two entry points: isValidBeforePrint rejects printing outside state 0 or with no record
 * selected, and print builds the report. print starts from the logged company's default
 * parameters, adds the record's photos and the company's address and contacts, and passes the map
 * to the report-options service. It then picks the front or back template from the radio
 * selection, fills it with the single record and exports the result with the requested operation
 * code.
 */
package mentor.gui.frame.inspecaoveicular.laudoruido.relatorio;

import com.touchcomp.basementor.model.vo.LaudoRuido;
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
import mentor.util.report.ReportUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class IndividualLaudoRuidoFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(IndividualLaudoRuidoFrame.class);

    /**
     * Menu node read once in the constructor and sent to the report-options service on every
     * print; selecting another node later does not change it.
     */
    private final Nodo nodo;
    private ContatoButtonGroup cbgModeloImpressao;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    /**
     * rdbFrente and rdbVerso are exclusive through cbgModeloImpressao, and rdbFrente starts
     * selected, so the front template is printed unless Verso is picked.
     */
    private ContatoRadioButton rdbVerso;

    public IndividualLaudoRuidoFrame() {
        initComponents();
        // The listener is registered only after initComponents, because printReportPanel is
        // created there and is null until then.
        printReportPanel.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {
        cbgModeloImpressao = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The print controls sit in row 4; contatoPanel1 below is added with default constraints
        // plus a 10-pixel bottom inset.
        add(printReportPanel, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Modelo de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new Dimension(145, 46));
        contatoPanel1.setPreferredSize(new Dimension(145, 46));

        cbgModeloImpressao.add(rdbFrente);
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        contatoPanel1.add(rdbFrente, new GridBagConstraints());

        cbgModeloImpressao.add(rdbVerso);
        rdbVerso.setText("Verso");
        contatoPanel1.add(rdbVerso, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {

        try {

            // The record comes from whichever BasePanel the body panel is showing, and the cast
            // assumes it holds a LaudoRuido; print dereferences it without a null test, relying on
            // isValidBeforePrint having rejected a missing selection.
            LaudoRuido t = (LaudoRuido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();

            // Every later step writes into this one map, so a key put below replaces any default
            // of the same name.
            final HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            carregaImagem(params, t);

            // Each chain walks from the logged company through person, address, city and UF or
            // complement, so every link must be set or the call fails before any report is built.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service receives the already-filled map together with a portrait flag of
            // false and the captured node, so it runs after all the puts above.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params)
                    .setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            if (rdbFrente.isSelected()) {
                relatorio.setAttribute("path", getReportFrente());
            } else {
                relatorio.setAttribute("path", getReportVerso());
            }

            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the template is filled for this record
            // alone.
            relatorio.setAttribute("dados", Arrays.asList(new LaudoRuido[]{t}));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Both failure paths show the same message and log the full exception, and in both
            // nothing is exported.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);

        }
    }

    /**
     * Built from the reports root; with root R and '/' as separator this gives
     * R/inspecaoveicular/individuallaudoruido/INDIVIDUAL_LAUDO_RUIDO_FRENTE.jasper, and
     * getReportVerso differs only in the VERSO suffix.
     */
    public String getReportFrente() {
        return ReportUtil.getPathReports() + File.separator + "inspecaoveicular" + File.separator + "individuallaudoruido" + File.separator + "INDIVIDUAL_LAUDO_RUIDO_FRENTE" + ".jasper";
    }

    public String getReportVerso() {
        return ReportUtil.getPathReports() + File.separator + "inspecaoveicular" + File.separator + "individuallaudoruido" + File.separator + "INDIVIDUAL_LAUDO_RUIDO_VERSO" + ".jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Any screen state other than 0 blocks printing with an error dialog.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        return true;
    }

    /**
     * A photo that is null is skipped, so its key is absent from params rather than mapped to
     * null; both photos being present adds FOTO_DIANTEIRA and FOTO_TRASEIRA. The IOException it
     * declares reaches print, which shows the error dialog.
     */
    public void carregaImagem(final HashMap params, LaudoRuido t) throws IOException {

        if (t.getFotoDianteira() != null) {
            params.put("FOTO_DIANTEIRA", JRImageRenderer.getInstance(t.getFotoDianteira()));
        }

        if (t.getFotoTraseira() != null) {
            params.put("FOTO_TRASEIRA", JRImageRenderer.getInstance(t.getFotoTraseira()));
        }

    }

}
