/*
 * Report panel for RAIS checking listings, built on the ArquivoRais currently open in the main
 * frame's body panel. isValidBeforePrint refuses when that panel has no current object; print
 * gathers the file, default report parameters, the company id, an optional collaborator id and the
 * dismissed-only flag into a CoreRequestContext. It then runs one of three RAIS service
 * operations, chosen by the selected radio button, and exports the resulting JasperPrint in the
 * output mode passed in. The panel registers itself as the listener of its own PrintReportPanel.
 */
package mentor.gui.frame.rh.geracaoarquivos.rais.relatorios;

import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.Colaborador;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemConferenciaRaisFrame extends javax.swing.JPanel implements PrintReportListener {

    Logger logger = Logger.getLogger(this.getClass());
    private ContatoCheckBox chcColaboradoresDemitidos;
    private ContatoButtonGroup groupTipo;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnaliticaRais;
    private ContatoRadioButton rdbBaseInss;
    private ContatoRadioButton rdbTotalBaseInss;

    /**
     * Hides the analytic option, leaving the two INSS listings visible, and sets up the
     * collaborator search to query by pessoa.nome with identificador as its id field.
     */
    public ListagemConferenciaRaisFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        rdbAnaliticaRais.setVisible(false);
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipo = new contato.swing.ContatoButtonGroup();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbAnaliticaRais = new contato.swing.ContatoRadioButton();
        rdbBaseInss = new contato.swing.ContatoRadioButton();
        rdbTotalBaseInss = new contato.swing.ContatoRadioButton();
        pnlColaborador = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame();
        chcColaboradoresDemitidos = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatorio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(500, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(500, 50));

        groupTipo.add(rdbAnaliticaRais);
        rdbAnaliticaRais.setText("Listagem Analitica RAIS");
        pnlOrdenacao.add(rdbAnaliticaRais, new java.awt.GridBagConstraints());

        groupTipo.add(rdbBaseInss);
        rdbBaseInss.setText("Listagem Base Mensal INSS");
        pnlOrdenacao.add(rdbBaseInss, new java.awt.GridBagConstraints());

        groupTipo.add(rdbTotalBaseInss);
        rdbTotalBaseInss.setText("Listagem Total Base INSS");
        pnlOrdenacao.add(rdbTotalBaseInss, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlColaborador, gridBagConstraints);

        chcColaboradoresDemitidos.setText("Buscar apenas Colaboradores Demitidos.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcColaboradoresDemitidos, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    @Override
    public void print(String name, int op) {
        try {
            // The file comes from whatever BasePanel is shown in the main frame body, so this
            // panel only works while that body holds an ArquivoRais.
            ArquivoRais vo = (ArquivoRais) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap parametros = new HashMap();
            // Starts from the logged company's default report parameters and passes them to the
            // service under "parametros".
            parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("arquivoRais", vo);
            request.setAttribute("parametros", parametros);
            request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            request.setAttribute("colaborador", getColaborador());
            request.setAttribute("mostrarDemitidos", getMostrarDemitidos());
            JasperPrint jasperPrint;
            // When neither of the first two buttons is selected, including when none is selected
            // at all, the totals operation imprimirTotalizadoresBaseInss runs.
            if (rdbAnaliticaRais.isSelected()) {
                jasperPrint = (JasperPrint) ServiceFactory.getServiceRais().execute(request, "impressaoConferenciaRais");
            } else if (rdbBaseInss.isSelected()) {
                jasperPrint = (JasperPrint) ServiceFactory.getServiceRais().execute(request, "impressaoBcInssRais");
            } else {
                jasperPrint = (JasperPrint) ServiceFactory.getServiceRais().execute(request, "imprimirTotalizadoresBaseInss");
            }
            // op comes from the print panel and picks the export target for the generated report.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            // On a service failure the error is logged and shown, and nothing is exported.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only checks that a current object exists; a collaborator and report type are not
        // required.
        ArquivoRais vo = (ArquivoRais) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um arquivo.");
            return false;
        }
        return true;
    }

    /**
     * Returns 0L rather than null when no collaborator is picked, so the "colaborador" attribute
     * always holds a Long.
     */
    private Long getColaborador() {
        if (pnlColaborador.getCurrentObject() == null) {
            return 0L;
        }
        return ((Colaborador) pnlColaborador.getCurrentObject()).getIdentificador();
    }

    private Short getMostrarDemitidos() {
        // Passes the checkbox state as the Short flag the service reads under "mostrarDemitidos".
        return chcColaboradoresDemitidos.isSelectedFlag();
    }
}
