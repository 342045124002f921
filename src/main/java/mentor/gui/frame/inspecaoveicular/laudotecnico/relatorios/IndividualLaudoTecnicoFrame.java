/*
 * Swing panel that prints the LaudoTecnico record currently open in the main body panel as a
 * JasperReports document, acting as listener of its own PrintReportPanel. isValidBeforePrint
 * rejects printing outside state 0 or with no selected record, and print then fills a parameter
 * map from the logged company's defaults, up to four record photos, the typed RPS number, the
 * company address and contacts, and two comma-joined summaries of the record's test methods. The
 * map passes through the report-options service, then the front or back template chosen by radio
 * button is filled with the single record and exported with the requested operation code.
 */
package mentor.gui.frame.inspecaoveicular.laudotecnico.relatorios;

import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.LaudoMetodoEnsaio;
import com.touchcomp.basementor.model.vo.LaudoTecnico;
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
import javax.swing.border.TitledBorder;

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

public class IndividualLaudoTecnicoFrame extends JPanel implements PrintReportListener {

    private final Logger logger = Logger.getLogger(IndividualLaudoTecnicoFrame.class);

    /**
     * Node selected in the menu when the panel was built; every print sends this same node to the
     * report-options service.
     */
    private Nodo nodo;
    /**
     * Despite its name this is the button group that makes rdbFrente and rdbVerso exclusive;
     * rdbFrente starts selected.
     */
    private ContatoButtonGroup cmbOpcoesRelatorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel;
    private ContatoRadioButton rdbFrente;
    private ContatoRadioButton rdbVerso;
    /**
     * Free text sent unchanged as NR_RPS, so an empty field prints an empty value.
     */
    private ContatoTextField txtNrRPS;

    public IndividualLaudoTecnicoFrame() {
        initComponents();
        // Must follow initComponents, which creates printReportPanel.
        printReportPanel.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {
        cmbOpcoesRelatorio = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        txtNrRPS = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbFrente = new ContatoRadioButton();
        rdbVerso = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Rows run label (2), RPS field (3), print controls (4); contatoPanel1 is added last with
        // default constraints and a 10-pixel bottom inset.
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

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Opção de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new Dimension(145, 46));
        contatoPanel1.setPreferredSize(new Dimension(145, 46));

        cmbOpcoesRelatorio.add(rdbFrente);
        rdbFrente.setSelected(true);
        rdbFrente.setText("Frente");
        contatoPanel1.add(rdbFrente, new GridBagConstraints());

        cmbOpcoesRelatorio.add(rdbVerso);
        rdbVerso.setText("Verso");
        contatoPanel1.add(rdbVerso, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {

        try {

            // The cast assumes the body panel shows a BasePanel holding a LaudoTecnico; the object
            // is used without a null test, so this relies on isValidBeforePrint having passed.
            LaudoTecnico p = (LaudoTecnico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();

            // All later puts go into this map, replacing any default of the same key.
            final HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Photos are loaded first; an IOException here skips every later step and ends in the
            // error dialog.
            carregaImagem(params, p);

            params.put("NR_RPS", txtNrRPS.getText());
            // Each chain needs the logged company's person, address, city, UF and complement to be
            // present, or it fails before the report is built.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());
            // Both summaries walk the record's metodosEnsaio list; with no methods they are empty
            // strings.
            params.put("DESCRIMINACAO", gerarDescriminacaoServico(p));
            params.put("RESULTADO", gerarResultadoServico(p));

            // Runs after every put so the options service sees the complete map, with portrait
            // fixed to false.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params)
                    .setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            // Frente maps to the INDIVIDUAL_INSPECAO_TECNICA_VEICULAR template and Verso to
            // INDIVIDUAL_LAUDO_TECNICO_VERSO.
            if (rdbFrente.isSelected()) {
                relatorio.setAttribute("path", getReportFrente());
            } else {
                relatorio.setAttribute("path", getReportVerso());
            }

            relatorio.setAttribute("parametros", params);
            // A one-element list, so exactly one record fills the template.
            relatorio.setAttribute("dados", Arrays.asList(new LaudoTecnico[]{p}));

            // The core report service loads the template at path, applies parametros and fills it
            // from dados.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Both caught exception types show the same message and log the stack trace; no export
            // happens.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);

        }
    }

    /**
     * Unlike the rest of the path, the root comes from CoreReportUtil for the logged company; with
     * root R and '/' this yields
     * R/inspecaoveicular/laudotecnico/INDIVIDUAL_INSPECAO_TECNICA_VEICULAR.jasper.
     */
    public String getReportFrente() {
        final StringBuilder b = new StringBuilder();
        b.append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports()).append(File.separator).append("inspecaoveicular").append(File.separator).append("laudotecnico")
                .append(File.separator).append("INDIVIDUAL_INSPECAO_TECNICA_VEICULAR.jasper");
        return b.toString();
    }

    /**
     * Same folder as getReportFrente, ending in INDIVIDUAL_LAUDO_TECNICO_VERSO.jasper.
     */
    public String getReportVerso() {
        final StringBuilder b = new StringBuilder();
        b.append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports()).append(File.separator).append("inspecaoveicular").append(File.separator).append("laudotecnico")
                .append(File.separator).append("INDIVIDUAL_LAUDO_TECNICO_VERSO.jasper");
        return b.toString();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only state 0 allows printing; any other state shows an error and returns false.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        // A missing selection is caught here so that print can cast and use the current object
        // directly.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        return true;
    }

    /**
     * Looks up the single InfAdicionalPessoa for the given person and concatenates, for every item
     * of every group, the item's description, a dash and its value. No separator is placed between
     * items, so items (CREA, 123) and (UF, SP) give "CREA-123UF-SP". No match gives "", and a
     * service error is logged and returns whatever was built so far.
     */
    public String buscaCREA(Pessoa pessoa) {
        InfAdicionalPessoa inf;
        String crea = "";
        try {
            inf = (InfAdicionalPessoa) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOInfAdicionalPessoa(), "pessoa", pessoa, 0);
            if (inf != null) {
                for (InfAdicionalPesInf infPessoa : inf.getInfAdicionalPesInf()) {
                    for (ItemInfAdicionalPesInf obj : infPessoa.getItemInfAdicionalPesInf()) {
                        // A null valor is appended as the text "null" by string concatenation.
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
     * Each of the four photos is added only when present, so a missing one leaves its key out of
     * params; the template sees FOTO_OPCIONAL_1 and FOTO_OPCIONAL_2 only when those images exist.
     */
    public void carregaImagem(final HashMap params, LaudoTecnico p) throws IOException {

        if (p.getFotoDianteira() != null) {
            params.put("FOTO_DIANTEIRA", JRImageRenderer.getInstance(p.getFotoDianteira()));
        }

        if (p.getFotoTraseira() != null) {
            params.put("FOTO_TRASEIRA", JRImageRenderer.getInstance(p.getFotoTraseira()));
        }

        if (p.getFotoOpcional1() != null) {
            params.put("FOTO_OPCIONAL_1", JRImageRenderer.getInstance(p.getFotoOpcional1()));
        }

        if (p.getFotoOpcional2() != null) {
            params.put("FOTO_OPCIONAL_2", JRImageRenderer.getInstance(p.getFotoOpcional2()));
        }

    }

    /**
     * Joins each method's discriminação with ", ", treating null as empty. A separator is added
     * only before a non-empty value, so none trails the result, and only once something has
     * accumulated, so leading null entries add no comma: [null, "A", "B"] gives "A, B". An empty
     * list gives "".
     */
    public String gerarDescriminacaoServico(LaudoTecnico l) {
        String descriminacao = "";
        for (Object o : l.getMetodosEnsaio()) {
            LaudoMetodoEnsaio metodo = (LaudoMetodoEnsaio) o;
            String valor = (metodo.getMetodoEnsaio().getDiscriminacao() == null) ? "" : metodo.getMetodoEnsaio().getDiscriminacao();
            if (!descriminacao.isEmpty() && !valor.isEmpty()) {
                descriminacao = descriminacao + ", ";
            }
            descriminacao = descriminacao + valor;
        }

        return descriminacao;
    }

    /**
     * Joins each method's resultado with the same rules as gerarDescriminacaoServico: null counts
     * as empty and a comma goes only between two non-empty parts. For example ["ok", null, "",
     * "falha"] gives "ok, falha".
     */
    public String gerarResultadoServico(LaudoTecnico l) {
        String resultado = "";
        for (Object o : l.getMetodosEnsaio()) {
            LaudoMetodoEnsaio metodo = (LaudoMetodoEnsaio) o;
            String valor = (metodo.getMetodoEnsaio().getResultado() == null) ? "" : metodo.getMetodoEnsaio().getResultado();
            if (!resultado.isEmpty() && !valor.isEmpty()) {
                resultado = resultado + ", ";
            }
            resultado = resultado + valor;
        }

        return resultado;
    }

}
