/*
 * Swing panel that prints one internal tank inspection report (LaudoInternoTanque) from a single
 * Jasper layout. It registers itself as the listener of an embedded print panel.
 * isValidBeforePrint requires body state 0 and a selected record, and print then takes the record
 * open in the main frame's body panel. Up to nine photos and the logged company's address and
 * contact data go into the parameter map. The map passes through the report-options service with
 * the captured menu node, then the core report service fills the layout and the result is exported
 * in the requested print type.
 */
package mentor.gui.frame.inspecaoveicular.laudointernotanque.relatorio;

import com.touchcomp.basementor.model.vo.LaudoInternoTanque;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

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

public class IndividualLaudoInternoTanqueFrame extends javax.swing.JPanel implements PrintReportListener {

    @SuppressWarnings("static-access")

    private final static Logger logger = Logger.getLogger(IndividualLaudoInternoTanqueFrame.class);

    private final Nodo nodo;
    private JPanel jPanel1;
    private PrintReportPanel printReportPanel;

    public IndividualLaudoInternoTanqueFrame() {
        initComponents();
        // Comes after initComponents, which creates printReportPanel; this panel then serves as
        // that component's PrintReportListener.
        printReportPanel.setListener(this);
        // Captured at construction; print uses it.
        this.nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // printReportPanel is the only child of jPanel1, placed at row 4 of its grid; jPanel1
        // itself is added to the outer grid with default constraints.
        jPanel1.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jPanel1.add(printReportPanel, gridBagConstraints);

        add(jPanel1, new GridBagConstraints());
    }

    @Override
    public void print(String actionCommand, int printType) {
        try {

            // Assumes the body panel is a BasePanel whose current object is a LaudoInternoTanque;
            // isValidBeforePrint has already rejected a null record.
            LaudoInternoTanque laudo = (LaudoInternoTanque) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // Photos go in before the company keys, and only non-null photos get an entry.
            carregaImagem(params, laudo);

            // Company address and contact keys; each chain needs the company's person to have an
            // address with city and state and a complement, otherwise NullPointerException is
            // thrown.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service receives the same map object, portrait orientation and the node
            // captured at construction, so anything it adds to params reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            // Only one layout exists for this report, so there is no front/back choice.
            relatorio.setAttribute("path", getReport());

            relatorio.setAttribute("parametros", params);
            // A one-element data list, so the report renders exactly the current record.
            relatorio.setAttribute("dados", Arrays.asList((new LaudoInternoTanque[]{laudo})));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(printType, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            // An image that fails to load is only logged here; unlike a service error, it shows
            // the user no dialog.
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Report root plus fixed folders; for example, a root of /rel yields
     * /rel/inspecaoveicular/laudointernotanque/INDIVIDUAL_LAUDO_INTERNO_TANQUE.jasper where the
     * separator is a slash. The root comes from ReportUtil rather than CoreReportUtil.
     */
    public String getReport() {
        return ReportUtil.getPathReports() + File.separator + "inspecaoveicular" + File.separator + "laudointernotanque" + File.separator + "INDIVIDUAL_LAUDO_INTERNO_TANQUE" + ".jasper";
    }

    /**
     * Each failed check shows its message and returns false; the state test runs first, so a
     * screen in another state reports that even when no record is selected.
     */
    @Override
    public boolean isValidBeforePrint(String actionCommand) {

        // Printing is allowed only in state 0 and with a record selected.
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
     * Maps getFoto1 through getFoto9 to keys FOTO_1 to FOTO_9 as image renderers, leaving out the
     * key of any null photo; for example, a report with only the first three photos gets FOTO_1,
     * FOTO_2 and FOTO_3.
     */
    public void carregaImagem(HashMap params, LaudoInternoTanque laudo) throws IOException {

        if (laudo.getFoto1() != null) {
            params.put("FOTO_1", JRImageRenderer.getInstance(laudo.getFoto1()));
        }

        if (laudo.getFoto2() != null) {
            params.put("FOTO_2", JRImageRenderer.getInstance(laudo.getFoto2()));
        }

        if (laudo.getFoto3() != null) {
            params.put("FOTO_3", JRImageRenderer.getInstance(laudo.getFoto3()));
        }

        if (laudo.getFoto4() != null) {
            params.put("FOTO_4", JRImageRenderer.getInstance(laudo.getFoto4()));
        }

        if (laudo.getFoto5() != null) {
            params.put("FOTO_5", JRImageRenderer.getInstance(laudo.getFoto5()));
        }

        if (laudo.getFoto6() != null) {
            params.put("FOTO_6", JRImageRenderer.getInstance(laudo.getFoto6()));
        }

        if (laudo.getFoto7() != null) {
            params.put("FOTO_7", JRImageRenderer.getInstance(laudo.getFoto7()));
        }

        if (laudo.getFoto8() != null) {
            params.put("FOTO_8", JRImageRenderer.getInstance(laudo.getFoto8()));
        }

        if (laudo.getFoto9() != null) {
            params.put("FOTO_9", JRImageRenderer.getInstance(laudo.getFoto9()));
        }
    }
}
