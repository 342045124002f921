/*
 * Prints a listing of CIPP records for a date range, ordered by inspection date, CIPP number or OS
 * number. isValidBeforePrint requires both dates. print then fills a parameter map with the menu
 * node, closing text, dates, sort expression, and the company with its address and phone. It
 * passes that map to the report options service, fetches rows from the CIPP service through dados,
 * fills the compiled report at getReport1's path and exports it by op. If the fill returns no
 * JasperPrint, it tells the user there are no pages.
 */
package mentor.gui.frame.inspecaoveicular.cipp.relatorio;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemCippPorPeriodoFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(ListagemCippPorPeriodoFrame.class);
    /**
     * Makes the three sort choices exclusive; getOrdenacao turns the selected one into a sort
     * expression.
     */
    private ContatoButtonGroup cbgOrdenacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataInspecao;
    private ContatoRadioButton rdbNumeroCIPP;
    private ContatoRadioButton rdbNumeroOS;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemCippPorPeriodoFrame() {
        initComponents();
        printReportPanel1.setListener(this);

        this.putClientProperty("ACCESS", -10);

    }

    private void initComponents() {

        cbgOrdenacao = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbDataInspecao = new ContatoRadioButton();
        rdbNumeroCIPP = new ContatoRadioButton();
        rdbNumeroOS = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        // Fixed 500x40 size for the date panel, which holds labels in row 0 and date fields in row
        // 1.
        contatoPanel2.setMinimumSize(new Dimension(500, 40));
        contatoPanel2.setPreferredSize(new Dimension(500, 40));

        contatoLabel2.setText("Data Inicial");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        // The second column (Data Final) gets a 5-pixel left inset to separate it from Data
        // Inicial.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The 46-pixel top inset pushes the date panel down from the top edge of this panel.
        gridBagConstraints.insets = new Insets(46, 0, 0, 0);
        this.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The weights give all spare space to the print panel's cell, and anchor NORTH keeps the
        // panel at the top of that cell.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        cbgOrdenacao.add(rdbDataInspecao);
        // Inspection date is the default order, so getOrdenacao returns "c.dataInspecao" unless
        // the user picks another option.
        rdbDataInspecao.setSelected(true);
        rdbDataInspecao.setText("Data da Inspeção");
        pnlOrdenacao.add(rdbDataInspecao, new GridBagConstraints());

        cbgOrdenacao.add(rdbNumeroCIPP);
        rdbNumeroCIPP.setText("Número CIPP");
        pnlOrdenacao.add(rdbNumeroCIPP, new GridBagConstraints());

        cbgOrdenacao.add(rdbNumeroOS);
        rdbNumeroOS.setText("Número OS");
        pnlOrdenacao.add(rdbNumeroOS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        this.add(pnlOrdenacao, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        // Every entry put here becomes a report parameter, and dados reads DATA_INICIAL,
        // DATA_FINAL, ORDENACAO and EMPRESA back from the same map.
        HashMap p = (HashMap) RelatorioService.getDefaultParams(null);

        p.put("NODO", MenuDispatcher.getSelectedNodo());
        p.put("FECHO", completaFechoRelatorioFrame1.getResult());
        p.put("DATA_INICIAL", txtDataInicial.getDate());
        p.put("DATA_FINAL", txtDataFinal.getDate());
        p.put("ORDENACAO", getOrdenacao());
        p.put("EMPRESA", StaticObjects.getLogedEmpresa());
        // These lookups run before the try, so the logged company needs a pessoa with an endereco
        // and a complemento; any null along the chain throws here.
        p.put("EMPRESA_BAIRRO", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
        p.put("EMPRESA_LOGRADOURO", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
        p.put("EMPRESA_CEP", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
        p.put("EMPRESA_TELEFONE", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());

        try {
            // The options service receives the same map instance and the selected menu node under
            // "setarParametrosRelatorio", and it runs before the report is filled.
            ServiceFactory.getServiceOpcoesRelatorio()
                    .execute(CoreRequestContext.newInstance()
                            .setAttribute("params", p)
                            .setAttribute("nodo", MenuDispatcher.getSelectedNodo())
                            , "setarParametrosRelatorio");

            // The fill request carries the parameters, the .jasper path and the row list from
            // dados, which is queried with the parameters set above.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("parametros", p);
            r.setAttribute("path", getReport1());
            r.setAttribute("dados", dados(p));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");

            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(ListagemCippPorPeriodoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order, and the first missing date shows its message and returns, so at
        // most one error is shown.
        boolean value = false;

        value = TextValidation.validateRequired(txtDataInicial.getDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            return false;
        }

        value = TextValidation.validateRequired(txtDataFinal.getDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data Final é Obrigatório!");
            return false;
        }

        return true;
    }

    /**
     * For example, on a Unix-style separator the result is the reports path followed by
     * "/inspecaoveicular/listagemcipprealizadosporperiodo/LISTAGEM_CIPP_REALIZADA_PERIODO.jasper".
     */
    public String getReport1() {
        StringBuilder builder = new StringBuilder();
        // The instance is created with the logged company before the static getPathReports is
        // read; its return value is discarded.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder
                .append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("listagemcipprealizadosporperiodo")
                .append(File.separator)
                .append("LISTAGEM_CIPP_REALIZADA_PERIODO.jasper")
                .toString();
    }

    /**
     * Forwards only four parameters to the CIPP service operation "gerarRelatotio" and returns its
     * list as the report data source. An ExceptionService propagates to print's catch.
     */
    private Object dados(HashMap p) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("DATA_INICIAL", p.get("DATA_INICIAL"));
        request.setAttribute("DATA_FINAL", p.get("DATA_FINAL"));
        request.setAttribute("ORDENACAO", p.get("ORDENACAO"));
        request.setAttribute("EMPRESA", p.get("EMPRESA"));

        List aux = (List) CoreServiceFactory.getServiceCipp().execute(request, "gerarRelatotio");

        return aux;
    }

    /**
     * Returns a property path with prefix "c." used to order rows, for example "c.nrCpp" for
     * Número CIPP. Any state other than the first two buttons falls through to the OS number.
     */
    private String getOrdenacao() {

        if (rdbDataInspecao.isSelected()) {
            return "c.dataInspecao";
        } else if (rdbNumeroCIPP.isSelected()) {
            return "c.nrCpp";
        } else {
            return "c.ordem.numeroOS";
        }
    }
}
