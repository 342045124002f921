/*
 * Swing panel with four tabs. Each tab collects a date range and, from its Processar button,
 * starts a background reprocessing task that calls a server service by operation name. Each
 * handler validates its own pair of date fields, and three of the four also ask for confirmation.
 * It then builds a MentorRunnable that fills a CoreRequestContext with dataInicial and dataFinal
 * and calls execute. The task is handed to MainFrame.registerStartMentorRunnable, so the click
 * returns at once. The result, success or the ExceptionService message, reaches the user through
 * DialogsHelper, and failures also go to the shared logger. The panel keeps no state of its own
 * besides its components.
 */
package mentor.gui.frame.pcp.reprocessamentoeventosproducao;

import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * A JPanel, not a window, so whatever hosts it supplies the frame. All input lives in the date
 * fields declared at the bottom, and each tab's handler reads only its own pair of fields.
 */
public class ReprocessamentoEventosProducaoFrame extends JPanel {

    /**
     * Created per instance from the runtime class. The catch block of every background task uses
     * it, so an error is logged under this panel's class name as well as shown in a dialog.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * initComponents runs first, so every field used by the handlers is non-null before any button
     * can fire.
     */
    public ReprocessamentoEventosProducaoFrame() {
        initComponents();
        // Sets the ACCESS client property only after the components exist. Its value, -10, is
        // passed as an autoboxed Integer.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Called only from the constructor. It builds all components and then arranges them tab by
     * tab. A fresh GridBagConstraints is created before each add, so settings from the previous
     * component (anchor, insets, gridwidth) do not carry over to the next one.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnProcessar = new contato.swing.ContatoButton();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicialLinha = new contato.swing.ContatoDateTextField();
        txtDataFinalLinha = new contato.swing.ContatoDateTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnProcessar1 = new contato.swing.ContatoButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataFinalEncomenda = new contato.swing.ContatoDateTextField();
        txtDataInicialEncomenda = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataFechamentoSubOSInicial = new contato.swing.ContatoDateTextField();
        txtDataFechamentoSubOSFinal = new contato.swing.ContatoDateTextField();
        btnProcessarOSSubOS = new contato.swing.ContatoButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        btnProcessarEmbProduzidas = new contato.swing.ContatoButton();
        txtDataAberturaEmbProduzidasOS = new contato.swing.ContatoDateTimeTextField();
        txtDataFechamentoSubEmbProduzidas = new contato.swing.ContatoDateTimeTextField();

        // The outer panel holds a single component, the tabbed pane, which is added at the end of
        // this method.
        setLayout(new java.awt.GridBagLayout());

        // The icon comes from ImageProviderFact. Minimum and preferred sizes are both 101x20, so
        // the layout neither shrinks the button below that size nor sizes it from its text.
        btnProcessar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessar.setPreferredSize(new java.awt.Dimension(101, 20));
        // The anonymous listener only forwards to a named method, so the button logic stays
        // outside the generated layout code.
        btnProcessar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcessarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // gridwidth 2 lets the button span both date columns, which centers it under the two
        // fields. Rows 2 to 4 of this panel are empty, so GridBagLayout collapses them and the
        // button sits just below row 1.
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnProcessar, gridBagConstraints);

        contatoLabel8.setText("Reprocessa as OS/Eventos relativo ao custo de acordo com a data fechamento OS.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The 3-pixel bottom inset keeps the description label slightly apart from the date panel
        // beneath it.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Labels at row 2 and fields at row 3 share columns 0 and 1, so each label sits above its
        // own field. The left column gets a 5-pixel left inset and the right column 3 pixels.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataInicialLinha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtDataFinalLinha, gridBagConstraints);

        // The nested date panel goes in row 1 of the tab, between the description label (row 0)
        // and the button (row 5).
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        // The order of the addTab calls fixes the tab indexes: 0 Linha Produção, 1 Sob Encomenda,
        // 2 OS/SubOS, 3 Embalagens.
        contatoTabbedPane1.addTab("Eventos Linha Produção", contatoPanel1);

        btnProcessar1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessar1.setText("Processar");
        btnProcessar1.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessar1.setPreferredSize(new java.awt.Dimension(101, 20));
        btnProcessar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcessar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // On this tab the button uses row 2, directly below the nested date panel in row 1.
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(btnProcessar1, gridBagConstraints);

        contatoLabel7.setText("Reprocessa as OS/Eventos relativo ao custo de acordo com a data fechamento OS.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        // In this panel the fields are added before some labels. Placement depends only on gridx
        // and gridy, not on the order of the add calls.
        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataFinalEncomenda, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataInicialEncomenda, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos Sob Encomenda", contatoPanel2);

        // This tab and the Embalagens tab have no description label or nested panel. Labels,
        // fields and button go straight into the tab panel at rows 2, 3 and 5.
        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataFechamentoSubOSInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataFechamentoSubOSFinal, gridBagConstraints);

        btnProcessarOSSubOS.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessarOSSubOS.setText("Processar");
        btnProcessarOSSubOS.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessarOSSubOS.setPreferredSize(new java.awt.Dimension(101, 20));
        btnProcessarOSSubOS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcessarOSSubOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(btnProcessarOSSubOS, gridBagConstraints);

        contatoTabbedPane1.addTab("OS/SubOS Linha Produção", contatoPanel3);

        contatoLabel9.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        btnProcessarEmbProduzidas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessarEmbProduzidas.setText("Processar");
        btnProcessarEmbProduzidas.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessarEmbProduzidas.setPreferredSize(new java.awt.Dimension(101, 20));
        btnProcessarEmbProduzidas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcessarEmbProduzidasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        contatoPanel6.add(btnProcessarEmbProduzidas, gridBagConstraints);

        // These two date-time fields are added with default constraints and no anchor or insets,
        // so they are centered in their cells, unlike the fields on the other tabs.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel6.add(txtDataAberturaEmbProduzidasOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel6.add(txtDataFechamentoSubEmbProduzidas, gridBagConstraints);

        contatoTabbedPane1.addTab("Embalagens produzidas", contatoPanel6);

        // fill BOTH with nonzero weights makes the tabbed pane, the only child, take all extra
        // space in the panel. ipadx 247 and ipady 225 add that many pixels to its minimum width
        // and height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 247;
        gridBagConstraints.ipady = 225;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Sob Encomenda tab. The confirmation comes before validation, so with an empty field the user
     * first confirms and then sees the validation error. Any answer other than OK_OPTION aborts
     * before anything is validated or started.
     */
    private void btnProcessar1ActionPerformed(java.awt.event.ActionEvent evt) {
        int op = DialogsHelper.showQuestion("Este processamento deve demorar de acordo com o periodo e o número de movimentos. O processo será executado em segundo plano. Você será avisado ao termino do processo. Continuar? ");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        processarOSSobEncomenda();
    }

    /**
     * Linha Produção tab. Same confirm-then-validate order as the Sob Encomenda handler.
     */
    private void btnProcessarActionPerformed(java.awt.event.ActionEvent evt) {
        int op = DialogsHelper.showQuestion("Este processamento deve demorar de acordo com o periodo e o número de movimentos. O processo será executado em segundo plano. Você será avisado ao termino do processo. Continuar? ");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        processarOsLinha();
    }

    /**
     * No confirmation here, because isValidBeforeLinhaOSSubos asks for it after its date checks.
     */
    private void btnProcessarOSSubOSActionPerformed(java.awt.event.ActionEvent evt) {
        confirmActionOsSubosLinha();
    }

    /**
     * Forwards to the no-argument overload further down. Java resolves the call by parameter
     * count, so there is no recursion.
     */
    private void btnProcessarEmbProduzidasActionPerformed(java.awt.event.ActionEvent evt) {
        btnProcessarEmbProduzidasActionPerformed();
    }

    /**
     * Public, so it can also be called without the button and its confirmation. It returns as soon
     * as the task is registered, and the outcome is reported later by the task itself.
     */
    public void processarOSSobEncomenda() {
        if (isValidBefore()) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Reprocessando eventos") {

                @Override
                public void run() {
                    try {
                        // The date fields are read inside run, when the task executes, not when
                        // the button is clicked.
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("dataInicial", txtDataInicialEncomenda.getDate());
                        r.setAttribute("dataFinal", txtDataFinalEncomenda.getDate());
                        // The attribute keys and the operation name are plain strings, so the
                        // compiler does not check them against the service.
                        ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "processarOSSobEncomenda");
                        // Reached only if execute returns without throwing, so the success message
                        // never follows a failed call.
                        DialogsHelper.showInfo("Processamento concluído.");
                    } catch (ExceptionService e) {
                        logger.error(e.getClass(), e);
                        DialogsHelper.showError("Erro ao processar os eventos. " + e.getMessage());
                    }
                }

            };
            // Registers and starts the task through the MainFrame singleton. Nothing here waits
            // for it to finish.
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Checks the Sob Encomenda fields in a fixed order: initial present, final present, then their
     * ordering. It stops at the first failure, shows a message and moves focus to the field to
     * correct. For example, initial 10/03 and final 05/03 pass the first two checks, fail the
     * third, and focus goes to the final date.
     */
    public boolean isValidBefore() {
        boolean retValue = TextValidation.validateRequired(txtDataInicialEncomenda.getDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicialEncomenda.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtDataFinalEncomenda.getDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinalEncomenda.requestFocus();
            return false;
        }
        // The two-argument validateRequired is used as the ordering check. Its false result is
        // reported to the user as an initial date later than the final one.
        retValue = TextValidation.validateRequired(txtDataInicialEncomenda.getDate(), txtDataFinalEncomenda.getDate());
        if (!retValue) {
            DialogsHelper.showError("Data inicial não pode ser maior que data final.");
            txtDataFinalEncomenda.requestFocus();
            return false;
        }
        // Always true at this point, since every failing branch has already returned false.
        return retValue;
    }

    public void processarOsLinha() {
        if (isValidBeforeLinha()) {
            // Same structure as processarOSSobEncomenda, but it uses the Linha fields, calls a
            // different service and passes three extra attributes.
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Reprocessando eventos") {
                @Override
                public void run() {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("dataInicial", txtDataInicialLinha.getDate());
                        r.setAttribute("dataFinal", txtDataFinalLinha.getDate());
                        // The three PCP options come from StaticObjects inside run, so the task
                        // sends the values current at execution time together with the date range.
                        r.setAttribute("sitPedidosOld", StaticObjects.getOpcoesPCP().getSitPedidosPlanProd());
                        r.setAttribute("sitPedidosNew", StaticObjects.getOpcoesPCP().getSitPedidosComProd());
                        r.setAttribute("tipoCusto", StaticObjects.getOpcoesPCP().getTipoPesqCustoHoraCel());
                        // The operation name processarOsLinhaProducao is resolved by string in the
                        // service, just like the other execute calls in this panel.
                        ServiceFactory.getEventoOSProdLinhaProdService().execute(r, "processarOsLinhaProducao");
                        DialogsHelper.showInfo("Reprocessamento realizado com sucesso.");
                    } catch (ExceptionService e) {
                        logger.error(e.getClass(), e);
                        DialogsHelper.showError("Erro ao processar os eventos. " + e.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Same three-step check as isValidBefore, applied to the Linha fields, with focus going to the
     * offending field each time.
     */
    public boolean isValidBeforeLinha() {
        boolean retValue = TextValidation.validateRequired(txtDataInicialLinha.getDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicialLinha.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtDataFinalLinha.getDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinalLinha.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtDataInicialLinha.getDate(), txtDataFinalLinha.getDate());
        if (!retValue) {
            DialogsHelper.showError("Data inicial não pode ser maior que data final.");
            txtDataFinalLinha.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * OS/SubOS tab. Validation and confirmation both happen inside isValidBeforeLinhaOSSubos, so a
     * false result covers both a bad date and a cancelled dialog, and in either case nothing is
     * started.
     */
    public void confirmActionOsSubosLinha() {
        if (isValidBeforeLinhaOSSubos()) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Reprocessando eventos") {
                @Override
                public void run() {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        // Reads the OS/SubOS closing-date fields when run executes, then calls the
                        // reprocessarCustoOSSubOS operation.
                        r.setAttribute("dataInicial", txtDataFechamentoSubOSInicial.getDate());
                        r.setAttribute("dataFinal", txtDataFechamentoSubOSFinal.getDate());
                        ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "reprocessarCustoOSSubOS");
                        DialogsHelper.showInfo("Reprocessamento realizado com sucesso.");
                    } catch (ExceptionService e) {
                        logger.error(e.getClass(), e);
                        DialogsHelper.showError("Erro ao processar os eventos. " + e.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Unlike the other validators, this one ends by asking for confirmation. Calling it therefore
     * opens a dialog even when the dates are valid, and a cancel returns false just like a failed
     * check.
     */
    public boolean isValidBeforeLinhaOSSubos() {
        boolean retValue = TextValidation.validateRequired(txtDataFechamentoSubOSInicial.getDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data OS/SubOS Inicial.");
            txtDataFechamentoSubOSInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtDataFechamentoSubOSFinal.getDate());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data OS/SubOS Final.");
            txtDataFechamentoSubOSFinal.requestFocus();
            return false;
        }
        // If the ordering check fails, focus goes to the final field, just as in the two other
        // validators.
        retValue = TextValidation.validateRequired(txtDataFechamentoSubOSInicial.getDate(), txtDataFechamentoSubOSFinal.getDate());
        if (!retValue) {
            DialogsHelper.showError("Data OS/SubOS inicial não pode ser maior que data OS/SubOS final.");
            txtDataFechamentoSubOSFinal.requestFocus();
            return false;
        }

        // Asked only after all three date checks pass, so the user never confirms a range that
        // would then be rejected.
        int op = DialogsHelper.showQuestion("Este processamento deve demorar de acordo com o periodo e o número de movimentos. O processo será executado em segundo plano. Você será avisado ao termino do processo. Continuar? ");
        if (op != JOptionPane.OK_OPTION) {
            return false;
        }

        // Always true here, because every earlier path that would make it false has already
        // returned.
        return retValue;
    }

    /**
     * Embalagens tab. There is no confirmation dialog and no check that the initial date is not
     * later than the final one. A missing date is reported with showInfo rather than showError,
     * and no field receives focus.
     */
    private void btnProcessarEmbProduzidasActionPerformed() {

        // The dates are copied into final locals before the task is built, so run uses the values
        // from click time. The anonymous class can only capture these locals because they are
        // final.
        final Date dataIn = txtDataAberturaEmbProduzidasOS.getDate();
        if (dataIn == null) {
            DialogsHelper.showInfo("Data inicial é obrigatório.");
            return;
        }

        final Date dataFinal = txtDataFechamentoSubEmbProduzidas.getDate();
        if (dataFinal == null) {
            DialogsHelper.showInfo("Data final é obrigatório.");
            return;
        }

        // The task title matches the other three tabs; only the operation name and the timing
        // message differ.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Reprocessando eventos") {
            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", dataIn);
                    r.setAttribute("dataFinal", dataFinal);
                    // in and fim bracket only the execute call, so the time reported excludes
                    // building the context and showing the dialog.
                    Date in = new Date();
                    ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "reprocessarEmbProduzidas");
                    Date fim = new Date();
                    // The elapsed milliseconds are divided by 1000*60*60*(1.0), which makes the
                    // division floating point and yields hours. For example, 5,400,000 ms /
                    // 3,600,000.0 = 1.5, so the message ends with Tempo: 1.5. With integer
                    // division it would show 1.
                    DialogsHelper.showInfo("Reprocessamento realizado com sucesso. Tempo: "+(fim.getTime()-in.getTime())/(1000*60*60*(1.0)));
                } catch (ExceptionService e) {
                    logger.error(e.getClass(), e);
                    DialogsHelper.showError("Erro ao processar os eventos. " + e.getMessage());
                }
            }
        };
        // As in the other handlers, registration returns immediately, and the task reports its own
        // success or failure.
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    private contato.swing.ContatoButton btnProcessar;
    private contato.swing.ContatoButton btnProcessar1;
    private contato.swing.ContatoButton btnProcessarEmbProduzidas;
    private contato.swing.ContatoButton btnProcessarOSSubOS;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    /**
     * The two Embalagens fields are date-time fields, so their getDate values can carry a time of
     * day. The remaining date fields below feed the other three tabs in pairs: Linha, Encomenda
     * and OS/SubOS.
     */
    private contato.swing.ContatoDateTimeTextField txtDataAberturaEmbProduzidasOS;
    private contato.swing.ContatoDateTimeTextField txtDataFechamentoSubEmbProduzidas;
    private contato.swing.ContatoDateTextField txtDataFechamentoSubOSFinal;
    private contato.swing.ContatoDateTextField txtDataFechamentoSubOSInicial;
    private contato.swing.ContatoDateTextField txtDataFinalEncomenda;
    private contato.swing.ContatoDateTextField txtDataFinalLinha;
    private contato.swing.ContatoDateTextField txtDataInicialEncomenda;
    private contato.swing.ContatoDateTextField txtDataInicialLinha;
}
