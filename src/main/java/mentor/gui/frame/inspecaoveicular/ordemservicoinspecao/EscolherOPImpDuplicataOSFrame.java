/*
 * Lets the user pick a duplicata model and a print mode for an inspection service order, then
 * generates the duplicatas through the title service. showDialog first checks the order's titles
 * and may stop with a message. Otherwise it builds this panel, stores the order in the os field
 * and shows the panel in a non-modal dialog. The constructor registers the panel as the
 * PrintReportPanel's listener, so print requests come back to isValidBeforePrint and print. print
 * reads the radio buttons, picks a report path from getReport or getReport1, and sends the order,
 * the operation code and the path to TituloService.GERAR_DUPLICATAS_OS.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.io.File;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class EscolherOPImpDuplicataOSFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Order whose duplicatas are printed; showDialog sets it. A panel built only through the
     * constructor keeps null here, and print passes that null to the service.
     */
    private OrdemServicoInspecao os = null;
    /**
     * One logger shared by every instance; print uses it to record service failures.
     */
    static Logger logger = Logger.getLogger(EscolherOPImpDuplicataOSFrame.class);

    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupModeloDuplicata;
    private ContatoButtonGroup groupTipoImpressao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbModelo1;
    private ContatoRadioButton rdbUmaFolha;
    private ContatoRadioButton rdbUmaFolha2Vias;

    public EscolherOPImpDuplicataOSFrame() {
        initComponents();
        // Registering here routes the report panel's print requests to this class's
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        groupModeloDuplicata = new ContatoButtonGroup();
        groupTipoImpressao = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbModelo1 = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbUmaFolha2Vias = new ContatoRadioButton();
        rdbUmaFolha = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Modelo de Duplicata"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(181, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(181, 50));

        // Modelo 1 starts selected; print needs it selected in both of its branches.
        rdbModelo1.setSelected(true);
        rdbModelo1.setText("Modelo 1");
        rdbModelo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbModelo1ActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbModelo1, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de impressão"));

        // Both print-type radios are in groupTipoImpressao, so at most one of them is selected;
        // rdbUmaFolha is the default below.
        groupTipoImpressao.add(rdbUmaFolha2Vias);
        rdbUmaFolha2Vias.setText("Uma por folha - 2 vias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridx 4 against gridx 1 for rdbUmaFolha puts the two-copy option to the right of the
        // single option on the same row.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbUmaFolha2Vias, gridBagConstraints);

        groupTipoImpressao.add(rdbUmaFolha);
        rdbUmaFolha.setSelected(true);
        rdbUmaFolha.setText("Uma por Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbUmaFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The last row takes all extra vertical space, so the two option panels stay at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    private void rdbModelo1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No pre-print check, so printing is never blocked here.
        return true;
    }

    public static void showDialog(OrdemServicoInspecao os) {

        // A null order returns quietly, with no message and no dialog.
        if (os == null) {
            return;
        }

        // Each element is cast to Titulo. Any title whose provisao is 0 (provisioned) or whose
        // pagRec is 0 (to pay) shows a message and leaves without opening the dialog.
        for (Object o : os.getTitulos()) {
            Titulo titulo = (Titulo) o;
            if (titulo.getProvisao() == 0) {
                DialogsHelper.showInfo("Título provisionado.");
                return;
            }

            if (titulo.getPagRec() == 0) {
                DialogsHelper.showInfo("Título a pagamento.");
                return;
            }
        }

        final EscolherOPImpDuplicataOSFrame e = new EscolherOPImpDuplicataOSFrame();
        // Set before the dialog is shown, so print already has the order when the user clicks.
        e.os = os;

        ContatoDialog c = new ContatoDialog(MainFrame.getInstance());
        // Non-modal, so showDialog returns right after showing the 400 by 200 dialog centred on
        // the screen.
        c.setModal(false);
        c.setContentPane(e);
        c.setSize(400, 200);
        c.setLocationRelativeTo(null);
        c.setVisible(true);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The service receives the order as "os", the print operation code as "op" and the
            // compiled report file as "reportPath".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("os", os);
            r.setAttribute("op", op);

            // "Uma por Folha" maps to getReport (UMA_VIA file) and "2 vias" maps to getReport1
            // (DUAS_VIAS file). When neither combination holds, nothing is sent to the service.
            if (rdbModelo1.isSelected() && rdbUmaFolha.isSelected()) {
                r.setAttribute("reportPath", getReport());
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_OS);
            } else if (rdbModelo1.isSelected() && rdbUmaFolha2Vias.isSelected()) {
                r.setAttribute("reportPath", getReport1());
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_OS);
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; it is logged with its class and the user sees a
            // generic error.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o duplicatas.");
        }
    }

    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // Called for the logged company before getPathReports is read, so the base path belongs to
        // that company.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        // For example, a base path of /rep on Unix gives
        // /rep/inspecaoveicular/ordemservicoinspecao/OUTROS_DUPLICATA_OS_UMA_VIA.jasper.
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator)
                .append("inspecaoveicular").append(File.separator)
                .append("ordemservicoinspecao").append(File.separator)
                .append("OUTROS_DUPLICATA_OS_UMA_VIA.jasper").toString();
    }

    public String getReport1() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        // Same folder layout as getReport; only the file name differs,
        // OUTROS_DUPLICATA_OS_DUAS_VIAS.jasper.
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator)
                .append("inspecaoveicular").append(File.separator)
                .append("ordemservicoinspecao").append(File.separator)
                .append("OUTROS_DUPLICATA_OS_DUAS_VIAS.jasper").toString();
    }

}
