/*
 * Swing panel for building a FaturaTitulos record and producing its títulos. The user picks a
 * customer, an outgoing payment condition, an optional installment text and an invoice date. The
 * process button copies the screen into a new FaturaTitulos and sends it to the service operation
 * "calcularValoresFaturaTitulos" on a wait thread. The returned object replaces currentObject and
 * is drawn back, which fills the Notas Fiscais and Títulos tables. Saving checks the same fields
 * plus non-empty lists, editing always throws, and the option menu generates boletos or prints
 * duplicatas for the current object's títulos. The shared state is currentObject plus the cliente
 * and dataAtualizacao fields.
 */
package mentor.gui.frame.financeiro.faturatitulos;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloNFColumnModel;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloNFTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloColunModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloTableModel;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionGeracaoBoletos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class FaturaTitulosFrame extends BasePanel implements OptionMenuClass {

    /**
     * Customer chosen by lookup or loaded from a record; screenToCurrentObject reads this field
     * rather than the text fields, so it must be kept in step with them through clienteToScreen
     * and clearCliente.
     */
    private Cliente cliente;
    /**
     * Kept only to be copied from a loaded record into the new object that screenToCurrentObject
     * builds, which would otherwise lose this value.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(FaturaTitulosFrame.class);

    /**
     * initComponents must run first because the later steps use its widgets; the two table
     * initialisers replace the placeholder DefaultTableModels that initComponents installs.
     */
    public FaturaTitulosFrame() {
        initComponents();
        initFields();
        initTableTitulos();
        initTableNF();
    }

    /**
     * Generated layout code; the table models set here are placeholders that initTableNF and
     * initTableTitulos overwrite right after this method returns.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtIdCliente = new ContatoLongTextField();
        txtCliente = new ContatoTextField();
        btnPesqCliente = new ContatoSearchButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNotasFiscais = new ContatoTable();
        btnProcessarFatura = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        pnlEmpresa = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlDemaisDados = new ContatoPanel();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataFatura = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Cliente");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Id.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // Leaving the id field triggers the customer lookup, so typing an id and tabbing away is
        // enough to load the customer.
        txtIdCliente.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtIdCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCliente, gridBagConstraints);

        btnPesqCliente.setMaximumSize(new Dimension(120, 18));
        btnPesqCliente.setMinimumSize(new Dimension(120, 18));
        btnPesqCliente.setPreferredSize(new Dimension(120, 18));
        btnPesqCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPesqCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Placeholder four-column model; initTableNF swaps in FaturaTituloNFTableModel and its
        // column model.
        tblNotasFiscais.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblNotasFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // Starts validation and then the server-side calculation.
        btnProcessarFatura.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcessarFaturaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        contatoPanel2.add(btnProcessarFatura, gridBagConstraints);

        contatoTabbedPane1.addTab("Notas Fiscais", contatoPanel2);

        jScrollPane4.setMinimumSize(new Dimension(900, 402));
        jScrollPane4.setPreferredSize(new Dimension(900, 402));
        // Empty placeholder model; initTableTitulos replaces it with TituloTableModel.
        tblTitulosGerados.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(tblTitulosGerados);

        contatoTabbedPane1.addTab("Títulos", jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        lblCondicoesPagamento.setText("Condicoes de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.setMinimumSize(new Dimension(300, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(300, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // Fires on every selection change, including the deselect event of the old item; the
        // handler ignores the event and rereads the current selection, so both events give the
        // same result.
        cmbCondicoesPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(txtParcelas, gridBagConstraints);

        contatoLabel4.setText("Data Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(txtDataFatura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDemaisDados, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbCondicoesPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoItemStateChanged
        cmbCondicoesPagamentoItemStateChanged();
    }//GEN-LAST:event_cmbCondicoesPagamentoItemStateChanged

    private void txtIdClienteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdClienteFocusLost
        // Only a positive id starts a lookup; an empty field (null) or a value such as 0 or -5
        // clears the customer instead.
        if (txtIdCliente.getLong() != null && txtIdCliente.getLong() > 0) {
            findCliente(txtIdCliente.getLong());
        } else {
            clearCliente();
        }
    }//GEN-LAST:event_txtIdClienteFocusLost

    private void btnPesqClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqClienteActionPerformed
        // Passes null instead of the typed id, leaving ClienteUtilities.findCliente to decide how
        // the customer is chosen.
        findCliente(null);
    }//GEN-LAST:event_btnPesqClienteActionPerformed

    private void btnProcessarFaturaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarFaturaActionPerformed
        processarFatura();
    }//GEN-LAST:event_btnProcessarFaturaActionPerformed


    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen as it is. The payment condition is selected
        // before the installment text is set because selecting a different item runs
        // enableDisableCondMutante, which clears or overwrites txtParcelas. Reversing the two
        // lines would wipe the stored installments.
        FaturaTitulos vo = (FaturaTitulos) currentObject;
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Assigned directly so clienteToScreen can draw it; no lookup runs, so an inactive
            // customer saved earlier still loads.
            cliente = vo.getCliente();
            clienteToScreen();
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            tblTitulosGerados.addRows(vo.getTitulos(), false);
            tblNotasFiscais.addRows(vo.getFaturaTituloNF(), false);
            txtDataFatura.setDate(vo.getDataFatura());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call rather than updating currentObject, so identifier
        // and dataAtualizacao are carried over explicitly and both lists get back-references to
        // this new instance.
        FaturaTitulos vo = new FaturaTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCliente(cliente);
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        // Called after vo exists because the row objects are pointed at vo before the lists are
        // attached.
        vo.setTitulos(getTitulos(vo));
        vo.setFaturaTituloNF(getNotas(vo));
        vo.setDataFatura(txtDataFatura.getDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOFaturaTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtIdCliente.requestFocus();
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        // Reads the current selection; the cast allows null when the combo has nothing selected.
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * Only condMutante equal to 1 enables the installment field; a null condition, a null flag or
     * any other value such as 0 disables it. The null check comes first because comparing a null
     * wrapper with 1 would throw on unboxing.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp != null)
            && (cp.getCondMutante() != null)
            && (cp.getCondMutante() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * b enables the field and its label, then a fixed mutante condition overrides the field.
     * Example: condMutante 1 and mutanteFixa 0 leave the field enabled and empty. condMutante 1
     * and mutanteFixa 1 keep the label enabled but disable the field and fill it with the
     * condition's fixed installments. condMutante 0 disables and clears both. Any text the user
     * typed is lost on every condition change.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null)
            && (cp.getMutanteFixa() != null)
            && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Assumes a customer always has a Pessoa; a null cliente falls through to clearCliente so the
     * id field never shows a stale value.
     */
    private void clienteToScreen() {
        if (cliente != null) {
            txtIdCliente.setLong(cliente.getIdentificador());
            txtCliente.setText(cliente.getPessoa().getNome());
        } else {
            clearCliente();
        }
    }

    /**
     * Resets the field as well as the widgets so a later screenToCurrentObject cannot carry a
     * customer the screen no longer shows.
     */
    private void clearCliente() {
        cliente = null;
        txtIdCliente.clear();
        txtCliente.clear();
    }

    /**
     * Mutates the row objects in place, setting each one's owning fatura, then returns the table's
     * own list as the record's títulos.
     */
    private List<Titulo> getTitulos(FaturaTitulos vo) {
        for (Object o : tblTitulosGerados.getObjects()) {
            Titulo t = (Titulo) o;
            t.setFaturaTitulos(vo);
        }
        return tblTitulosGerados.getObjects();
    }

    /**
     * Same pattern as getTitulos for the source notes: each row is linked to vo before the list is
     * returned.
     */
    private List<FaturaTituloNF> getNotas(FaturaTitulos vo) {
        for (Object o : tblNotasFiscais.getObjects()) {
            FaturaTituloNF t = (FaturaTituloNF) o;
            t.setFaturaTitulos(vo);
        }
        return tblNotasFiscais.getObjects();
    }

    /**
     * On success the customer's default payment condition from its faturamento data is selected,
     * which also resets the installment field through the item listener. Any of the three caught
     * exceptions is logged, its message shown and the customer cleared, so a failed lookup never
     * leaves the old customer in place.
     */
    private void findCliente(Long aLong) {
        try {
            cliente = ClienteUtilities.findCliente(aLong);
            cmbCondicoesPagamento.setSelectedItem(cliente.getFaturamento().getCondicaoPagamento());
            clienteToScreen();
        } catch (ClienteNotFoundException
            | ExceptionService
            | ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearCliente();
        }
    }

    /**
     * Replaces the generated placeholder with the título model and columns, then makes the table
     * editable.
     */
    private void initTableTitulos() {
        tblTitulosGerados.setModel(new TituloTableModel(null));
        tblTitulosGerados.setColumnModel(new TituloColunModel());
        tblTitulosGerados.setReadWrite();
    }

    /**
     * Same set-up for the notes table, using the FaturaTituloNF model and columns.
     */
    private void initTableNF() {
        tblNotasFiscais.setModel(new FaturaTituloNFTableModel(null));
        tblNotasFiscais.setColumnModel(new FaturaTituloNFColumnModel());
        tblNotasFiscais.setReadWrite();

    }

    /**
     * Checks run in a fixed order: customer, payment condition, installments (only for a mutante
     * condition), then invoice date. The first failure shows a message, focuses the offending
     * widget and returns, so processarDados runs only when all of them pass.
     */
    private void processarFatura() {
        boolean retValue = TextValidation.validateRequired(cliente);
        if (!retValue) {
            DialogsHelper.showInfo("Cliente é obrigatório.");
            txtIdCliente.requestFocus();
            return;
        }

        // The customer check above returns early, so from here on the selected condition is the
        // only remaining required choice besides date and installments.
        retValue = TextValidation.validateRequired((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        if (!retValue) {
            DialogsHelper.showInfo("Condições de pagamento é obrigatório.");
            cmbCondicoesPagamento.requestFocus();
            return;
        }
        // Installments are required only when condMutante is 1. Example: a condition with
        // condMutante 0 passes with an empty txtParcelas, while condMutante 1 with an empty field
        // stops here.
        if ((((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem()).getCondMutante() != null)
            && (((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem()).getCondMutante() == 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (!retValue) {
                DialogsHelper.showInfo("Informe as parcelas.");
                txtParcelas.requestFocus();
                return;
            }
        }
        retValue = TextValidation.validateRequired(txtDataFatura.getDate());
        if (!retValue) {
            DialogsHelper.showInfo("Data Fatura é obrigatório.");
            txtDataFatura.requestFocus();
            return;
        }
        processarDados();
    }

    private void processarDados() {
        // Runs on ThreadExecuteWithWait. screenToCurrentObject already assigns currentObject
        // before the service call, so if the service throws ExceptionService, currentObject keeps
        // the screen data and only a generic error is shown.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    screenToCurrentObject();
                    CoreRequestContext c = new CoreRequestContext();
                    // Both attributes are read by the "calcularValoresFaturaTitulos" operation;
                    // the financial options come from the global StaticObjects state, not from
                    // this screen.
                    c.setAttribute("faturaTitulos", currentObject);
                    c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    // The service result replaces currentObject entirely; the displayed record is
                    // whatever the service returns, including the generated títulos.
                    currentObject = ServiceFactory.getServiceFaturaTitulos().execute(c, "calcularValoresFaturaTitulos");
                    currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the widgets, so it sees whatever
        // screenToCurrentObject or the calculation service last stored there. It repeats the
        // processarFatura checks and adds non-empty título and note lists.
        boolean retValue = false;
        FaturaTitulos vo = (FaturaTitulos) currentObject;

        retValue = TextValidation.validateRequired(vo.getCliente());
        if (!retValue) {
            DialogsHelper.showInfo("Cliente é obrigatório.");
            txtIdCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!retValue) {
            DialogsHelper.showInfo("Condições de pagamento é obrigatório.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        // Mirrors the installment rule in processarFatura: parcelas are required only when
        // condMutante is 1.
        if ((vo.getCondicoesPagamento().getCondMutante() != null)
            && (vo.getCondicoesPagamento().getCondMutante() == 1)) {
            retValue = TextValidation.validateRequired(vo.getParcelas());
            if (!retValue) {
                DialogsHelper.showInfo("Informe as parcelas.");
                txtParcelas.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getDataFatura());
        if (!retValue) {
            DialogsHelper.showInfo("Data Fatura é obrigatório.");
            txtDataFatura.requestFocus();
            return false;
        }
        // A null list and an empty list are rejected the same way, so a record with no generated
        // títulos cannot pass.
        if ((vo.getTitulos() == null) || (vo.getTitulos().isEmpty())) {
            DialogsHelper.showInfo("A fatura deve possuir ao menos um título.");
            return false;
        }
        if ((vo.getFaturaTituloNF() == null) || (vo.getFaturaTituloNF().isEmpty())) {
            DialogsHelper.showInfo("A fatura deve possuir ao menos uma nota de origem.");
            return false;
        }

        // Every earlier failure has already returned false, so retValue here is the passing result
        // of the date check.
        return retValue;
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List cond = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
            if (((cond == null) || (cond.isEmpty()))) {
                throw new FrameDependenceException(LinkClass.newInstance(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as condições de pagamento de saída."));
            }
            // DefaultComboBoxModel built from a non-empty array selects its first element, so the
            // combo opens with the first condition already selected.
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(cond.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento de saída." + ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        List<OptionMenu> o = new ArrayList<OptionMenu>();
        o.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar boletos"));
        o.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar duplicatas"));
        return o;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            if (currentObject != null) {
                try {
                    goToCreateBoleto(((FaturaTitulos) currentObject).getTitulos());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar os boletos.");
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        }
        if (option.getIdOption() == 2) {
            // The cast of a null currentObject yields null without throwing; the loop below runs
            // only after the null check.
            FaturaTitulos t = (FaturaTitulos) currentObject;
            if (currentObject != null) {
                for (Titulo tit : t.getTitulos()) {
                    new ImprimirDuplicatas().emitirDuplicata(tit);
                }
            }
        }
    }

    private void initFields() {
        // The name is only filled by the customer lookup, so the user edits the id field instead.
        txtCliente.setReadOnly();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with an individual report panel for the report file built
        // by getReport.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        RelatorioIndividualFrame ind = new RelatorioIndividualFrame(getReport());
        r.putPanel("Individual", ind);
        r.setVisible(true);
    }

    private String getReport() {
        // Appends a fixed relative path to the configured Jasper reports directory using the
        // platform separator. For example, with "/" as separator the suffix is
        // financas/gestaocobranca/grupofaturatitulos/INDIVIDUAL_FATURA_TITULOS.jasper.
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports()
            + "financas" + File.separator + "gestaocobranca"
            + File.separator + "grupofaturatitulos" + File.separator + "INDIVIDUAL_FATURA_TITULOS.jasper";
    }

    /**
     * Vai para a rotina de criar boletos
     */
    private void goToCreateBoleto(List titulos) {
        try {
            // Converts, saves and generates boletos for the given títulos using the global
            // financial options, user and logged-in company. Errors collected in the result are
            // shown in one dialog, but processing continues and every output that has a file is
            // opened by its absolute path, while outputs without a file are skipped.
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(
                titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            // Only the message is logged here, so these two exception types leave no stack trace
            // in the log.
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnPesqCliente;
    /**
     * Runs processarFatura, which validates the screen before calling the calculation service.
     */
    private ContatoSearchButton btnProcessarFatura;
    /**
     * Holds the outgoing payment conditions loaded in afterShow; its selection drives whether
     * txtParcelas is editable.
     */
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblParcelas;
    private ContatoPanel pnlDemaisDados;
    private ContatoPanel pnlEmpresa;
    /**
     * Rows are FaturaTituloNF objects that become the record's source notes through getNotas.
     */
    private ContatoTable tblNotasFiscais;
    /**
     * Rows are Titulo objects that become the record's títulos through getTitulos; option 1 and
     * option 2 work on these via currentObject.
     */
    private ContatoTable tblTitulosGerados;
    private ContatoTextField txtCliente;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFatura;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdCliente;
    private IdentificadorTextField txtIdentificador;
    /**
     * Free text stored as-is in parcelas, for example "30;60;90;" as the label shows; this frame
     * never parses it.
     */
    private ContatoTextField txtParcelas;
    // End of variables declaration//GEN-END:variables
}
