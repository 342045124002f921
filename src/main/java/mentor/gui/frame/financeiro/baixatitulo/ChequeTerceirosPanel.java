/*
 * Swing panel for choosing third-party cheques and the accounts a title settlement uses, shown as
 * three left-side tabs: the cheque table with its account, a change (troco) account, and a bank
 * movement panel. The user must choose the main account (contaValores) before any cheque can be
 * added. Each cheque, whether picked from a finder or typed into a dialog, is accepted only if its
 * collection portfolio's account equals that account. While the table holds rows, the account
 * fields are disabled. Every button handler that can change the cheques or the main account then
 * asks the owning BaixaTituloFrame to recompute its totals, so setBaixaTituloFrame must be called
 * before the panel is used. setPagRec decides whether the payment-side or receiving-side cheque
 * collections are read and checked.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeTerceirosColunaModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeTerceirosTableModel;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ChequeTerceirosPanel extends ContatoPanel {

    /**
     * Owning settlement frame. Several button handlers call calcularTotalizadores on it, and
     * getResponsavel/getRepresentante read its baixaTitulos, so it must be set before the user
     * acts on the panel.
     */
    private BaixaTituloFrame baixaTituloFrame;

    public GrupoDeBaixaFormas getGrupoFormas() {
        return grupoFormas;
    }

    /**
     * When set, the account lookups below write the chosen account and an agrupamento of 1
     * straight into this group.
     */
    public void setGrupoFormas(GrupoDeBaixaFormas grupoFormas) {
        this.grupoFormas = grupoFormas;
    }
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Side selector. 0 reads getChequeTerceirosPag and rejects cheques already in a payment group;
     * 1 reads getChequeTerceirosRec and rejects cheques already in a receiving group. As an int
     * field it starts at 0 until setPagRec runs.
     */
    int pagRec;
    /**
     * Main account. It is null until a lookup succeeds, and adding or creating cheques is refused
     * while it is null, because every cheque's portfolio account is compared with it by equals.
     */
    private ContaValores contaValores = null;
    /**
     * Change account. It is only stored, shown and copied into grupoFormas; it takes no part in
     * cheque validation.
     */
    private ContaValores contaValoresTroco = null;
    private GrupoDeBaixaFormas grupoFormas = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnEditar;
    private ContatoButton btnNovoCheque;
    private ContatoButton btnPesquisarCheque;
    private ContatoSearchButton btnPesquisarContaValor;
    private ContatoSearchButton btnPesquisarContaValorTroco;
    private ContatoButton btnRemoverCheque;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificadorGrupoSituacoes;
    private ContatoLabel lblIdentificadorGrupoSituacoes1;
    private ContatoLabel lblIdentificadorGrupoSituacoes2;
    private ContatoLabel lblIdentificadorGrupoSituacoes3;
    private MovimentoBancarioBaixaTitFrame movimentoBancario1;
    private ContatoPanel pnlChequeTerceiro;
    private ContatoPanel pnlContaValor;
    private ContatoPanel pnlContaValorTroco;
    private ContatoTable tblChequesTerceiros;
    private ContatoTextField txtContaValor;
    private ContatoTextField txtContaValorTroco;
    private ContatoLongTextField txtIdContaValor;
    private ContatoLongTextField txtIdContaValorTroco;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form ChequeTerceirosPanel
     */
    public ChequeTerceirosPanel() {
        initComponents();
        // Swaps the four-row model from initComponents for a cheque table model backed by an empty
        // list. The column model comes next, so the columns match that model.
        tblChequesTerceiros.setModel(new ChequeTerceirosTableModel(new ArrayList()));
        tblChequesTerceiros.setColumnModel(new ChequeTerceirosColunaModel());
        tblChequesTerceiros.setReadWrite();
    }

    public ContatoTable getTblChequesTerceiros() {
        return tblChequesTerceiros;
    }

    /**
     * Acts only when the body panel's state is not 0. It deletes the selected rows, and once the
     * table is null or empty it re-enables the account fields so a different account can be
     * chosen.
     */
    private void removeChequesTerceiros() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            getTblChequesTerceiros().deleteSelectedRowsFromStandardTableModel(true);
            if ((getTblChequesTerceiros().getObjects() == null) || (getTblChequesTerceiros().getObjects().isEmpty())) {
                desbloqueiaInstituicao();
            }
        }
    }

    /**
     * Adds one cheque picked in a finder. The checks run in order and stop at the first hit:
     * already in the table, already in a receiving group (pagRec 1), already in a payment group
     * (pagRec 0), portfolio account differs from contaValores, linked to a borderô. Only a cheque
     * that passes them all and has no compensation is added. For example, a valid but compensated
     * cheque produces "Cheque já compensado!" and is not added.
     */
    private void addChequeTerceiros() {
        StringBuilder mensagem = new StringBuilder();
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            // Required because validarChequeInstFinanceiras compares against this field.
            if (contaValores == null) {
                DialogsHelper.showError("Primeiro, informe a Conta.");
                txtIdContaValor.requestFocus();
                return;
            }
            ChequeTerceiros cheque = (ChequeTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getChequeDeTerceirosDAO());
            try {
                // Loads the picked cheque with depth 2 before its groups, portfolio and
                // compensation are read. A service error is logged and reported, but the method
                // still goes on to the checks below.
                Service.initialize(BaseDAO.GENERIC_DAO, cheque, 2);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar Cheque de Terceiros");
            }
            if (cheque != null) {
                // flag records that a rejection rule matched; show records that there is a message
                // to display, which a compensated cheque also sets.
                boolean flag = false;
                boolean show = false;
                if (tblChequesTerceiros.getObjects().contains(cheque)) {
                    flag = true;
                    show = true;
                    mensagem.append("Tabela j\u00e1 cont\u00e9m o Cheque de Terceiros informado\n\n");
                } else if ((cheque.getGrupoDeBaixaFormasRec() != null) && (pagRec == 1)) {
                    mensagem.append("Essa cheque j\u00e1 est\u00e1 ligado a uma Baixa de Recebimento\n\n");
                    flag = true;
                    show = true;
                } else if ((cheque.getGrupoDeBaixaFormasPag() != null) && (pagRec == 0)) {
                    mensagem.append("Essa cheque j\u00e1 est\u00e1 ligado a uma Baixa de Pagamento\n\n");
                    flag = true;
                    show = true;
                } else if (!validarChequeInstFinanceiras(cheque)) {
                    mensagem.append("Cheque vinculado a uma Institui\u00e7\u00e3o Financeira diferente da informada\n\n");
                    flag = true;
                    show = true;
                } else if (!findBorderoFromCheque(cheque)) {
                    mensagem.append("Cheque vinculado a um Border\u00f4s\n\n");
                    flag = true;
                    show = true;
                } else if (!flag) {
                    if (cheque.getCompensacaoCheque() == null) {
                        getTblChequesTerceiros().addRow(cheque);
                    } else {
                        mensagem.append("Cheque j\u00e1 compensado!\n\n");
                        show = true;
                    }
                }
                // All messages gathered for this attempt appear in a single information dialog.
                if (show) {
                    ContatoDialogsHelper.showInfo(mensagem.toString());
                }
            }
            // The lock state follows the table contents after every attempt, whether or not a
            // cheque was added or one was even chosen.
            if ((tblChequesTerceiros.getObjects() != null) && (!tblChequesTerceiros.getObjects().isEmpty())) {
                bloqueiaInstituicao();
            } else {
                desbloqueiaInstituicao();
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblChequesTerceiros = new ContatoTable();
        pnlChequeTerceiro = new ContatoPanel();
        btnPesquisarCheque = new ContatoButton();
        btnRemoverCheque = new ContatoButton();
        btnNovoCheque = new ContatoButton();
        btnEditar = new ContatoButton();
        pnlContaValor = new ContatoPanel();
        lblIdentificadorGrupoSituacoes = new ContatoLabel();
        txtIdContaValor = new ContatoLongTextField();
        txtContaValor = new ContatoTextField();
        btnPesquisarContaValor = new ContatoSearchButton();
        lblIdentificadorGrupoSituacoes1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        pnlContaValorTroco = new ContatoPanel();
        lblIdentificadorGrupoSituacoes2 = new ContatoLabel();
        txtIdContaValorTroco = new ContatoLongTextField();
        txtContaValorTroco = new ContatoTextField();
        btnPesquisarContaValorTroco = new ContatoSearchButton();
        lblIdentificadorGrupoSituacoes3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        movimentoBancario1 = new MovimentoBancarioBaixaTitFrame();

        // Tabs sit on the left edge: "Pagamento" (cheques and main account), "Conta Troco", and
        // "Movimento".
        contatoTabbedPane1.setTabPlacement(SwingConstants.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(608, 278));

        jScrollPane3.setMinimumSize(new Dimension(600, 200));
        jScrollPane3.setPreferredSize(new Dimension(600, 200));

        tblChequesTerceiros.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // Clicks go to tblChequesTerceirosMouseClic, which opens the navigation popup on the third
        // mouse button.
        tblChequesTerceiros.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblChequesTerceirosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblChequesTerceiros);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        // The "Pesquisar" button adds an existing cheque through addChequeTerceiros.
        // getBtnAdicionarCheque exposes this button.
        btnPesquisarCheque.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCheque.setText("Pesquisar");
        btnPesquisarCheque.setMinimumSize(new Dimension(110, 20));
        btnPesquisarCheque.setPreferredSize(new Dimension(110, 20));
        btnPesquisarCheque.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlChequeTerceiro.add(btnPesquisarCheque, gridBagConstraints);

        btnRemoverCheque.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCheque.setText("Remover");
        btnRemoverCheque.setMinimumSize(new Dimension(110, 20));
        btnRemoverCheque.setPreferredSize(new Dimension(110, 20));
        btnRemoverCheque.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlChequeTerceiro.add(btnRemoverCheque, gridBagConstraints);

        btnNovoCheque.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovoCheque.setText("Novo");
        btnNovoCheque.setMinimumSize(new Dimension(110, 20));
        btnNovoCheque.setPreferredSize(new Dimension(110, 20));
        btnNovoCheque.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovoChequeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlChequeTerceiro.add(btnNovoCheque, gridBagConstraints);

        btnEditar.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnEditar.setText("Editar");
        btnEditar.setMinimumSize(new Dimension(110, 20));
        btnEditar.setPreferredSize(new Dimension(110, 20));
        btnEditar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlChequeTerceiro.add(btnEditar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel8.add(pnlChequeTerceiro, gridBagConstraints);

        pnlContaValor.setBorder(BorderFactory.createTitledBorder(""));

        lblIdentificadorGrupoSituacoes.setText("Conta Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlContaValor.add(lblIdentificadorGrupoSituacoes, gridBagConstraints);

        // Leaving the identifier field looks up the typed account number.
        txtIdContaValor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdContaValorFocusLost(evt);
            }
        });
        txtIdContaValor.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtIdContaValorKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlContaValor.add(txtIdContaValor, gridBagConstraints);

        // Filled only by the lookups. It shows the account description or "Conta Inexistente".
        txtContaValor.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlContaValor.add(txtContaValor, gridBagConstraints);

        btnPesquisarContaValor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlContaValor.add(btnPesquisarContaValor, gridBagConstraints);

        lblIdentificadorGrupoSituacoes1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlContaValor.add(lblIdentificadorGrupoSituacoes1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(pnlContaValor, gridBagConstraints);

        // This tab holds the cheque table, the four action buttons and the main account fields.
        contatoTabbedPane1.addTab("Pagamento", contatoPanel8);

        pnlContaValorTroco.setBorder(BorderFactory.createTitledBorder(""));

        lblIdentificadorGrupoSituacoes2.setText("Conta Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlContaValorTroco.add(lblIdentificadorGrupoSituacoes2, gridBagConstraints);

        txtIdContaValorTroco.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdContaValorTrocoFocusLost(evt);
            }
        });
        txtIdContaValorTroco.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtIdContaValorTrocoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlContaValorTroco.add(txtIdContaValorTroco, gridBagConstraints);

        txtContaValorTroco.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlContaValorTroco.add(txtContaValorTroco, gridBagConstraints);

        btnPesquisarContaValorTroco.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaValorTrocoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlContaValorTroco.add(btnPesquisarContaValorTroco, gridBagConstraints);

        lblIdentificadorGrupoSituacoes3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlContaValorTroco.add(lblIdentificadorGrupoSituacoes3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlContaValorTroco, gridBagConstraints);

        contatoTabbedPane1.addTab("Conta Troco", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The movement panel fills this whole tab and receives the group in currentObjectToScreen.
        contatoPanel1.add(movimentoBancario1, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimento", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Totals are recomputed after every add attempt, even when nothing was added.
     */
    private void btnPesquisarChequeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarChequeActionPerformed
        addChequeTerceiros();
        baixaTituloFrame.calcularTotalizadores();
    }//GEN-LAST:event_btnPesquisarChequeActionPerformed

    /**
     * Totals are recomputed because the removed cheques no longer count.
     */
    private void btnRemoverChequeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverChequeActionPerformed
        removeChequesTerceiros();
        baixaTituloFrame.calcularTotalizadores();
    }//GEN-LAST:event_btnRemoverChequeActionPerformed

    private void tblChequesTerceirosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblChequesTerceirosMouseClicked
        tblChequesTerceirosMouseClic(evt);
    }//GEN-LAST:event_tblChequesTerceirosMouseClicked

    private void btnNovoChequeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNovoChequeActionPerformed
        btnNovoChequeActionPerformed();
        baixaTituloFrame.calcularTotalizadores();
    }//GEN-LAST:event_btnNovoChequeActionPerformed

    /**
     * getLong may yield null. Null or non-positive values are ignored by pesquisarContaValores.
     */
    private void txtIdContaValorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdContaValorFocusLost
        pesquisarContaValores(txtIdContaValor.getLong());
    }//GEN-LAST:event_txtIdContaValorFocusLost

    private void txtIdContaValorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdContaValorKeyPressed
        // Key code 10 is KeyEvent.VK_ENTER. Moving focus to the table makes the identifier field
        // lose focus, and that fires the lookup above.
        if (evt.getKeyCode() == 10) {
            tblChequesTerceiros.requestFocus();
        }
    }//GEN-LAST:event_txtIdContaValorKeyPressed

    /**
     * Picking the account through the finder also recomputes the frame's totals.
     */
    private void btnPesquisarContaValorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarContaValorActionPerformed
        pesquisarContaValoresBtn();
        baixaTituloFrame.calcularTotalizadores();
    }//GEN-LAST:event_btnPesquisarContaValorActionPerformed

    /**
     * Same behaviour as the main account field, but it updates contaValoresTroco.
     */
    private void txtIdContaValorTrocoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdContaValorTrocoFocusLost
        pesquisarContaValoresTroco(txtIdContaValorTroco.getLong());
    }//GEN-LAST:event_txtIdContaValorTrocoFocusLost

    private void txtIdContaValorTrocoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtIdContaValorTrocoKeyPressed
        // Enter moves focus to the read-only description field, which again fires the focus-lost
        // lookup.
        if (evt.getKeyCode() == 10) {
            txtContaValorTroco.requestFocus();
        }
    }//GEN-LAST:event_txtIdContaValorTrocoKeyPressed

    /**
     * Unlike the main account button, this handler does not recompute totals.
     */
    private void btnPesquisarContaValorTrocoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarContaValorTrocoActionPerformed
        pesquisarContaValoresTrocoBtn();
    }//GEN-LAST:event_btnPesquisarContaValorTrocoActionPerformed

    /**
     * Totals are recomputed because the edited cheque replaces the selected one.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        editarCheque();
        baixaTituloFrame.calcularTotalizadores();
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Replaces the table reference that every method here uses. The given table is not placed into
     * the scroll pane by this setter.
     */
    public void setTblChequesTerceiros(ContatoTable tblChequesTerceiros) {
        this.tblChequesTerceiros = tblChequesTerceiros;
    }

    public BaixaTituloFrame getBaixaTituloFrame() {
        return baixaTituloFrame;
    }

    public void setBaixaTituloFrame(BaixaTituloFrame baixaTituloFrame) {
        this.baixaTituloFrame = baixaTituloFrame;
    }

    /**
     * Loads a saved group into the panel. It adds the Pag or Rec cheque list according to pagRec,
     * restores both account fields and their text, and hands the group to the movement panel. It
     * does not change whether the account fields are enabled, so setPagRec must run first.
     */
    void currentObjectToScreen(GrupoDeBaixaFormas vo) {
        if (vo != null) {
            if (pagRec == 0) {
                tblChequesTerceiros.addRows(vo.getChequeTerceirosPag(), false);
            } else {
                tblChequesTerceiros.addRows(vo.getChequeTerceirosRec(), false);
            }
            // Restoring contaValores here lets cheques be added right away without a new account
            // lookup.
            if (vo.getContaValor() != null) {
                contaValores = vo.getContaValor();
                txtIdContaValor.setLong(vo.getContaValor().getIdentificador());
                txtContaValor.setText(vo.getContaValor().getDescricao());
            }
            if (vo.getContaValorTroco() != null) {
                contaValoresTroco = vo.getContaValorTroco();
                txtIdContaValorTroco.setLong(vo.getContaValorTroco().getIdentificador());
                txtContaValorTroco.setText(vo.getContaValorTroco().getDescricao());
            }
            movimentoBancario1.currentObjectToScreen(vo);
        }
    }

    /**
     * Refreshes only the account text fields. Unlike currentObjectToScreen, it leaves
     * contaValores, contaValoresTroco, the table and the movement panel untouched.
     */
    void setCurrentObjecToScreen(GrupoDeBaixaFormas vo) {
        if (vo != null) {
            if (vo.getContaValor() != null) {
                txtIdContaValor.setLong(vo.getContaValor().getIdentificador());
                txtContaValor.setText(vo.getContaValor().getDescricao());
            }
            if (vo.getContaValorTroco() != null) {
                txtIdContaValorTroco.setLong(vo.getContaValorTroco().getIdentificador());
                txtContaValorTroco.setText(vo.getContaValorTroco().getDescricao());
            }
        }
    }

    private void tblChequesTerceirosMouseClic(MouseEvent evt) {
        // Button 3 is MouseEvent.BUTTON3. A new popup with one item is built on each such click.
        if (evt.getButton() == 3) {
            JPopupMenu popup = new JPopupMenu();
            JMenuItem item = new JMenuItem("Ir para cheque de Terceiros");
            popup.add(item);
            item.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    LinkClass link = new LinkClass();
                    link.setClassGoTo(ChequeTerceirosFrame.class);
                    // The link carries all the selected cheques, so the cheque screen opens with
                    // them as its current list.
                    link.setCurrentList(tblChequesTerceiros.getSelectedObjects());
                    link.setState(0);
                    MenuDispatcher.processLinkGoToResource(link);
                }
            });
            popup.show(tblChequesTerceiros, evt.getX(), evt.getY());
        }
    }

    /**
     * Creating a cheque goes through openCheque, which checks the account first.
     */
    private void btnNovoChequeActionPerformed() {
        openCheque();
    }

    /**
     * Silent variant of isValidCheque used by the finder path. It assumes the cheque has a
     * portfolio with an account. When contaValores is null the equals test fails for any non-null
     * account.
     */
    private boolean validarChequeInstFinanceiras(ChequeTerceiros cheque) {
        if (cheque.getCarteiraCobranca().getContaValor().equals(contaValores)) {
            return true;
        }
        return false;
    }

    /**
     * Gives access to the cheques the table currently holds.
     */
    public List getChequesTerceiros() {
        return tblChequesTerceiros.getObjects();
    }

    /**
     * Must be called before currentObjectToScreen and before cheques are added, since both branch
     * on this value.
     */
    void setPagRec(int pagRec) {
        this.pagRec = pagRec;
    }

    private boolean findBaixasFromChequeTerceiros(ChequeTerceiros cheque) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * The "add" button is the search button, because adding an existing cheque starts with a
     * finder.
     */
    public ContatoButton getBtnAdicionarCheque() {
        return btnPesquisarCheque;
    }

    public ContatoButton getBtnNovoCheque() {
        return btnNovoCheque;
    }

    /**
     * Returns true when the service finds no borderô for the cheque, so callers negate it to
     * reject linked cheques. If the service call fails, the error is logged and shown, and the
     * cheque is treated as linked.
     */
    private boolean findBorderoFromCheque(ChequeTerceiros cheque) {
        CoreRequestContext request = new CoreRequestContext();
        // The service looks up borderôs by this identifier under the "verificaBordero" operation.
        request.setAttribute("idChequeTerceiros", cheque.getIdentificador());
        List dados = null;
        try {
            dados = (List) ServiceFactory.getServiceChequeTerceiros().execute(request, "verificaBordero");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao verificar Border\u00f4s do Cheque de Terceiros");
            return false;
        }
        // A null or empty list means no borderô, so the cheque may be added.
        if ((dados == null) || (dados.isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Called when the table gains rows, so the account cannot change while cheques that were
     * validated against it are listed.
     */
    private void bloqueiaInstituicao() {
        txtIdContaValor.setEnabled(false);
        btnPesquisarContaValor.setEnabled(false);
    }

    /**
     * Public so the owning frame can release the account fields, for example after clearing the
     * screen.
     */
    public void desbloqueiaInstituicao() {
        txtIdContaValor.setEnabled(true);
        btnPesquisarContaValor.setEnabled(true);
    }

    /**
     * Typed lookup. It matches an active account (ativo 1) with this identifier that belongs to
     * the logged company. For example, code 15 matching an inactive account finds nothing: the
     * field shows 0 and "Conta Inexistente", and contaValores keeps whatever account it held
     * before.
     */
    private void pesquisarContaValores(Long codigo) {
        if ((codigo != null) && (codigo > 0L)) {
            try {
                BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getDAOContaValores().getVOClass());
                criteria.and().equal("ativo", Short.valueOf((short) 1));
                criteria.and().equal("identificador", codigo);
                criteria.and().equal("agenciaValor.empresa", StaticObjects.getLogedEmpresa());
                ContaValores conta = (ContaValores) Service.executeSearchUniqueResult(criteria);
                if (conta != null) {
                    contaValores = conta;
                    txtIdContaValor.setLong(conta.getIdentificador());
                    txtContaValor.setText(conta.getDescricao());
                    // Keeps the group in step with the screen when one is attached, and marks its
                    // agrupamento as 1.
                    if (getGrupoFormas() != null) {
                        getGrupoFormas().setAgrupamento((short) 1);
                        getGrupoFormas().setContaValor(contaValores);
                    }
                } else {
                    // On a miss only the display is reset. The contaValores field is not cleared.
                    txtIdContaValor.setLong(new Long(0L));
                    txtContaValor.setText("Conta Inexistente");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Conta de Valor.");
            }
        }
    }

    /**
     * Same lookup as pesquisarContaValores, but for the change account. It fills contaValoresTroco
     * and setContaValorTroco on the group.
     */
    private void pesquisarContaValoresTroco(Long codigo) {
        if ((codigo != null) && (codigo > 0L)) {
            try {
                BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getDAOContaValores().getVOClass());
                criteria.and().equal("ativo", Short.valueOf((short) 1));
                criteria.and().equal("identificador", codigo);
                criteria.and().equal("agenciaValor.empresa", StaticObjects.getLogedEmpresa());
                ContaValores conta = (ContaValores) Service.executeSearchUniqueResult(criteria);
                if (conta != null) {
                    contaValoresTroco = conta;
                    txtIdContaValorTroco.setLong(conta.getIdentificador());
                    txtContaValorTroco.setText(conta.getDescricao());
                    if (getGrupoFormas() != null) {
                        getGrupoFormas().setAgrupamento((short) 1);
                        getGrupoFormas().setContaValorTroco(contaValoresTroco);
                    }
                } else {
                    txtIdContaValorTroco.setLong(new Long(0L));
                    txtContaValorTroco.setText("Conta Inexistente");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Conta de Valor.");
            }
        }
    }

    /**
     * Finder lookup with the same active and company filters but no identifier. Its result is
     * assigned directly, so a null result clears contaValores. In that case the fields show 0 and
     * "Conta Inexistente", unlike the typed lookup, which keeps the old account.
     */
    private void pesquisarContaValoresBtn() {
        contaValores = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1)), new BaseFilter("agenciaValor.empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())}));
        if (contaValores != null) {
            txtIdContaValor.setLong(contaValores.getIdentificador());
            txtContaValor.setText(contaValores.getDescricao());
            if (getGrupoFormas() != null) {
                getGrupoFormas().setAgrupamento((short) 1);
                getGrupoFormas().setContaValor(contaValores);
            }
        } else {
            txtIdContaValor.setLong(new Long(0L));
            txtContaValor.setText("Conta Inexistente");
        }
    }

    /**
     * Change-account counterpart of pesquisarContaValoresBtn. A null result likewise clears
     * contaValoresTroco.
     */
    private void pesquisarContaValoresTrocoBtn() {
        contaValoresTroco = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1)), new BaseFilter("agenciaValor.empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())}));
        if (contaValoresTroco != null) {
            txtIdContaValorTroco.setLong(contaValoresTroco.getIdentificador());
            txtContaValorTroco.setText(contaValoresTroco.getDescricao());
            if (getGrupoFormas() != null) {
                getGrupoFormas().setAgrupamento((short) 1);
                getGrupoFormas().setContaValorTroco(contaValoresTroco);
            }
        } else {
            txtIdContaValorTroco.setLong(new Long(0L));
            txtContaValorTroco.setText("Conta Inexistente");
        }
    }

    /**
     * Creates a cheque through the dialog once the main account is known. When the table already
     * has rows, the dialog starts from a clone of the last row, so consecutive cheques can reuse
     * its data.
     */
    private void openCheque() {
        if (contaValores == null) {
            DialogsHelper.showError("Primeiro, informe a conta.");
            txtIdContaValor.requestFocus();
            return;
        }
        ChequeTerceiros ultimo = null;
        if (tblChequesTerceiros.getObjects().size() > 0) {
            ultimo = (ChequeTerceiros) tblChequesTerceiros.getObject(tblChequesTerceiros.getObjects().size() - 1);
            try {
                // A clone is passed instead of the table's own row object. If cloning fails, the
                // dialog opens with no starting cheque.
                ultimo = (ChequeTerceiros) new CloneAction().clone(ultimo);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ultimo = null;
            }
        }
        ChequeTerceiros got = openDialog(ultimo);
        // A cancelled or invalid result is dropped inside addAndValCheque.
        addAndValCheque(got);
    }

    /**
     * Opens the selected cheque in the dialog. A non-null result with a matching account takes the
     * old row's place: the old object is removed from the table's object list and the result is
     * added through addAndValCheque, which validates again and locks the account. Any other result
     * leaves the table unchanged.
     */
    private void editarCheque() {
        ChequeTerceiros chequeTerceiros = (ChequeTerceiros) tblChequesTerceiros.getSelectedObject();
        ChequeTerceiros got = openDialog(chequeTerceiros);
        if ((got != null) && (isValidCheque(got))) {
            tblChequesTerceiros.getObjects().remove(chequeTerceiros);
            addAndValCheque(got);
        }
    }

    /**
     * Rows of the owner's baixaTitulos are Object arrays with the BaixaTitulo at index 0. The
     * first row's título person becomes the default responsible party for the dialog, and null is
     * returned when there are no rows.
     */
    private Pessoa getResponsavel() {
        if ((getBaixaTituloFrame().getBaixaTitulos() != null) && (getBaixaTituloFrame().getBaixaTitulos().size() > 0)) {
            Object[] row = (Object[]) getBaixaTituloFrame().getBaixaTitulos().get(0);
            BaixaTitulo baixaTitulo = (BaixaTitulo) row[0];
            return baixaTitulo.getTitulo().getPessoa();
        }
        return null;
    }

    /**
     * Takes the first representative of the first row's título, or null when there are no rows or
     * the título has no representatives.
     */
    private Representante getRepresentante() {
        if ((getBaixaTituloFrame().getBaixaTitulos() != null) && (getBaixaTituloFrame().getBaixaTitulos().size() > 0)) {
            Object[] row = (Object[]) getBaixaTituloFrame().getBaixaTitulos().get(0);
            BaixaTitulo baixaTitulo = (BaixaTitulo) row[0];
            if (baixaTitulo.getTitulo().getRepresentantes().size() > 0) {
                TituloRepresentante tituloRepresentante = (TituloRepresentante) baixaTitulo.getTitulo().getRepresentantes().get(0);
                return tituloRepresentante.getRepresentante();
            }
        }
        return null;
    }

    /**
     * Opens the cheque dialog with the defaults from the current settlement and returns what the
     * dialog yields, which may be null.
     */
    private ChequeTerceiros openDialog(ChequeTerceiros chequeTerceiros) {
        Pessoa responsavel = getResponsavel();
        Representante rep = getRepresentante();
        chequeTerceiros = NewChequeTerceirosFrame.openDialog(responsavel, rep, chequeTerceiros);
        return chequeTerceiros;
    }

    /**
     * Ignores null. A cheque whose account matches is appended and the account fields are locked,
     * because the table now depends on contaValores.
     */
    private void addAndValCheque(ChequeTerceiros chequeTerceiros) {
        if (chequeTerceiros == null) {
            return;
        }
        if (isValidCheque(chequeTerceiros)) {
            tblChequesTerceiros.addRow(chequeTerceiros);
            bloqueiaInstituicao();
        }
    }

    /**
     * Same account comparison as validarChequeInstFinanceiras, but it shows an error dialog when
     * the accounts differ. The dialog paths use this one.
     */
    private boolean isValidCheque(ChequeTerceiros chequeTerceiros) {
        if (!chequeTerceiros.getCarteiraCobranca().getContaValor().equals(contaValores)) {
            DialogsHelper.showError("A conta do Cheque difere da informada na Baixa de T\u00edtulos.");
            return false;
        }
        return true;
    }
}
