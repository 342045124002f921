/*
 * Builds a small panel that prints the RNC record currently open in the main body panel as a
 * Jasper report, with two radio buttons choosing the front or back layout. The panel registers
 * itself as the listener of its embedded print panel: isValidBeforePrint checks that printing is
 * possible, and print does the work. print picks the report file and image parameter for the
 * chosen side, lets the report-options service set up the parameter map, fills the report with the
 * one current record and exports it in the requested type. Report paths and images come from the
 * logged company's report settings and the vehicle-inspection options in StaticObjects.
 */
package mentor.gui.frame.inspecaoveicular.rnc.relatorio;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RNC;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class IndividualRNCFrame extends JPanel implements PrintReportListener {
    private static final Logger logger = Logger.getLogger(IndividualRNCFrame.class);
    /**
     * Holds the menu's selected node as read when the panel is built; isValidBeforePrint refuses
     * to print while it is null.
     */
    private final Nodo nodo;

    public IndividualRNCFrame(Nodo nodo) {
        initComponents();
        // This registration routes the print panel's check and print requests to the listener
        // methods below.
        printReportPanel.setListener(this);
        this.nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {

        cbgOPcoesImpressao = new ContatoButtonGroup();
        printReportPanel = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        chkFrente = new ContatoRadioButton();
        chkVerso = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The print panel sits in column 0, row 4, with a 10-pixel gap above it.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Opções de Impressão\n", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new Dimension(140, 46));
        contatoPanel1.setPreferredSize(new Dimension(140, 46));

        // Both radio buttons share one group, so only one side can be chosen; front starts
        // selected and stays the default unless the user picks back.
        cbgOPcoesImpressao.add(chkFrente);
        chkFrente.setSelected(true);
        chkFrente.setText("Frente");
        chkFrente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFrenteActionPerformed(evt);
            }
        });
        contatoPanel1.add(chkFrente, new GridBagConstraints());

        cbgOPcoesImpressao.add(chkVerso);
        chkVerso.setText("Verso");
        contatoPanel1.add(chkVerso, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());
    }

    private void chkFrenteActionPerformed(ActionEvent evt) {

    }

    public void print(String string, int reportType) {
        try {
            // Reads the record shown in the body panel; isValidBeforePrint rejects the request
            // when this same object is null.
            RNC rnc = (RNC) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext coreRequestContext = new CoreRequestContext();
            // Starts from the company's default report parameters; the chosen side then adds at
            // most one image entry to this map.
            HashMap parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Front uses INDIVIDUAL_RNC.jasper with the front image, and back uses
            // INDIVIDUAL_VERSO_RNC.jasper with the back image, so only one image is loaded per
            // print.
            if (chkFrente.isSelected()) {
                coreRequestContext.setAttribute("path", getReportFrente());
                carregaImagem(parametros);
            } else {
                coreRequestContext.setAttribute("path", getReportVerso());
                carregaImagemVerso(parametros);
            }

            // A separate fresh context passes the same map, portrait orientation and the selected
            // node to the report-options service; because this runs after the image step, the map
            // it receives already holds any image entry.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", parametros)
                    .setAttribute("isPaisagem", false)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo())
                    , "setarParametrosRelatorio");

            // The data is a one-element list holding the current record, so the report is filled
            // for that record alone.
            coreRequestContext.setAttribute("parametros", parametros);
            coreRequestContext.setAttribute("dados", Arrays.asList(new RNC[] {rnc}));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(coreRequestContext, "getJasperPrintDataSource");
            RelatorioService.export(reportType, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao carregar imagem do relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in order and stop at the first failure: a record must be selected, a node must be
     * present, and the screen state must allow printing.
     */
    public boolean isValidBeforePrint(String string) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Printing needs the body panel's state to be exactly 0; any other value shows an error.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Joins the company's report folder with fixed subfolders; a folder R gives
     * R/inspecaoveicular/rnc/INDIVIDUAL_RNC.jasper on a system whose separator is a slash.
     */
    public String getReportFrente() {
        StringBuilder sb = new StringBuilder();
        sb = sb
                .append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("rnc")
                .append(File.separator)
                .append("INDIVIDUAL_RNC.jasper");
        return sb.toString();
    }

    /**
     * Same layout as getReportFrente, differing only in the file name.
     */
    public String getReportVerso() {
        StringBuilder sb = new StringBuilder();
        sb = sb
                .append(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports())
                .append(File.separator)
                .append("inspecaoveicular")
                .append(File.separator)
                .append("rnc")
                .append(File.separator)
                .append("INDIVIDUAL_VERSO_RNC.jasper");
        return sb.toString();
    }

    /**
     * Adds IMAGEM_RNC only when the inspection options hold a front image; with none, the map
     * lacks the key and the report gets no value for it.
     */
    public void carregaImagem(HashMap parameters) throws IOException {
        if (StaticObjects.getOpcoesInspecaoVeicular().getImagemRNC() != null) {
            parameters.put("IMAGEM_RNC", JRImageRenderer.getInstance(StaticObjects.getOpcoesInspecaoVeicular().getImagemRNC()));
        }
    }

    /**
     * Back counterpart of carregaImagem: it fills IMAGEM_RNC_VERSO only when a back image is set.
     */
    public void carregaImagemVerso(HashMap parameters) throws IOException {
        if (StaticObjects.getOpcoesInspecaoVeicular().getImagemRNCVerso() != null) {
            parameters.put("IMAGEM_RNC_VERSO", JRImageRenderer.getInstance(StaticObjects.getOpcoesInspecaoVeicular().getImagemRNCVerso()));
        }
    }

    private ContatoButtonGroup cbgOPcoesImpressao;
    private ContatoRadioButton chkFrente;
    private ContatoRadioButton chkVerso;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel;
}
