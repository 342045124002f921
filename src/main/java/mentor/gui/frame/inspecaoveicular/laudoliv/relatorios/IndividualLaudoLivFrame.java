/*
 * Renders one LaudoLIV, the record currently shown in the main frame's body panel, into a single
 * Jasper template and exports it in the format the caller asks for. The panel registers itself as
 * its PrintReportPanel's listener and implements that listener's validation and print callbacks.
 * print fills a parameter map with the company defaults, the laudo's photos, the typed RPS number
 * and the logged-in company's address and phone data. That map goes to the report-options service
 * together with the menu node stored at construction, then to the core report service with the
 * template path.
 */
package mentor.gui.frame.inspecaoveicular.laudoliv.relatorios;

import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.LaudoLIV;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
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

public class IndividualLaudoLivFrame extends JPanel implements PrintReportListener {

    /**
     * A single static logger is shared by all instances and records ExceptionService failures from
     * print and buscaCREA.
     */
    private static final Logger logger = Logger.getLogger(IndividualLaudoLivFrame.class);

    private final Nodo nodo;
    private ContatoLabel contatoLabel1;
    private ContatoTextField contatoTextField1;
    private PrintReportPanel printReportPanel;
    private ContatoTextField txtNrRPS;

    public IndividualLaudoLivFrame() {
        initComponents();
        printReportPanel.setListener(this);
        // Captured once at construction; print uses it, whatever the menu selection is then.
        nodo = MenuDispatcher.getSelectedNodo();
    }

    /**
     * Lays out a single column at gridx 0: label in row 2, RPS field in row 3 and the print panel
     * in row 4.
     */
    private void initComponents() {

        contatoTextField1 = new ContatoTextField();
        printReportPanel = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        txtNrRPS = new ContatoTextField();

        contatoTextField1.setText("contatoTextField1");

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel, gridBagConstraints);

        contatoLabel1.setText("Nº NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        txtNrRPS.setMinimumSize(new Dimension(90, 18));
        txtNrRPS.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(txtNrRPS, gridBagConstraints);
    }

    @Override
    public void print(String id, int reportType) {
        try {
            // The cast assumes the body panel is a BasePanel holding a LaudoLIV; any other type
            // throws ClassCastException, which is not caught.
            LaudoLIV laudo = (LaudoLIV) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // Requires getDefaultParams to return a HashMap, or the cast fails.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // An IOException while rendering the photos skips the remaining steps and lands in the
            // IOException handler.
            carregaImagem(params, laudo);
            params.put("NR_RPS", txtNrRPS.getText());
            // A null Endereco, Cidade, Uf or Complemento in these chains throws
            // NullPointerException, which neither catch block handles.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The map is passed by reference with portrait orientation, so any entries
            // setarParametrosRelatorio stores are used when the report is filled.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A single-element list makes the report cover only this laudo.
            relatorio.setAttribute("dados", Arrays.asList(new LaudoLIV[]{laudo}));

            // The attribute keys "path", "parametros" and "dados" are what
            // getJasperPrintDataSource reads from the context.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(reportType, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            // IOException from carregaImagem goes to java.util.logging, not the log4j logger, and
            // an error dialog is shown.
            java.util.logging.Logger.getLogger(IndividualLaudoLivFrame.class.getName()).log(Level.SEVERE, null, ex);
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
        }
    }

    /**
     * Discards the result of the instance call and uses only the static report root. For a root of
     * /r on Unix this gives
     * /r/inspecaoveicular/laudoliv/INDIVIDUAL_LAUDO_INSPECAO_VEICULAR.jasper.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
            .append(File.separator)
            .append("inspecaoveicular")
            .append(File.separator)
            .append("laudoliv")
            .append(File.separator)
            .append("INDIVIDUAL_LAUDO_INSPECAO_VEICULAR.jasper").toString();
    }

    /**
     * Printing proceeds only when the body panel's state is 0 and it has a current record.
     * Otherwise an error dialog is shown and false is returned.
     */
    @Override
    public boolean isValidBeforePrint(String id) {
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
     * Only non-null images are added, so a laudo without a rear photo simply has no FOTO_TRASEIRA
     * key. IMAGEM_LIV is read from the global inspection options.
     */
    public void carregaImagem(HashMap params, LaudoLIV laudo) throws IOException {
        if (laudo.getFotoDianteira() != null) {
            params.put("FOTO_DIANTEIRA", JRImageRenderer.getInstance(laudo.getFotoDianteira()));
        }
        if (laudo.getFotoTraseira() != null) {
            params.put("FOTO_TRASEIRA", JRImageRenderer.getInstance(laudo.getFotoTraseira()));
        }
        if (StaticObjects.getOpcoesInspecaoVeicular().getImagemLIV() != null) {
            params.put("IMAGEM_LIV", JRImageRenderer.getInstance(StaticObjects.getOpcoesInspecaoVeicular().getImagemLIV()));
        }
    }

    /**
     * Joins "descricao-valor" for every item of every group in the person's unique
     * InfAdicionalPessoa, without separators. For example, (CREA, 9) then (UF, MG) gives
     * "CREA-9UF-MG". The result is "" if no record exists.
     */
    public String buscaCREA(Pessoa pessoa) {
        String crea = "";
        try {
            InfAdicionalPessoa inf = (InfAdicionalPessoa) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOInfAdicionalPessoa(), "pessoa", pessoa, 0);
            if (inf != null) {
                for (InfAdicionalPesInf infPessoa : inf.getInfAdicionalPesInf()) {
                    for (ItemInfAdicionalPesInf obj : infPessoa.getItemInfAdicionalPesInf()) {
                        crea += obj.getItensModeloFichaTecnica().getDescricao() + "-" + obj.getValor();
                    }
                }
            }
        } catch (ExceptionService ex) {
            // The exception is logged and swallowed, so the method still returns the string
            // accumulated up to that point.
            logger.error(ex.getMessage(), ex);
        }
        return crea;
    }
}
