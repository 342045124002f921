/*
 * Builds a Swing panel that prints the rental contract note currently shown in the main window as
 * a Jasper report. The constructor lays out the print controls and three explanatory-note
 * checkboxes, then records the selected menu node and registers this panel as the print listener.
 * When printing is requested, print reads the note from the body panel, fills the report
 * parameters, and exports the result through getReport's path and the core report service. The
 * node captured at construction and the checkbox states are the only state shared between setup
 * and printing.
 */
package mentor.gui.frame.locacao.notacontratolocacao.relatorios;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ImpressaoNotaLocacaoFrame extends JPanel implements PrintReportListener {

    private Logger logger  = Logger.getLogger(ImpressaoNotaLocacaoFrame.class);
    private Nodo nodo;


    private ContatoCheckBox chk1;
    private ContatoCheckBox chk2;
    private ContatoCheckBox chk3;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel pnlNotasExplicativas;
    private PrintReportPanel printReportPanel1;

    public ImpressaoNotaLocacaoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Within this panel's grid, the print controls go in row 3 and the report closing fields in
     * row 2, both anchored to the top. The notes panel is added with default constraints.
     */
    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlNotasExplicativas = new ContatoPanel();
        chk1 = new ContatoCheckBox();
        chk2 = new ContatoCheckBox();
        chk3 = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlNotasExplicativas.setBorder(BorderFactory.createTitledBorder("Impressão Notas Explicativas"));
        pnlNotasExplicativas.setPreferredSize(new Dimension(200, 50));

        // Each checkbox label is a note number. Its selection state later becomes the NOTA_EXP
        // parameter with the same number.
        chk1.setText("1");
        pnlNotasExplicativas.add(chk1, new GridBagConstraints());

        chk2.setText("2");
        pnlNotasExplicativas.add(chk2, new GridBagConstraints());

        chk3.setText("3");
        chk3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chk3ActionPerformed(evt);
            }
        });
        pnlNotasExplicativas.add(chk3, new GridBagConstraints());

        add(pnlNotasExplicativas, new GridBagConstraints());
    }

    private void chk3ActionPerformed(ActionEvent evt) {
    }

    /**
     * The node is read once here, so printing uses the node that was selected when the panel was
     * created, not one selected later. All three notes start selected.
     */
    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        chk1.setSelected(true);
        chk2.setSelected(true);
        chk3.setSelected(true);

    }

    /**
     * With a Unix separator this yields a path like
     * reports-root/locacao/notacontratolocacao/NOTA_CONTRATO_LOCACAO.jasper. The utility is
     * instanced for the logged company before the reports root is read.
     */
    public String getReport() {
        StringBuilder path = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        path.append(CoreReportUtil.getPathReports())

                .append(File.separator)
                .append("locacao")
                .append(File.separator)
                .append("notacontratolocacao")
                .append(File.separator)
                .append("NOTA_CONTRATO_LOCACAO.jasper");

        return path.toString();
    }

    @Override
    public void print(String name, int op) {
        try {


            // The note is whatever object the panel in the main body currently holds. Both casts
            // are unchecked, and only ExceptionService is caught below, so a body panel holding
            // something else fails outside the handler.
            NotaContratoLocacao nota = (NotaContratoLocacao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext coreRequestContext = new CoreRequestContext();
            // Parameters start from the company defaults and are then passed with the stored node
            // to the report options service under the "setarParametrosRelatorio" action, before
            // note-specific values are added.
            HashMap parameters = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parameters).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            // Only the first email of the company's person is used. If the list is null or empty,
            // no EMAIL parameter is set.
            if (nota.getEmpresa().getPessoa().getComplemento().getEmails() != null && !nota.getEmpresa().getPessoa().getComplemento().getEmails().isEmpty()) {
                parameters.put("EMAIL", ((EmailPessoa) nota.getEmpresa().getPessoa().getComplemento().getEmails().get(0)).getEmail());
            }
            parameters.put("NOTA_EXP1", chk1.isSelectedFlag());
            parameters.put("NOTA_EXP2", chk2.isSelectedFlag());
            parameters.put("NOTA_EXP3", chk3.isSelectedFlag());

            coreRequestContext.setAttribute("path", getReport());
            coreRequestContext.setAttribute("parametros", parameters);
            // The report's data source is a one-element list, so the report renders exactly this
            // one note.
            coreRequestContext.setAttribute("dados", Arrays.asList(nota));

            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(coreRequestContext, "getJasperPrintDataSource");

            // The op value received from the print panel chooses how RelatorioService exports the
            // filled report.
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar Relatório!");
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

}
