/*
 * Shows a modal dialog that lets the user narrow a production-needs query by production period and
 * by a made-to-order production plan, then runs that query and returns its list. showDialog opens
 * the dialog over the main frame and reads the necessidades field once setVisible returns.
 * confirmar checks the chosen filters, passes them to the service in a CoreRequestContext and
 * disposes the dialog only when the call succeeds. Closing the window without confirming leaves
 * necessidades as the empty list it starts with.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

@SuppressWarnings({"PMD", "PMD.SuspiciousErrorNaming"})
public class FiltroNecessidadeProdFrame extends javax.swing.JDialog {

    // Starts as an empty list so that showDialog never returns null. confirmar replaces it
    // wholesale with the service result.
    private java.util.List<NecessidadeProducao> necessidades = new java.util.LinkedList<NecessidadeProducao>();
    private Logger logger = Logger.getLogger(this.getClass());

    // Sets up the dialog, registers each optional filter panel with its checkbox, gives the
    // planning finder its DAO and fills the period combo with the company's periods.
    public FiltroNecessidadeProdFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        chcFiltrarPeriodoProducao.addComponentToControlVisibility(pnlPeriodo);
        chcFiltrarPlanejamentoSobEnc.addComponentToControlVisibility(this.pnlPlanejamentoProdSobEnc);
        pnlPlanejamentoProdSobEnc.setBaseDAO(DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc());
        // If the query fails, the error is logged and shown, but construction continues and the
        // combo keeps its default empty model.
        try {
            cmbPeriodoProducao.setModel(new javax.swing.DefaultComboBoxModel(Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOPeriodoProducao(), "empresa",
                    StaticObjects.getLogedEmpresa(), 0, "dataInicial", false).toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Períodos de Produção.\n" + ex.getMessage());
        }
    }

    private void initComponents() {

        chcFiltrarPeriodoProducao = new ContatoCheckBox();
        chcFiltrarPlanejamentoSobEnc = new ContatoCheckBox();
        pnlPlanejamentoProdSobEnc = new SearchEntityFrame();
        pnlPeriodo = new ContatoPanel();
        cmbPeriodoProducao = new ContatoComboBox();
        btnConfirmar = new ContatoConfirmButton();

        // Closing the window disposes the dialog and releases showDialog with the current
        // necessidades.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        chcFiltrarPeriodoProducao.setText("Filtrar Período Produção");
        getContentPane().add(chcFiltrarPeriodoProducao, new java.awt.GridBagConstraints());

        chcFiltrarPlanejamentoSobEnc.setText("Filtrar Planejamento Produção sob Encomenda");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(chcFiltrarPlanejamentoSobEnc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        getContentPane().add(pnlPlanejamentoProdSobEnc, gridBagConstraints);

        pnlPeriodo.add(cmbPeriodoProducao, new java.awt.GridBagConstraints());


        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(pnlPeriodo, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        pack();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmar();
    }

    // setVisible blocks because the dialog is modal, so the field is read only after confirmar
    // disposes the dialog or the window is closed.
    public static java.util.List<NecessidadeProducao> showDialog() {
        FiltroNecessidadeProdFrame dialog = new FiltroNecessidadeProdFrame(MainFrame.getInstance(), true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.necessidades;
    }

    // Each check applies only when its checkbox is ticked, so an empty combo or finder is accepted
    // while its filter is off. A failed check shows a message and returns without calling the
    // service, which keeps the dialog open.
    private void confirmar() {

        try {
            if (chcFiltrarPeriodoProducao.isSelected() && cmbPeriodoProducao.getSelectedItem() == null) {
                DialogsHelper.showInfo("Informe o periodo de produção.");
                return;
            }
            if (chcFiltrarPlanejamentoSobEnc.isSelected() && pnlPlanejamentoProdSobEnc.getCurrentObject() == null) {
                DialogsHelper.showInfo("Informe o planejamento de produção sob encomenda.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            // Both flags and both selected values are always sent. When a filter is off, the value
            // sent is whatever the widget holds, possibly null, and the flag tells the service
            // whether to use it.
            cq.setAttribute("FILTRAR_PERIODO", chcFiltrarPeriodoProducao.isSelectedFlag());
            cq.setAttribute("FILTRAR_PLANEJAMENTO_SOB_ENC", chcFiltrarPlanejamentoSobEnc.isSelectedFlag());
            cq.setAttribute("PERIODO_PRODUCAO", (cmbPeriodoProducao.getSelectedItem()));
            cq.setAttribute("PLANEJAMENTO_SOB_ENC", pnlPlanejamentoProdSobEnc.getCurrentObject());
            // The service operation is chosen by its name string. The element type of the cast
            // list is unchecked, so a wrong element type shows up only when the elements are used.
            necessidades = (java.util.List<NecessidadeProducao>) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(cq, "findGradesNecessidadeProducaoFiltro");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as necessidades.\n" + ex.getMessage());
        }

    }

    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcFiltrarPeriodoProducao;
    private ContatoCheckBox chcFiltrarPlanejamentoSobEnc;
    private ContatoComboBox cmbPeriodoProducao;
    private ContatoPanel pnlPeriodo;
    private SearchEntityFrame pnlPlanejamentoProdSobEnc;
}
