/*
 * Provides the print panel for an AGER inspection report. The panel holds an editable NFSe RPS
 * number field, prefilled from the record open in the main body panel. When the embedded
 * PrintReportPanel calls back into print, the code builds the report parameters in order: the
 * company defaults, the record's photos, the typed RPS number, and the logged company's address
 * and contacts. It then fills the AGER Jasper template with that single record and exports the
 * result. print reads the current record without its own null check, so it needs the non-null
 * record that isValidBeforePrint requires.
 */
package mentor.gui.frame.inspecaoveicular.laudoager.relatorio;

import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.LaudoAger;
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

public class IndividualLaudoAgerFrame extends JPanel implements PrintReportListener {

    /**
     * Menu node captured once when the panel is built, then handed to the report options service
     * on every print.
     */
    private final Nodo nodo;
    private static final Logger logger = Logger.getLogger(IndividualLaudoAgerFrame.class);
    private ContatoLabel contatoLabel1;
    private PrintReportPanel printReportPanel;
    private ContatoTextField txtNrRPS;

    public IndividualLaudoAgerFrame() {
        // initComponents must run first, because the listener call and setarNumeroRPS use
        // printReportPanel and txtNrRPS, which would otherwise still be null.
        initComponents();
        printReportPanel.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        setarNumeroRPS();
    }

    /**
     * Lays out one GridBag column: the label in row 2, the RPS field in row 3 with a 10 pixel
     * bottom gap, and the print panel in row 4.
     */
    private void initComponents() {
        printReportPanel = new PrintReportPanel();
        txtNrRPS = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel, gridBagConstraints);

        txtNrRPS.setMinimumSize(new Dimension(90, 18));
        txtNrRPS.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(txtNrRPS, gridBagConstraints);

        contatoLabel1.setText("Nº NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);
    }

    @Override
    public void print(String typePrint, int reportType) {
        try {
            // The casts hold only while the body panel shows a BasePanel whose current object is a
            // LaudoAger; otherwise a ClassCastException escapes both catch blocks.
            LaudoAger laudoAger = (LaudoAger) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // The default parameter map is cast to HashMap and then extended in place with every
            // key below.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            carregaImagem(params, laudoAger);
            // Uses whatever is typed in the field at print time, so a user edit overrides the
            // value prefilled by setarNumeroRPS.
            params.put("NR_RPS", txtNrRPS.getText());
            // Each chain requires the logged company to have an address, city, state and
            // complement; a null link raises a NullPointerException, which neither catch block
            // handles.
            params.put("LOGRADOURO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro());
            params.put("NUMERO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero());
            params.put("BAIRRO_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro());
            params.put("CIDADE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            params.put("UF_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla());
            params.put("CEP_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCep());
            params.put("TELEFONE_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFone1());
            params.put("FAX_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getFax1());

            // The options service receives the same map, so any parameters it sets go into the
            // report, with portrait orientation and this panel's node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list makes the report iterate over just the current record.
            relatorio.setAttribute("dados", Arrays.asList(laudoAger));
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
     * Returns e.g. "<reports root>/inspecaoveicular/laudoager/INDIVIDUAL_LAUDO_AGER.jasper" on a
     * slash-separated file system.
     */
    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // The instance result is discarded; the call is made for the logged company ahead of the
        // static getPathReports lookup.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("inspecaoveicular").append(File.separator).append("laudoager").append(File.separator).append("INDIVIDUAL_LAUDO_AGER.jasper").toString();
    }

    @Override
    public boolean isValidBeforePrint(String typePrint) {
        // Printing is allowed only while the body panel is in state 0 and holds a record.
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
     * Finds the single additional-info record for the person and appends "description-value" for
     * every item of every group, with no separator between items. For example, items (CREA, 123)
     * and (UF, SP) give "CREA-123UF-SP". It returns an empty string when no record exists or when
     * the lookup fails, and a failure is only logged.
     */
    public String buscaCREA(Pessoa pessoa) {
        String crea = "";
        try {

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
     * Wraps each non-null photo in a JRImageRenderer under its own key; a missing photo leaves its
     * key out of the map. Left and right use FOTO_3 and FOTO_4, and the two auxiliary photos use
     * FOTO_5 and FOTO_6.
     */
    public void carregaImagem(HashMap params, LaudoAger laudoAger) throws IOException {

        if (laudoAger.getFotoDianteira() != null) {
            params.put("FOTO_DIANTEIRA", JRImageRenderer.getInstance(laudoAger.getFotoDianteira()));
        }
        if (laudoAger.getFotoTraseira() != null) {
            params.put("FOTO_TRASEIRA", JRImageRenderer.getInstance(laudoAger.getFotoTraseira()));
        }
        if (laudoAger.getFotoEsquerda() != null) {
            params.put("FOTO_3", JRImageRenderer.getInstance(laudoAger.getFotoEsquerda()));
        }
        if (laudoAger.getFotoDireita() != null) {
            params.put("FOTO_4", JRImageRenderer.getInstance(laudoAger.getFotoDireita()));
        }
        if (laudoAger.getFotoAux1() != null) {
            params.put("FOTO_5", JRImageRenderer.getInstance(laudoAger.getFotoAux1()));
        }
        if (laudoAger.getFotoAux2() != null) {
            params.put("FOTO_6", JRImageRenderer.getInstance(laudoAger.getFotoAux2()));
        }

    }

    /**
     * Prefills the field from the RPS of the record's inspection order group. A missing record,
     * group or RPS leaves the field blank, while the inspection order itself must be set.
     */
    private void setarNumeroRPS() {
        LaudoAger laudoAger = (LaudoAger) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

        if ((laudoAger != null) && (laudoAger.getOrdemServicoInspecao().getGrupoApuracaoOSInspecao() != null) && (laudoAger.getOrdemServicoInspecao().getGrupoApuracaoOSInspecao().getRps() != null)) {
            txtNrRPS.setText(laudoAger.getOrdemServicoInspecao().getGrupoApuracaoOSInspecao().getRps().getNumero().toString());
        }
    }
}
