/*
 * Renders one LaudoLFV, the record currently shown in the main frame's body panel, into a Jasper
 * report and exports it in the format the caller asks for. The panel registers itself as the
 * listener of its embedded PrintReportPanel and implements that listener's validation and print
 * callbacks. print builds a parameter map from the company defaults, the laudo's photos, the
 * logged-in company's address and phone data and the typed RPS number, and passes it to the
 * report-options service. It then picks the front or back template by radio button and hands
 * everything to the core report service.
 */
package mentor.gui.frame.inspecaoveicular.laudolfv.relatorios;

import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.LaudoLFV;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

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

public class IndividualLaudoLfvFrame extends JPanel implements PrintReportListener {

    private final Logger logger = Logger.getLogger(IndividualLaudoLfvFrame.class);

    private Nodo nodo;
    private ContatoLabel contatoLabel1;
    private ContatoPanel pnImprimir;
    private ContatoButtonGroup pnlOpcoesImprimir;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    private ContatoRadioButton rdbVerso;
    private ContatoTextField txtNrRPS;

    /**
     * Widgets must be built first, because printReportPanel is null until initComponents runs and
     * setListener would throw on it.
     */
    public IndividualLaudoLfvFrame() {
        initComponents();
        printReportPanel.setListener(this);
    }

    /**
     * Lays out a single column at gridx 0, top to bottom: label in row 2, RPS field in row 3,
     * print options in row 4 and the print panel in row 5. Rows 0 and 1 stay empty.
     */
    private void initComponents() {

        pnlOpcoesImprimir = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        pnImprimir = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtNrRPS = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(printReportPanel, gridBagConstraints);

        pnImprimir.setBorder(BorderFactory.createTitledBorder(null, "Opções de Impressão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // Both radio buttons share one ContatoButtonGroup, so only one can be selected at a time.
        // Frente starts selected, making the front template the default.
        pnlOpcoesImprimir.add(rdbFrente);
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnImprimir.add(rdbFrente, gridBagConstraints);

        rdbVerso.setBorder(BorderFactory.createTitledBorder(""));
        pnlOpcoesImprimir.add(rdbVerso);
        rdbVerso.setText("Verso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnImprimir.add(rdbVerso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 20, 0);
        add(pnImprimir, gridBagConstraints);

        contatoLabel1.setText("Nº NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        // Setting the minimum and preferred size gives the empty field a fixed 90x18 footprint,
        // since GridBagLayout sizes its cells from these hints.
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
            // The cast assumes the body panel holds a BasePanel whose current object is a
            // LaudoLFV; any other type raises ClassCastException, which neither catch block
            // handles.
            LaudoLFV laudo = (LaudoLFV) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the company's default report parameters. The cast requires the returned
            // Map to actually be a HashMap.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Photos go in first; an IOException from rendering them skips everything below and
            // reaches the catch block.
            carregaImagem(params, laudo);
            // Each company field walks Pessoa, Endereco, Cidade and Uf; a null anywhere in that
            // chain throws NullPointerException, which is not caught here.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());
            // Taken as typed, so an untouched field sends an empty string.
            params.put("NR_RPS", txtNrRPS.getText());

            // The same map instance is handed to setarParametrosRelatorio with portrait
            // orientation and the menu node selected at print time. Whatever that service stores
            // in it reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            if (rdbFrente.isSelected()) {
                relatorio.setAttribute("path", getReportFrente());
            } else if (rdbVerso.isSelected()) {
                relatorio.setAttribute("path", getReportVerso());
            } else {
                DialogsHelper.showError("Primeiro selecione um metodo de impressão");
            }
            relatorio.setAttribute("parametros", params);
            // A one-element list as the data source makes the report render exactly this laudo.
            relatorio.setAttribute("dados", Arrays.asList(new LaudoLFV[]{laudo}));

            // The core report service reads the "path", "parametros" and "dados" attributes, so
            // these keys must match what getJasperPrintDataSource expects.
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

    /**
     * The result of the instance call is discarded; only the static report root is used. With a
     * root of /r on Unix the result is
     * /r/inspecaoveicular/laudolfv/INDIVIDUAL_LAUDO_FINAL_VISTORIA.jasper.
     */
    public String getReportFrente() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
            .append(File.separator)
            .append("inspecaoveicular")
            .append(File.separator)
            .append("laudolfv")
            .append(File.separator)
            .append("INDIVIDUAL_LAUDO_FINAL_VISTORIA.jasper").toString();
    }

    /**
     * Same directory as the front template; only the file name differs:
     * INDIVIDUAL_VERSO_LAUDO_FINAL_VISTORIA.jasper.
     */
    public String getReportVerso() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
            .append(File.separator)
            .append("inspecaoveicular")
            .append(File.separator)
            .append("laudolfv")
            .append(File.separator)
            .append("INDIVIDUAL_VERSO_LAUDO_FINAL_VISTORIA.jasper").toString();
    }

    /**
     * Allows printing only when the body panel's state is 0 and a current record exists. Each
     * failed check shows its own dialog and returns false. The record's type is not checked here.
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
     * Each image is added only when its source is non-null, so a missing photo leaves its key
     * absent from the map. IMAGEM_LFV comes from the global inspection options, not from the
     * laudo.
     */
    public void carregaImagem(HashMap params, LaudoLFV laudo) throws IOException {
        if (laudo.getFotoDianteira() != null) {
            params.put("FOTO_DIANTEIRA", JRImageRenderer.getInstance(laudo.getFotoDianteira()));
        }
        if (laudo.getFotoTraseira() != null) {
            params.put("FOTO_TRASEIRA", JRImageRenderer.getInstance(laudo.getFotoTraseira()));
        }
        if (StaticObjects.getOpcoesInspecaoVeicular().getImagemLFV() != null) {
            params.put("IMAGEM_LFV", JRImageRenderer.getInstance(StaticObjects.getOpcoesInspecaoVeicular().getImagemLFV()));
        }
    }

    /**
     * Looks up the person's single InfAdicionalPessoa and concatenates "descricao-valor" for every
     * item across all of its groups, with no separator. For example, items (CREA, 123) and (UF,
     * SP) give "CREA-123UF-SP". The result is "" when no record is found.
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
            // The error is only logged, so the caller receives whatever string had been built so
            // far, possibly "".
            logger.error(ex.getMessage(), ex);
        }
        return crea;
    }
}
