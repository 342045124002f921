/*
 * Prints the laudo now shown in the main frame's body panel as a Jasper report, using the front or
 * back layout chosen by two radio buttons. The panel registers itself with its print-report panel
 * and receives isValidBeforePrint and print through PrintReportListener. print builds one
 * parameter map holding up to two photos, a CREA text for the engineer and for the inspector, and
 * the company's address and phones. It then lets the report-options service add its own entries,
 * fills the chosen .jasper file with the single laudo as data, and exports it by the requested
 * operation.
 */
package mentor.gui.frame.inspecaoveicular.laudoopacidade.relatorio;

import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.LaudoOpacidade;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class IndividualLaudoOpacidadeFrame extends javax.swing.JPanel implements PrintReportListener {

    private final Logger logger = Logger.getLogger(IndividualLaudoOpacidadeFrame.class);

    private Nodo nodo;

    public IndividualLaudoOpacidadeFrame() {
        initComponents();
        // Routes the print-report panel's requests to print and isValidBeforePrint on this panel.
        printReportPanel.setListener(this);
    }

    /**
     * Places the print options box at row 2 and the print-report panel at row 3 of an inner panel,
     * and adds that inner panel to this one.
     */
    private void initComponents() {

        cbgImpressao = new contato.swing.ContatoButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        printReportPanel = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnImprimir = new contato.swing.ContatoPanel();
        rdbFrente = new contato.swing.ContatoRadioButton();
        rdbVerso = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel1.add(printReportPanel, gridBagConstraints);

        pnImprimir.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Opções de Impressão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        cbgImpressao.add(rdbFrente);
        // Frente starts selected, so the front layout is used unless the user picks Verso.
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnImprimir.add(rdbFrente, gridBagConstraints);

        rdbVerso.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        cbgImpressao.add(rdbVerso);
        rdbVerso.setText("Verso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnImprimir.add(rdbVerso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 20, 0);
        jPanel1.add(pnImprimir, gridBagConstraints);

        add(jPanel1, new java.awt.GridBagConstraints());
    }

    @Override
    public void print(String name, int op) {
        try {
            // The laudo comes from whatever BasePanel the main frame is showing, not from this
            // panel; isValidBeforePrint has already checked that this object is not null.
            LaudoOpacidade laudo = (LaudoOpacidade) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();

            // The company's default report parameters are the base, and every later step adds to
            // this same map; the cast assumes the returned map is a HashMap.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Photos go in first, and an IOException while loading them stops the whole print and
            // ends in the IOException catch below.
            carregaImagem(params, laudo);

            // Both collaborators and their Pessoa are read here; buscaCREA gives an empty string
            // when the person has no additional info.
            params.put("CREA_ENGENHEIRO", buscaCREA(laudo.getColaboradorEngenheiro().getPessoa()));
            params.put("CREA_INSPETOR", buscaCREA(laudo.getColaboradorInspetor().getPessoa()));

            // The address, city, state code, postal code, phone and fax are read afresh from the
            // logged-in company's Pessoa on each print.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service gets the same map and the selected menu node, so any entries it
            // sets are in params before the report is filled; a portrait layout is requested.
            ServiceFactory.getServiceOpcoesRelatorio()
                    .execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("isPaisagem", false)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // Selects which compiled report file the core service fills.
            if (rdbFrente.isSelected()) {
                relatorio.setAttribute("path", getReportFrente());
            } else if (rdbVerso.isSelected()) {
                relatorio.setAttribute("path", getReportVerso());
            } else {
                DialogsHelper.showError("Primeiro selecione um metodo de impressão");
            }

            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list holding the laudo.
            relatorio.setAttribute("dados", Arrays.asList(laudo));

            // The core service fills the report from path, parametros and dados, and op is passed
            // on unchanged to pick the export.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // A service error shows a dialog. An IOException from the photos or from the export
            // shows the same dialog.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Calls CoreReportUtil.instance for the logged company and discards the result before reading
     * the static getPathReports, so the path is read after that setup; the result is <reports
     * dir>/inspecaoveicular/laudoopacidade/INDIVIDUAL_LAUDO_OPACIDADE_FRENTE.jasper.
     */
    public String getReportFrente() {
        StringBuilder builder = new StringBuilder();

        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        return builder
                .append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("laudoopacidade")
                .append(File.separator)
                .append("INDIVIDUAL_LAUDO_OPACIDADE_FRENTE.jasper")
                .toString();
    }

    /**
     * Same as getReportFrente apart from the file name; with reports dir R and a "/" separator
     * this gives R/inspecaoveicular/laudoopacidade/INDIVIDUAL_LAUDO_OPACIDADE_VERSO.jasper.
     */
    public String getReportVerso() {
        StringBuilder builder = new StringBuilder();

        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        return builder
                .append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("laudoopacidade")
                .append(File.separator)
                .append("INDIVIDUAL_LAUDO_OPACIDADE_VERSO.jasper")
                .toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Printing is allowed only when the body panel's state is 0; any other value shows an
        // error and cancels.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        // print reads and casts this same object, so a missing selection is stopped here with a
        // message first.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        return true;
    }

    /**
     * Joins the description and value of every item in every info group of the person's additional
     * info as "description-value" with nothing between items, so items A=1 and B=2 give "A-1B-2".
     * A lookup error is logged, and the text built so far, usually "", is returned.
     */
    public String buscaCREA(Pessoa pessoa) {
        String crea = "";
        try {
            // Looks up the single InfAdicionalPessoa whose pessoa is the argument; a null result
            // means no items, and "" is returned.
            InfAdicionalPessoa inf = (InfAdicionalPessoa) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOInfAdicionalPessoa(), "pessoa", pessoa, 0);
            if (inf != null) {
                for (InfAdicionalPesInf infPessoa : inf.getInfAdicionalPesInf()) {
                    for (ItemInfAdicionalPesInf obj : infPessoa.getItemInfAdicionalPesInf()) {
                        crea = crea + obj.getItensModeloFichaTecnica().getDescricao() + "-" + obj.getValor();
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return crea;
    }

    /**
     * Only photos that are present are added, so FOTO_1 or FOTO_2 may be missing from the map;
     * JRImageRenderer.getInstance builds each image from the stored value and may throw
     * IOException, which print catches.
     */
    public void carregaImagem(HashMap params, LaudoOpacidade laudo) throws IOException {
        if (laudo.getFoto1() != null) {
            params.put("FOTO_1", JRImageRenderer.getInstance(laudo.getFoto1()));
        }
        if (laudo.getFoto2() != null) {
            params.put("FOTO_2", JRImageRenderer.getInstance(laudo.getFoto2()));
        }
    }

    /**
     * Components created in initComponents; print reads rdbFrente and rdbVerso to choose the
     * layout.
     */
    private contato.swing.ContatoButtonGroup cbgImpressao;
    private javax.swing.JPanel jPanel1;
    private contato.swing.ContatoPanel pnImprimir;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel;
    private contato.swing.ContatoRadioButton rdbFrente;
    private contato.swing.ContatoRadioButton rdbVerso;

}
