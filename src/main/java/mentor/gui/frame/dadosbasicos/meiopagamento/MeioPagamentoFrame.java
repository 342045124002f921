/*
 * Edits a payment-means record (MeioPagamento) in a Swing form. currentObjectToScreen copies a
 * loaded record into the widgets, and screenToCurrentObject builds a fresh record from them.
 * isValidBeforeSave checks that fresh record and stops at the first missing field. Two groups of
 * fields depend on other controls: the person and chart-of-accounts finders follow the "alterar
 * título" checkbox, and the card brand and accrediting-company fields follow whether the chosen
 * NFe payment type is a card type. The frame listens to both controls, newAction and editAction
 * re-apply those rules, and afterShow fills the two combos from the database or fails with
 * FrameDependenceException.
 */
package mentor.gui.frame.dadosbasicos.meiopagamento;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

/**
 * Fills the BasePanel hooks for this entity and acts as its own ActionListener for the title
 * checkbox and its own ItemListener for the payment-type combo; both events only switch dependent
 * widgets on or off and clear them.
 */
public class MeioPagamentoFrame extends BasePanel implements ActionListener, ItemListener {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject; without it the value would be lost, because
     * screenToCurrentObject builds a new MeioPagamento. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Shared log4j logger, used only by afterShow to record combo loading errors.
     */
    private static Logger logger = Logger.getLogger(MeioPagamentoFrame.class);

    public MeioPagamentoFrame() {
        // Widgets are built first, since the listener registrations and DAO bindings below need
        // the fields to exist.
        initComponents();
        // A second listener on this checkbox besides the empty generated one; it sends clicks to
        // actionPerformed, which toggles the person and account finders.
        chcAlterarTitulo.addActionListener(this);
        // One filter list (ativo equal to 1) is passed to both the person finder and the
        // payment-type combo, so both offer only active records; changing this list affects both.
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1));
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), restrictions);

        // Payment types are listed active-only and ordered by codigo.
        cmbTipoPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe(), restrictions,
                Arrays.asList(new BaseOrder[]{new BaseOrder("codigo")}));
        // Card brands and the accrediting-company finder get no filter, so inactive entries can
        // also be chosen; the accrediting finder is bound through DAOFactory rather than
        // CoreDAOFactory.
        cmbBandeiraCartaoCredDeb.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOBandeiraCartaoNFe());
        pnlCredenciadoraCartao.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        // Registered last, so events fired while the combo is being set up above are not delivered
        // to itemStateChanged.
        cmbTipoPagamento.addItemListener(this);
    }

    /**
     * Creates the form components and lays them out.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is placed. The main panel is a GridBagLayout whose
        // rows are: the Identificador label at the top, then identifier, date and company in row
        // 1, Ativo in row 2, description in rows 3–4, the three use checkboxes in rows 5–7, the
        // transfer panel in row 8 and the tabbed pane in row 10.
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        chcAtivo = new contato.swing.ContatoCheckBox();
        chkPagamento = new contato.swing.ContatoCheckBox();
        chkRecebimento = new contato.swing.ContatoCheckBox();
        chkTransferencia = new contato.swing.ContatoCheckBox();
        contatoPanel1 = new contato.swing.ContatoPanel();
        chcAlterarTitulo = new contato.swing.ContatoCheckBox();
        pnlPessoa = new mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame();
        pnlPlanoConta = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        lblEspecie = new contato.swing.ContatoLabel();
        cmbTipoPagamento = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        lblEspecie1 = new contato.swing.ContatoLabel();
        cmbBandeiraCartaoCredDeb = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        pnlCredenciadoraCartao = new mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame();
        pnlPagRecPesquisa = new contato.swing.ContatoPanel();
        rdbPagIntegrado = new contato.swing.ContatoRadioButton();
        rdbPagNaoIntegrado = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chcAtivo, gridBagConstraints);

        chkPagamento.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkPagamento, gridBagConstraints);

        chkRecebimento.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkRecebimento, gridBagConstraints);

        chkTransferencia.setText("Transferência");
        // This listener calls an empty handler, so ticking Transferência only changes the
        // checkbox's own state, which screenToCurrentObject later reads.
        chkTransferencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTransferenciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkTransferencia, gridBagConstraints);

        // Groups the checkbox and the person and account finders that, per the on-screen note,
        // make the NF's own titles go to another person.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Transferência de Títulos"));

        chcAlterarTitulo.setText("Alterar a pessoa do título da NF ao faturar");
        chcAlterarTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcAlterarTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(chcAlterarTitulo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlPlanoConta, gridBagConstraints);

        contatoLabel3.setForeground(new java.awt.Color(0, 51, 255));
        contatoLabel3.setText("OBS: Caso estes campos estejam informados, os titulos da NF Própria serão substituídos do cliente pela pessoa informada aqui. Informe com cuidado!");
        // The warning label gets default constraints and no explicit cell, unlike the other
        // widgets in this panel.
        contatoPanel1.add(contatoLabel3, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        lblEspecie.setText("Tipo Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(lblEspecie, gridBagConstraints);

        // Minimum, preferred and maximum sizes are all 400x20, so the layout keeps this combo at
        // that size whatever its items contain.
        cmbTipoPagamento.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbTipoPagamento.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoPagamento.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbTipoPagamento, gridBagConstraints);

        lblEspecie1.setText("Bandeira Cartão Crédito/Débito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(lblEspecie1, gridBagConstraints);

        cmbBandeiraCartaoCredDeb.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbBandeiraCartaoCredDeb.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbBandeiraCartaoCredDeb.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbBandeiraCartaoCredDeb, gridBagConstraints);

        pnlCredenciadoraCartao.setBorder(BorderFactory.createTitledBorder("Credenciadora do Cartão"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel2.add(pnlCredenciadoraCartao, gridBagConstraints);

        // Integration-type panel. Both radio buttons share contatoButtonGroup1, so only one can be
        // selected at a time.
        pnlPagRecPesquisa.setBorder(BorderFactory.createTitledBorder("Tipo Integração para Automação"));
        pnlPagRecPesquisa.setMinimumSize(new java.awt.Dimension(700, 70));
        pnlPagRecPesquisa.setPreferredSize(new java.awt.Dimension(700, 70));

        rdbPagIntegrado.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbPagIntegrado);
        rdbPagIntegrado.setText("Pagamento integrado com o sistema de automação da empresa (Ex.: equipamento TEF, Comércio Eletrônico);");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPagRecPesquisa.add(rdbPagIntegrado, gridBagConstraints);

        rdbPagNaoIntegrado.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbPagNaoIntegrado);
        // "Not integrated" starts selected, matching the fallback used by currentObjectToScreen.
        rdbPagNaoIntegrado.setSelected(true);
        rdbPagNaoIntegrado.setText("Pagamento não integrado com o sistema de automação da empresa (Ex.: equipamento POS)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlPagRecPesquisa.add(rdbPagNaoIntegrado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPagRecPesquisa, gridBagConstraints);

        // This tab holds the NFe/NFCe payment fields: type, card brand, accrediting company and
        // integration type.
        contatoTabbedPane1.addTab("Forma Pagamento NFe / NFCe", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // With fill HORIZONTAL and weighty 1, the tabbed pane widens within its cells and takes
        // the spare vertical space at the bottom.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty handler; the transfer checkbox has no side effects in this frame.
     */
    private void chkTransferenciaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTransferenciaActionPerformed
    }//GEN-LAST:event_chkTransferenciaActionPerformed

    /**
     * Empty; the checkbox's real effect runs in actionPerformed, which the constructor registers.
     */
    private void chcAlterarTituloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcAlterarTituloActionPerformed
    }//GEN-LAST:event_chcAlterarTituloActionPerformed

    /**
     * Copies the current MeioPagamento into the widgets. With a null current object nothing
     * changes and the previous widget values stay on screen.
     */
    @Override
    public void currentObjectToScreen() {
        MeioPagamento vo = (MeioPagamento) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            // Kept aside because no widget carries it; screenToCurrentObject writes it back.
            dataAtualizacao = vo.getDataAtualizacao();

            chcAtivo.setSelectedFlag(vo.getAtivo());
            chkPagamento.setSelectedFlag(vo.getPagamento());
            chkRecebimento.setSelectedFlag(vo.getRecebimento());
            chkTransferencia.setSelectedFlag(vo.getTransferencia());

            // Only sets the checkbox. Nothing here calls habilitaPanelPessoaPlanoConta, so the
            // finders' enabled state is adjusted by a click or by newAction and editAction.
            chcAlterarTitulo.setSelectedFlag(vo.getAlterarPessoaTitulo());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());

            // Payment type is set before the card brand and accrediting company. If the combo
            // reports this change to itemStateChanged, the resulting clearDadosCartaoCreditoDebito
            // runs first, and the two card fields filled next are not wiped.
            cmbTipoPagamento.setSelectedItem(vo.getTipoPagamentoNFe());
            cmbBandeiraCartaoCredDeb.setSelectedItem(vo.getBandeiraCartaoNFe());
            pnlCredenciadoraCartao.setAndShowCurrentObject(vo.getCredenciadoraCreditoDebito());
            // Only 1 selects the integrated option. A value of 2, a null or any other value
            // selects "not integrated"; for example, tipoIntegracao 2 selects rdbPagNaoIntegrado.
            if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals((short) 1)) {
                rdbPagIntegrado.setSelected(true);
            } else {
                rdbPagNaoIntegrado.setSelected(true);
            }
        }
    }

    /**
     * Builds a new MeioPagamento from the widgets and makes it the current object, replacing the
     * loaded instance. Only the attributes set below, plus the kept dataAtualizacao, come from
     * this frame.
     */
    @Override
    public void screenToCurrentObject() {
        MeioPagamento vo = new MeioPagamento();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The description is stored upper-cased.
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setPagamento(chkPagamento.isSelectedFlag());
        vo.setRecebimento(chkRecebimento.isSelectedFlag());
        vo.setTransferencia(chkTransferencia.isSelectedFlag());

        vo.setAlterarPessoaTitulo(chcAlterarTitulo.isSelectedFlag());
        // Finders hand over whatever they hold, including null. isValidBeforeSave requires these
        // two only when alterarPessoaTitulo is 1.
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());

        vo.setTipoPagamentoNFe((TipoPagamentoNFe) cmbTipoPagamento.getSelectedItem());
        vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) cmbBandeiraCartaoCredDeb.getSelectedItem());
        vo.setCredenciadoraCreditoDebito((Pessoa) pnlCredenciadoraCartao.getCurrentObject());
        // Always writes 1 for integrated or 2 for not integrated, so tipoIntegracao is never left
        // null by this method.
        if (rdbPagIntegrado.isSelected()) {
            vo.setTipoIntegracao((short) 1);
        } else {
            vo.setTipoIntegracao((short) 2);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the MeioPagamento DAO from the core factory.
        return CoreDAOFactory.getInstance().getDAOMeioPagamento();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Besides the base clearing, drops the kept update timestamp so a later new record does
        // not carry the previous record's value.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Checks the object built by screenToCurrentObject, not the widgets, in a fixed order. The
     * first failing check shows a message, moves focus to the related widget and returns false, so
     * the user sees one problem at a time. Reaching the end means every check passed and ret is
     * true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean ret = false;
        MeioPagamento vo = (MeioPagamento) currentObject;

        ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // Person and chart of accounts are required only when the title-change flag is 1; with any
        // other value they may stay empty.
        if (vo.getAlterarPessoaTitulo().equals((short) 1)) {
            ret = TextValidation.validateRequired(vo.getPessoa());
            if (!ret) {
                DialogsHelper.showInfo("Campo Pessoa é obrigatório quando estiver selecionado a opção Alterar Pessoa Titulo!");
                pnlPessoa.requestFocus();
                return false;
            }

            ret = TextValidation.validateRequired(vo.getPlanoConta());
            if (!ret) {
                DialogsHelper.showInfo("Campo Plano Conta é obrigatório quando estiver selecionado a opção Alterar Pessoa Titulo!");
                pnlPlanoConta.requestFocus();
                return false;
            }
        }

        // The payment type must be present before its card flag is read below.
        ret = TextValidation.validateRequired(vo.getTipoPagamentoNFe());
        if (!ret) {
            DialogsHelper.showInfo("Campo Tipo de Pagamento é obrigatório.");
            cmbTipoPagamento.requestFocus();
            return false;
        }

        // For a card type (cartaoDebCred equal to 1), brand, accrediting company and integration
        // type are required, in that order. For example, a card type with a brand but no
        // accrediting company stops at the second message and focuses that finder.
        if (vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
            ret = TextValidation.validateRequired(vo.getBandeiraCartaoNFe());
            if (!ret) {
                DialogsHelper.showInfo("Campo Bandeira do Cartão é obrigatório.");
                cmbBandeiraCartaoCredDeb.requestFocus();
                return false;
            }

            ret = TextValidation.validateRequired(vo.getCredenciadoraCreditoDebito());
            if (!ret) {
                DialogsHelper.showInfo("Campo Pessoa Credenciadora do Cartão é obrigatório.");
                pnlCredenciadoraCartao.requestFocus();
                return false;
            }

            ret = TextValidation.validateRequired(vo.getTipoIntegracao());
            if (!ret) {
                DialogsHelper.showInfo("Campo Tipo Integração do Cartão é obrigatório.");
                // Focus goes to the integrated option as the entry point of the radio group.
                rdbPagIntegrado.requestFocus();
                return false;
            }
        }

        return ret;
    }

    /**
     * Widget fields, created and laid out in initComponents.
     */
    private contato.swing.ContatoCheckBox chcAlterarTitulo;
    private contato.swing.ContatoCheckBox chcAtivo;
    private contato.swing.ContatoCheckBox chkPagamento;
    private contato.swing.ContatoCheckBox chkRecebimento;
    private contato.swing.ContatoCheckBox chkTransferencia;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbBandeiraCartaoCredDeb;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbTipoPagamento;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoLabel lblEspecie;
    private contato.swing.ContatoLabel lblEspecie1;
    private mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame pnlCredenciadoraCartao;
    private contato.swing.ContatoPanel pnlPagRecPesquisa;
    private mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame pnlPessoa;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPlanoConta;
    private contato.swing.ContatoRadioButton rdbPagIntegrado;
    private contato.swing.ContatoRadioButton rdbPagNaoIntegrado;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    /**
     * Handles clicks from the alterar título checkbox only; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcAlterarTitulo)) {
            habilitaPanelPessoaPlanoConta();
        }
    }

    /**
     * Matches the finders to the checkbox. When it is checked, both become editable and enabled.
     * When it is unchecked, both become read-only, are emptied and are disabled, so unticking
     * discards any person and account already chosen.
     */
    private void habilitaPanelPessoaPlanoConta() {
        if (chcAlterarTitulo.isSelected()) {
            pnlPessoa.setReadWrite();
            pnlPlanoConta.setReadWrite();
            pnlPessoa.setEnabled(true);
            pnlPlanoConta.setEnabled(true);
        } else {
            pnlPessoa.setReadOnly();
            pnlPlanoConta.setReadOnly();
            pnlPessoa.setCurrentObject(null);
            pnlPlanoConta.setCurrentObject(null);
            pnlPessoa.setEnabled(false);
            pnlPlanoConta.setEnabled(false);
        }
    }

    /**
     * After the base new action, re-applies both dependency rules so the finders and card fields
     * match the checkbox and the selected payment type from the start.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        habilitaPanelPessoaPlanoConta();
        clearDadosCartaoCreditoDebito();
    }

    /**
     * Applies the same rules when editing. For a loaded record whose type is not a card type, the
     * card fields are cleared and disabled; a card type keeps its brand and accrediting company.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaPanelPessoaPlanoConta();
        clearDadosCartaoCreditoDebito();
    }

    /**
     * Loads the payment-type and card-brand combos once the frame is shown. Each failure is logged
     * and rethrown as FrameDependenceException: a service error appends the cause's message, and
     * an ExceptionNotFound is reported as none found. A failure on payment types means the brand
     * combo is not loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbTipoPagamento.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento NFe." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhum Tipo de Pagamento NFe econtrado. Entre em contato com o suporte técnico!");
        }

        try {
            cmbBandeiraCartaoCredDeb.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Bandeiras de Cartão NFe." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhuma Bandeira de Cartão NFe econtrado. Entre em contato com o suporte técnico!");
        }

    }

    /**
     * Reacts to any item event from the payment-type combo without checking SELECTED or
     * DESELECTED, so one change may run the rule more than once. The rule reads the combo's
     * current selection, not the event's item.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoPagamento)) {
            clearDadosCartaoCreditoDebito();
        }
    }

    /**
     * Enables the brand combo and the accrediting finder only when a type is selected and its
     * cartaoDebCred is 1. Otherwise, with no type or a non-card type, it clears both (index -1
     * means no brand) and disables them. For example, switching from a card type to a non-card
     * type drops the chosen brand and company, while switching to a card type keeps whatever is
     * already there.
     */
    private void clearDadosCartaoCreditoDebito() {
        TipoPagamentoNFe t = (TipoPagamentoNFe) cmbTipoPagamento.getSelectedItem();
        if (t != null && t.getCartaoDebCred().equals((short) 1)) {
            cmbBandeiraCartaoCredDeb.setEnabled(true);
            pnlCredenciadoraCartao.setEnabled(true);
        } else {
            cmbBandeiraCartaoCredDeb.setSelectedIndex(-1);
            pnlCredenciadoraCartao.setAndShowCurrentObject(null);
            cmbBandeiraCartaoCredDeb.setEnabled(false);
            pnlCredenciadoraCartao.setEnabled(false);
        }
    }

}
