/*
 * Collects a supplier identifier range, a date type and optional date ranges, then prints a
 * supplier mailing-label report through an embedded PrintReportPanel. The two radio buttons choose
 * the date type. Each radio button shows its own filter checkbox panel, and ticking that checkbox
 * reveals the matching start/end date panel. Focus loss on an id field, or a search button, looks
 * up the supplier through FornecedorUtilities and writes the name beside the id. As the panel's
 * registered listener, the dialog validates the widgets in isValidBeforePrint and turns them into
 * report parameters in print. The Swing fields are the only shared state, and the visibility
 * handlers keep hidden date fields cleared.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Frame;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Registered with printReportPanel1 as its PrintReportListener in initPropriets. All filter state
 * lives in the widgets below; no separate model is kept.
 */
public class PrintEtqFornecMalaDiretaFrame extends JDialog implements PrintReportListener {

    private Logger logger = Logger.getLogger(PrintEtqFornecMalaDiretaFrame.class);
    private ContatoSearchButton btnPesqFornFinal;
    private ContatoSearchButton btnPesqFornInicial;
    private ContatoCheckBox chkDataEntSaiNF;
    private ContatoCheckBox chkDataOC;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    /**
     * Makes rdbEmissaoOC and rdbEntSaiNF mutually exclusive. Neither is selected when the dialog
     * opens, so getTipoData returns null until the user picks one.
     */
    private ContatoButtonGroup groupData;
    /**
     * Holds the OC start/end dates (txtDataInicial/txtDataFinal). It is hidden at start and shown
     * only while chkDataOC is ticked.
     */
    private ContatoPanel pnlData;
    /**
     * Holds the Ent/Sai NF start/end dates. It is hidden at start and shown only while
     * chkDataEntSaiNF is ticked.
     */
    private ContatoPanel pnlDataEmissaoNF;
    /**
     * Wraps chkDataOC. It becomes visible only when the "Emissão OC" date type is chosen.
     */
    private ContatoPanel pnlFiltrarData;
    /**
     * Wraps chkDataEntSaiNF. It becomes visible only when the "Ent/Sai NF" date type is chosen.
     */
    private ContatoPanel pnlFiltrarDataNF;
    private ContatoPanel pnlTipoData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEmissaoOC;
    private ContatoRadioButton rdbEntSaiNF;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalNF;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialNF;
    private ContatoTextField txtFornecedorFinal;
    private ContatoTextField txtFornecedorInicial;
    /**
     * Upper bound of the supplier id range. initPropriets pre-fills it with 99999.
     */
    private ContatoLongTextField txtIdFornecedorFinal;
    private ContatoLongTextField txtIdFornecedorInicial;
    /**
     * initComponents must run before initPropriets, because initPropriets sets values and
     * visibility on widgets that only exist after initComponents.
     */
    public PrintEtqFornecMalaDiretaFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initPropriets();
    }

    /**
     * Builds every widget and lays them out in a vertical GridBag column. The rows run: OC
     * checkbox (1), OC dates (2), NF checkbox (3), NF dates (4), initial supplier (5), final
     * supplier (6), print panel (7). The date-type panel is added last with default constraints.
     */
    private void initComponents() {

        groupData = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIdFornecedorFinal = new ContatoLongTextField();
        txtFornecedorFinal = new ContatoTextField();
        btnPesqFornFinal = new ContatoSearchButton();
        contatoPanel5 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtIdFornecedorInicial = new ContatoLongTextField();
        txtFornecedorInicial = new ContatoTextField();
        btnPesqFornInicial = new ContatoSearchButton();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarDataNF = new ContatoPanel();
        chkDataEntSaiNF = new ContatoCheckBox();
        pnlDataEmissaoNF = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataInicialNF = new ContatoDateTextField();
        txtDataFinalNF = new ContatoDateTextField();
        pnlFiltrarData = new ContatoPanel();
        chkDataOC = new ContatoCheckBox();
        pnlTipoData = new ContatoPanel();
        rdbEmissaoOC = new ContatoRadioButton();
        rdbEntSaiNF = new ContatoRadioButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The title reads "Período de Faturamento", but this panel carries the OC date range used
        // when chkDataOC is ticked.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Período de Faturamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(170, 59));
        pnlData.setPreferredSize(new java.awt.Dimension(170, 59));

        contatoLabel1.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlData, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Fornecedor Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        // On leaving the final id field, the typed id is resolved or the field pair is cleared;
        // see txtIdFornecedorFinalFocusLost().
        txtIdFornecedorFinal.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdFornecedorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(txtIdFornecedorFinal, gridBagConstraints);

        // The name field is read-only. It is filled only from a lookup result or with the
        // not-found message.
        txtFornecedorFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel2.add(txtFornecedorFinal, gridBagConstraints);

        btnPesqFornFinal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqFornFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnPesqFornFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoLabel9.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Fornecedor Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(contatoLabel10, gridBagConstraints);

        txtIdFornecedorInicial.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdFornecedorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(txtIdFornecedorInicial, gridBagConstraints);

        txtFornecedorInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel5.add(txtFornecedorInicial, gridBagConstraints);

        btnPesqFornInicial.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqFornInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnPesqFornInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(printReportPanel1, gridBagConstraints);

        // Title-less border. Its visibility is driven by mostrarDataNF, not by this layout code.
        pnlFiltrarDataNF.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataNF.setMinimumSize(new java.awt.Dimension(170, 30));
        pnlFiltrarDataNF.setPreferredSize(new java.awt.Dimension(170, 30));

        chkDataEntSaiNF.setText("Filtrar por Data Ent/Sai NF");
        chkDataEntSaiNF.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataEntSaiNFActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataNF.add(chkDataEntSaiNF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlFiltrarDataNF, gridBagConstraints);

        pnlDataEmissaoNF.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataEmissaoNF.setMinimumSize(new java.awt.Dimension(170, 45));
        pnlDataEmissaoNF.setPreferredSize(new java.awt.Dimension(170, 45));

        contatoLabel5.setText("Data Inicial");
        // Default constraints place the label in the first relative cell of the row, ahead of
        // contatoLabel6.
        pnlDataEmissaoNF.add(contatoLabel5, new java.awt.GridBagConstraints());

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlDataEmissaoNF.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissaoNF.add(txtDataInicialNF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlDataEmissaoNF.add(txtDataFinalNF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(pnlDataEmissaoNF, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(170, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(170, 30));

        chkDataOC.setText("Filtrar por Data OC");
        chkDataOC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataOCActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkDataOC, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(pnlFiltrarData, gridBagConstraints);

        // The radio buttons in this panel decide both the report file (getReport) and which filter
        // checkbox is offered.
        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoData.setMinimumSize(new java.awt.Dimension(170, 80));
        pnlTipoData.setPreferredSize(new java.awt.Dimension(170, 80));

        groupData.add(rdbEmissaoOC);
        rdbEmissaoOC.setText("Emissão OC");
        rdbEmissaoOC.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEmissaoOCActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbEmissaoOC, new java.awt.GridBagConstraints());

        groupData.add(rdbEntSaiNF);
        rdbEntSaiNF.setText("Ent/Sai NF");
        rdbEntSaiNF.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntSaiNFActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbEntSaiNF, new java.awt.GridBagConstraints());

        getContentPane().add(pnlTipoData, new java.awt.GridBagConstraints());

        // pack sizes the dialog to its visible parts, but showDialog replaces this with a fixed
        // 500x400 size.
        pack();
    }

    /**
     * Form-generated handler. It drops the event and delegates to the overload that holds the
     * lookup logic.
     */
    private void txtIdFornecedorInicialFocusLost(java.awt.event.FocusEvent evt//GEN-FIRST:event_txtIdFornecedorInicialFocusLost
            ) {//GEN-HEADEREND:event_txtIdFornecedorInicialFocusLost
        txtIdFornecedorInicialFocusLost();
    }//GEN-LAST:event_txtIdFornecedorInicialFocusLost

    private void txtIdFornecedorFinalFocusLost(java.awt.event.FocusEvent evt//GEN-FIRST:event_txtIdFornecedorFinalFocusLost
            ) {//GEN-HEADEREND:event_txtIdFornecedorFinalFocusLost
        txtIdFornecedorFinalFocusLost();
    }//GEN-LAST:event_txtIdFornecedorFinalFocusLost

    private void btnPesqFornInicialActionPerformed(java.awt.event.ActionEvent evt//GEN-FIRST:event_btnPesqFornInicialActionPerformed
            ) {//GEN-HEADEREND:event_btnPesqFornInicialActionPerformed
        // Passes null instead of the typed id. Whatever FornecedorUtilities returns for that call
        // goes through the same fornecedorInicialToScreen path as a typed id.
        findFornecedorInicial(null);
    }//GEN-LAST:event_btnPesqFornInicialActionPerformed

    private void btnPesqFornFinalActionPerformed(java.awt.event.ActionEvent evt//GEN-FIRST:event_btnPesqFornFinalActionPerformed
            ) {//GEN-HEADEREND:event_btnPesqFornFinalActionPerformed
        // Same as the initial search, but the result fills the final supplier fields.
        findFornecedorFinal(null);
    }//GEN-LAST:event_btnPesqFornFinalActionPerformed

    private void chkDataEntSaiNFActionPerformed(java.awt.event.ActionEvent evt//GEN-FIRST:event_chkDataEntSaiNFActionPerformed
            ) {//GEN-HEADEREND:event_chkDataEntSaiNFActionPerformed
        // Toggles the NF date panel and clears its dates when unticked.
        showDataEntSaiNF();
    }//GEN-LAST:event_chkDataEntSaiNFActionPerformed

    private void chkDataOCActionPerformed(java.awt.event.ActionEvent evt//GEN-FIRST:event_chkDataOCActionPerformed
            ) {//GEN-HEADEREND:event_chkDataOCActionPerformed
        showDataOC();
    }//GEN-LAST:event_chkDataOCActionPerformed

    private void rdbEmissaoOCActionPerformed(java.awt.event.ActionEvent evt//GEN-FIRST:event_rdbEmissaoOCActionPerformed
            ) {//GEN-HEADEREND:event_rdbEmissaoOCActionPerformed
        // Runs on each click of the "Emissão OC" radio and resets every date filter before showing
        // the OC checkbox.
        mostrarDataOC();
    }//GEN-LAST:event_rdbEmissaoOCActionPerformed

    private void rdbEntSaiNFActionPerformed(java.awt.event.ActionEvent evt//GEN-FIRST:event_rdbEntSaiNFActionPerformed
            ) {//GEN-HEADEREND:event_rdbEntSaiNFActionPerformed
        mostrarDataNF();
    }//GEN-LAST:event_rdbEntSaiNFActionPerformed

    /**
     * Opens the dialog non-modally over the main frame. Passing null to setLocationRelativeTo
     * centers it on the screen, and the fixed 500x400 size overrides the size computed by pack.
     */
    public static void showDialog() {
        PrintEtqFornecMalaDiretaFrame frame = new PrintEtqFornecMalaDiretaFrame(MainFrame.getInstance(), false);
        frame.setSize(500, 400);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Only a positive id triggers a lookup. An empty field, 0 or a negative number clears both the
     * id and the name, so typing 0 and tabbing away leaves the initial supplier empty and
     * validation will then ask for it.
     */
    private void txtIdFornecedorInicialFocusLost() {
        if ((txtIdFornecedorInicial.getLong() != null) && (txtIdFornecedorInicial.getLong() > 0L)) {
            findFornecedorInicial(txtIdFornecedorInicial.getLong());
        } else {
            clearFornecedorInicial();
        }
    }

    /**
     * Clears both fields together so the id and the displayed name never disagree after a reset.
     */
    private void clearFornecedorInicial() {
        txtIdFornecedorInicial.clear();
        txtFornecedorInicial.clear();
    }

    /**
     * If the supplier is not found, the typed id stays in place and only the name field shows
     * "Fornecedor inexistente". Any other service error leaves both fields untouched and shows an
     * error dialog.
     */
    private void findFornecedorInicial(Long id) {
        try {
            Fornecedor fornecedor = FornecedorUtilities.findFornecedorSemValidar(id);
            fornecedorInicialToScreen(fornecedor);
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtFornecedorInicial.setText("Fornecedor inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fornecedor.");
        }
    }

    /**
     * On success the id field is rewritten from the entity, so the shown id is the one actually
     * found. A null result clears both fields.
     */
    private void fornecedorInicialToScreen(Fornecedor fornecedor) {
        if (fornecedor != null) {
            txtIdFornecedorInicial.setLong(fornecedor.getIdentificador());
            txtFornecedorInicial.setText(fornecedor.getPessoa().getNome());
        } else {
            clearFornecedorInicial();
        }
    }

    /**
     * Same rule as the initial side. Clearing here also erases the 99999 default, so the user must
     * then type a final id before validation passes.
     */
    private void txtIdFornecedorFinalFocusLost() {
        if ((txtIdFornecedorFinal.getLong() != null) && (txtIdFornecedorFinal.getLong() > 0L)) {
            findFornecedorFinal(txtIdFornecedorFinal.getLong());
        } else {
            clearFornecedorFinal();
        }
    }

    private void clearFornecedorFinal() {
        txtIdFornecedorFinal.clear();
        txtFornecedorFinal.clear();
    }

    /**
     * Mirrors findFornecedorInicial for the upper bound: a not-found result writes the message
     * into the final name field, and a service error shows a dialog.
     */
    private void findFornecedorFinal(Long id) {
        try {
            Fornecedor fornecedor = FornecedorUtilities.findFornecedorSemValidar(id);
            fornecedorFinalToScreen(fornecedor);
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtFornecedorFinal.setText("Fornecedor inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor.");
        }
    }

    /**
     * A null supplier clears the final id and name. A found one writes back its identifier and the
     * person's name.
     */
    private void fornecedorFinalToScreen(Fornecedor fornecedor) {
        if (fornecedor != null) {
            txtIdFornecedorFinal.setLong(fornecedor.getIdentificador());
            txtFornecedorFinal.setText(fornecedor.getPessoa().getNome());
        } else {
            clearFornecedorFinal();
        }
    }

    /**
     * Builds the parameter map straight from the widgets and exports the chosen compiled report.
     * The op value is passed through to RelatorioService unchanged.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            // The checkbox state is sent as an int flag. The date values are null whenever the
            // checkbox is off, because every path that unticks or hides it also clears the dates.
            params.put("FILTRAR_DATA_OC", chkDataOC.isSelectedFlag().intValue());
            params.put("DATA_INICIAL", txtDataInicial.getDate());
            params.put("DATA_FINAL", txtDataFinal.getDate());
            params.put("FILTRAR_DATA_NF", chkDataEntSaiNF.isSelectedFlag().intValue());
            params.put("DATA_INICIAL_NF", txtDataInicialNF.getDate());
            params.put("DATA_FINAL_NF", txtDataFinalNF.getDate());
            // Both bounds go in as the raw Long values from the fields, which isValidBeforePrint
            // has already required to be non-null with final >= initial.
            params.put("ID_FORNECEDOR_INICIAL", txtIdFornecedorInicial.getLong());
            params.put("ID_FORNECEDOR_FINAL", txtIdFornecedorFinal.getLong());
            StringBuilder builder = new StringBuilder();
            // CoreReportUtil is initialized for the logged company before getNewPathOutros is
            // read, so the report folder comes from that company's setup.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The full path is the "outros" report folder followed by the file name chosen by
            // getReport. For example, with "Ent/Sai NF" selected, the path ends in
            // OUTROS_ETIQUETA_FORNEC_MALA_DIRETA_DATA_NF.jasper.
            RelatorioService.exportHibernate(builder.append(CoreReportUtil.getNewPathOutros()).append(getReport()).toString(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in a fixed order: OC dates (only if ticked), supplier ids, NF dates (only if
     * ticked), then the date type. The first failure shows a message, moves focus and returns
     * false, so only one problem is reported per attempt.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkDataOC.isSelected()) {
            if (txtDataInicial.getDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so equal start and end dates pass. A single-day range, such
            // as 05/03 to 05/03, is accepted.
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        // Both null checks must come before the comparison below, which unboxes the Longs and
        // would throw on a null.
        if (txtIdFornecedorInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Fornecedor Inicial.");
            txtIdFornecedorInicial.requestFocus();
            return false;
        }
        if (txtIdFornecedorFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Fornecedor Final.");
            txtIdFornecedorFinal.requestFocus();
            return false;
        }
        // Equal ids pass, so a single supplier can be printed by setting both bounds to its id.
        // For example, initial 10 with final 5 fails because 5 < 10.
        if (txtIdFornecedorFinal.getLong() < txtIdFornecedorInicial.getLong()) {
            DialogsHelper.showError("Fornecedor Final deve ser maior igual ao Fornecedor Inicial.");
            txtIdFornecedorFinal.requestFocus();
            return false;
        }
        // NF dates are checked only when their checkbox is ticked. Unticked, they are already
        // cleared and go to the report as null.
        if (chkDataEntSaiNF.isSelected()) {
            if (txtDataInicialNF.getDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial Ent/Sai NF.");
                txtDataInicialNF.requestFocus();
                return false;
            }
            if (txtDataFinalNF.getDate() == null) {
                DialogsHelper.showError("Informe a Data Final Ent/Sai NF.");
                txtDataFinalNF.requestFocus();
                return false;
            }
            if (txtDataFinalNF.getDate().before(txtDataInicialNF.getDate())) {
                DialogsHelper.showError("Data Final Ent/Sai NF deve ser maior ou igual a Data Ent/Sai Inicial NF.");
                txtDataFinalNF.requestFocus();
                return false;
            }
        }
        // This check comes last, so a dialog with no date type still has its other fields
        // validated first. Without a date type the file choice in getReport would fall to the NF
        // report by default.
        if (getTipoData() == null) {
            DialogsHelper.showError("Informe o Tipo de Data (Data Ent/Sai NF ou Data OC)");
            txtDataFinalNF.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Makes this dialog the print panel's listener. It then pre-fills the final supplier id with
     * 99999 as a wide default upper bound and hides all four date panels, so only the date-type
     * radios, the supplier fields and the print panel show at start.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        txtIdFornecedorFinal.setLong(99999L);
        pnlDataEmissaoNF.setVisible(false);
        pnlData.setVisible(false);
        pnlFiltrarData.setVisible(false);
        pnlFiltrarDataNF.setVisible(false);
    }

    /**
     * Unticking hides the NF dates and clears them, so stale dates are never sent to print or
     * checked by validation.
     */
    private void showDataEntSaiNF() {
        if (chkDataEntSaiNF.isSelected()) {
            pnlDataEmissaoNF.setVisible(true);
        } else {
            pnlDataEmissaoNF.setVisible(false);
            txtDataFinalNF.clear();
            txtDataInicialNF.clear();
        }
    }

    /**
     * Same rule for the OC range: the panel shows while ticked, and unticking hides it and empties
     * both dates.
     */
    private void showDataOC() {
        if (chkDataOC.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
        }
    }

    /**
     * Choosing OC untick both checkboxes and empties all four date fields before showing only the
     * OC checkbox panel. The panel visibility is set here directly instead of through the checkbox
     * handlers, so switching type always starts from an empty date state.
     */
    private void mostrarDataOC() {
        if (rdbEmissaoOC.isSelected()) {
            chkDataOC.setSelected(false);
            chkDataEntSaiNF.setSelected(false);
            txtDataFinalNF.clear();
            txtDataInicialNF.clear();
            pnlFiltrarData.setVisible(true);
            pnlData.setVisible(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
            pnlFiltrarDataNF.setVisible(false);
            pnlDataEmissaoNF.setVisible(false);
        } else {
            // Reached only when the radio is not selected at the time of the click. It hides the
            // OC panels without clearing their dates.
            pnlFiltrarData.setVisible(false);
            pnlData.setVisible(false);
        }
    }

    /**
     * Mirror of mostrarDataOC for the NF date type. Both checkboxes are reset, all dates are
     * cleared, and only the NF checkbox panel is left visible.
     */
    private void mostrarDataNF() {
        if (rdbEntSaiNF.isSelected()) {
            chkDataEntSaiNF.setSelected(false);
            chkDataOC.setSelected(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
            pnlFiltrarDataNF.setVisible(true);
            pnlDataEmissaoNF.setVisible(false);
            txtDataFinalNF.clear();
            txtDataInicialNF.clear();
            pnlFiltrarData.setVisible(false);
            pnlData.setVisible(false);
        } else {
            // Reached only when the NF radio is not selected at click time. It hides the NF panels
            // and keeps their date values.
            pnlFiltrarDataNF.setVisible(false);
            pnlDataEmissaoNF.setVisible(false);
        }
    }

    /**
     * Returns 1 for OC, 2 for NF and null when neither radio is chosen. In this class the value is
     * only tested for null during validation.
     */
    private Integer getTipoData() {
        if (rdbEmissaoOC.isSelected()) {
            return 1;
        }
        if (rdbEntSaiNF.isSelected()) {
            return 2;
        }
        return null;
    }

    /**
     * Any state other than OC selected yields the NF report. Print is only reached after
     * validation has required one of the two radios, so the fallback never stands in for an unset
     * type.
     */
    private String getReport() {
        if (rdbEmissaoOC.isSelected()) {
            return "OUTROS_ETIQUETA_FORNEC_MALA_DIRETA.jasper";
        }
        return "OUTROS_ETIQUETA_FORNEC_MALA_DIRETA_DATA_NF.jasper";
    }

}
