/*
 * Panel that re-runs the accounting postings of RPS records for a date range. It offers two date
 * fields and a Reprocessar button. A click wraps the work in a MentorRunnable and hands it to the
 * main frame's task registry. When the task runs, it reads both dates and passes them to the NFSE
 * service operation REPROCESSAR_CONTABILIDADE_RPS. It then reports success or failure in a dialog.
 * The on-screen texts state that only RPS with a note number are reprocessed and that existing
 * postings are deleted and created again.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorps;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.impl.nfse.ServiceNFSE;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class IntegrandoRPSFrame extends JPanel {

    /**
     * Static and shared by every instance, including the anonymous task, which logs service
     * failures through it.
     */
    private static Logger logger = Logger.getLogger(IntegrandoRPSFrame.class);

    private ContatoButton btnReprocessarNotas;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoPanel pnlReprocessamento;
    private ContatoDateTextField txtDataFinalRep;
    private ContatoDateTextField txtDataInicialRep;

    public IntegrandoRPSFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        pnlReprocessamento = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalRep = new ContatoDateTextField();
        txtDataInicialRep = new ContatoDateTextField();
        btnReprocessarNotas = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();

        // Outer layout holds a single child, pnlReprocessamento, anchored top-left with weights so
        // it takes the spare space.
        setLayout(new java.awt.GridBagLayout());

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(240, 70));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(240, 70));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new GridBagConstraints());

        // Placed at column 1 of row 1, beside the initial date at column 0, under the two labels.
        txtDataFinalRep.setToolTipText("Informe a data final do período");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The date box spans rows 2 to 4 of the reprocessing panel, between the explanatory label
        // at row 1 and contatoPanel4 at row 5; the button sits lower, at row 7.
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Non-zero weights let this cell absorb extra space, so the other rows stay packed at the
        // top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Só serão reprocessados RPS que tenham informado, no seu cadastro, numero de nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlReprocessamento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlReprocessamento.add(contatoPanel4, gridBagConstraints);

        contatoLabel7.setText("Este recurso, irá reprocessar todos os lançamentos dos RPS's no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel7, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlReprocessamento, gridBagConstraints);
    }

    private void btnReprocessarNotasActionPerformed(ActionEvent evt) {
        btnReprocessarRPSActionPerformed();
    }

    /**
     * The task is tagged with this class's canonical name and a description, then registered and
     * started through MainFrame. The anonymous subclass reads the date fields inside run, so it
     * uses their values at the moment the task executes.
     */
    private void btnReprocessarRPSActionPerformed() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Reprocessando Lancamentos RPS") {
            @Override
            public void run() {
                reprocessarLancamentosRPS();
            }

            // Dates go to the service under the keys dataInicial and dataFinal exactly as getDate
            // returns them; no range or empty check is done here.
            private void reprocessarLancamentosRPS() {
                CoreRequestContext coreRequestContext;
                try {
                    coreRequestContext = CoreRequestContext.newInstance()
                            .setAttribute("dataInicial", txtDataInicialRep.getDate())
                            .setAttribute("dataFinal", txtDataFinalRep.getDate());
                    ServiceNFSE service = ServiceFactory.getServiceNFSE();
                    service.execute(coreRequestContext, ServiceNFSE.REPROCESSAR_CONTABILIDADE_RPS);
                    DialogsHelper.showInfo("Reprocessamento realizado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao realizar o reprocessamento.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

}
