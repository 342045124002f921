/*
 * Modal dialog that splits a sales return's total into three parts: an amount settled against open
 * titles, an advance credit, and a cash refund paid through a new title. On confirmation it builds
 * the matching financial records on the DevolucaoVendas it was given. openDialog builds the
 * dialog, which pre-fills the three values, loads the given titles into a table and spreads the
 * settled amount over them, either in proportion to their balances or in row order. Editing the
 * table or the value fields keeps the totals in step. confirmar checks that the parts add up to
 * the total, writes them into the return, then generates settlement groups, management ledger
 * entries and titles. The devolucaoVendas field carries the result back: it stays set on success
 * and becomes null on cancel or failure.
 */
package mentor.gui.frame.fiscal.devolucaovendas;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas.model.BaixaDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas.model.BaixaDevolucaoTableModel;
import mentor.gui.frame.fiscal.devolucaovendas.util.BaixaDevolucao;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.titulos.UtilityTitulos;

import org.apache.log4j.Logger;

/**
 * Implements ActionListener for the confirm, cancel, add and remove buttons, and FocusListener for
 * the three value fields; initFields registers both on those components.
 */
public class DadosBaixaTituloFrame extends javax.swing.JDialog implements ActionListener, FocusListener {

    /**
     * The return being edited, which is also the dialog's result. confirmar fills and extends it.
     * cancelar or a generation error replaces it with null, and openDialog hands that null to its
     * caller.
     */
    private DevolucaoVendas devolucaoVendas;
    /**
     * Accounting and financial settings supplied by the caller. They are only read here, when
     * building ledger entries, titles and new advance accounts.
     */
    private EmpresaContabilidade empresaContabilidade;
    private OpcoesContabeis opcoesContabeis;
    private OpcoesFinanceiras opcoesFinanceiras;
    /**
     * Customer or supplier person of the note generated by the return. It is resolved once in the
     * constructor and used as a filter when searching for more titles.
     */
    private Pessoa pessoa;
    Logger logger = Logger.getLogger(DadosBaixaTituloFrame.class);

    /**
     * Expects the return to carry either a generated own note or a generated third-party note,
     * because getPessoaDevolucaoVendas follows one of the two. vrTotalDevolucoes and
     * vrSaldoTitulosAberto must be non-null, since they are unboxed in the comparison below.
     */
    public DadosBaixaTituloFrame(java.awt.Frame parent, boolean modal, DevolucaoVendas devolucaoVendas, Double vrTotalDevolucoes,
            Double vrSaldoTitulosAberto, Double vrTotalTitulos,
            EmpresaContabilidade empresaContabilidade, OpcoesFinanceiras opcoesFinanceiras, List<Titulo> titulos, OpcoesContabeis opcoesContabeis) {
        super(parent, modal);
        // initComponents must run first: initFields and initTable register listeners on its
        // components and replace the table's placeholder model.
        initComponents();
        initFields();
        initTable();
        //Força o usuário a escolher uma opção
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.devolucaoVendas = devolucaoVendas;
        this.empresaContabilidade = empresaContabilidade;
        this.opcoesFinanceiras = opcoesFinanceiras;
        this.opcoesContabeis = opcoesContabeis;
        txtTotalDevolucoes.setDouble(vrTotalDevolucoes);
        pessoa = getPessoaDevolucaoVendas();
        // Default split: the settled amount is capped by the open balance of the titles. With a
        // total of 500 and a balance of 600, the settled field gets 500 and credit stays
        // untouched.
        if (vrTotalDevolucoes <= vrSaldoTitulosAberto) {
            txtVrBaixaDevolucao.setDouble(vrTotalDevolucoes);
        } else {
            // The excess the open titles cannot absorb becomes credit. With a total of 1000 and a
            // balance of 600, the settled field gets 600 and credit gets 400.
            Double diferenca = vrTotalDevolucoes - vrSaldoTitulosAberto;
            txtVrBaixaDevolucao.setDouble(vrSaldoTitulosAberto);
            txtVrCredito.setDouble(diferenca);
        }
        // Values saved earlier on the return override the defaults field by field, but only where
        // they are greater than zero. Reopening a saved return therefore shows its previous split.
        if (devolucaoVendas.getValorBaixaDevolucao() > 0) {
            txtVrBaixaDevolucao.setDouble(devolucaoVendas.getValorBaixaDevolucao());
        }
        if (devolucaoVendas.getValorCredito() > 0) {
            txtVrCredito.setDouble(devolucaoVendas.getValorCredito());
        }
        if (devolucaoVendas.getValorDevolver() > 0) {
            txtVrDevolvido.setDouble(devolucaoVendas.getValorDevolver());
        }
        txtDataVencTitulo.setDate(devolucaoVendas.getDataVencimentoTituloDevolver());
        // Runs last because it reads the settled field, which must already hold the final default
        // or saved amount before the titles are filled.
        addTitulosBaixaDevolucao(titulos);
    }

    /**
     * Static entry point that builds, shows and reads back the dialog in one call.
     */
    public static DevolucaoVendas openDialog(DevolucaoVendas vo, Double vrTotalDevolucoes, Double vrSaldoTitulosAberto, Double vrTotalTitulos,
            EmpresaContabilidade empresaContabilidade, OpcoesFinanceiras opcoesFinanceiras, List<Titulo> titulos,
            OpcoesContabeis opcoesContabeis) throws FrameDependenceException {
        DadosBaixaTituloFrame d = new DadosBaixaTituloFrame(MainFrame.getInstance(), true,
                vo, vrTotalDevolucoes, vrSaldoTitulosAberto, vrTotalTitulos,
                empresaContabilidade, opcoesFinanceiras, titulos, opcoesContabeis);
        // Sized to the largest area the main frame offers and centred on the screen.
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until confirmar or cancelar disposes it. The
        // return read afterwards is either the filled object or null.
        d.setVisible(true);
        return d.getDevolucaoVendas();
    }

    /**
     * The total, informed-total and settled fields are read-only; the settled amount changes only
     * through table edits. Focus loss on any of the three value fields recomputes the informed
     * total.
     */
    public void initFields() {
        txtTotalDevolucoes.setEnabled(false);
        txtVrTotal.setEnabled(false);
        txtVrBaixaDevolucao.setEnabled(false);
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnAdicionarTitulo.addActionListener(this);
        btnExcluirTitulo.addActionListener(this);
        txtVrBaixaDevolucao.addFocusListener(this);
        txtVrCredito.addFocusListener(this);
        txtVrDevolvido.addFocusListener(this);
    }
    private ContatoButton btnAdicionarTitulo;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnExcluirTitulo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane10;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataVencTitulo;
    private ContatoDoubleTextField txtTotalDevolucoes;
    private ContatoDoubleTextField txtVrBaixaDevolucao;
    private ContatoDoubleTextField txtVrCredito;
    private ContatoDoubleTextField txtVrDevolvido;
    private ContatoDoubleTextField txtVrTotal;

    /**
     * Builds the layout. The total and informed-total header sits in the first cell. The three
     * value panels are at row 3, the titles tab at row 4, and the confirm and cancel buttons at
     * row 7, which takes the extra vertical space.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtVrBaixaDevolucao = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtVrCredito = new ContatoDoubleTextField();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtVrDevolvido = new ContatoDoubleTextField();
        txtDataVencTitulo = new ContatoDateTextField();
        contatoLabel8 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtTotalDevolucoes = new ContatoDoubleTextField();
        txtVrTotal = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnAdicionarTitulo = new ContatoButton();
        btnExcluirTitulo = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblTitulos = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Baixa Devolução"));
        contatoPanel3.setMinimumSize(new Dimension(160, 70));
        contatoPanel3.setPreferredSize(new Dimension(160, 70));

        contatoLabel5.setText("Valor");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtVrBaixaDevolucao, gridBagConstraints);

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Crédito (Antecipado)"));
        contatoPanel4.setMinimumSize(new Dimension(160, 70));
        contatoPanel4.setPreferredSize(new Dimension(160, 70));

        contatoLabel6.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtVrCredito, gridBagConstraints);

        contatoPanel1.add(contatoPanel4, new GridBagConstraints());

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Devolução em dinheiro"));

        contatoLabel3.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtVrDevolvido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtDataVencTitulo, gridBagConstraints);

        contatoLabel8.setText("Data Venc. Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        contatoPanel1.add(contatoPanel5, new GridBagConstraints());

        contatoPanel1.add(contatoPanel6, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Vr. Total Devoluções");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        txtTotalDevolucoes.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        txtTotalDevolucoes.setMinimumSize(new Dimension(140, 25));
        txtTotalDevolucoes.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtTotalDevolucoes, gridBagConstraints);

        txtVrTotal.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        txtVrTotal.setMinimumSize(new Dimension(140, 25));
        txtVrTotal.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(txtVrTotal, gridBagConstraints);

        contatoLabel4.setText("Vr Total Informado");
        contatoLabel4.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        getContentPane().add(contatoPanel2, new GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource( "/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(130, 30));
        btnCancelar.setPreferredSize(new Dimension(130, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel7.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource( "/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(130, 30));
        btnConfirmar.setPreferredSize(new Dimension(130, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel7.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel7, gridBagConstraints);

        // This anonymous listener and the one below call handlers with empty bodies. The add and
        // remove behaviour comes from the dialog's own actionPerformed, registered on the same
        // buttons in initFields.
        btnAdicionarTitulo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard())); // NOI18N
        btnAdicionarTitulo.setText("Adicionar");
        btnAdicionarTitulo.setMinimumSize(new Dimension(110, 20));
        btnAdicionarTitulo.setPreferredSize(new Dimension(110, 20));
        btnAdicionarTitulo.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel9.add(btnAdicionarTitulo, gridBagConstraints);

        btnExcluirTitulo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnExcluirTitulo.setText("Excluir");
        btnExcluirTitulo.setMinimumSize(new Dimension(110, 20));
        btnExcluirTitulo.setPreferredSize(new Dimension(110, 20));
        btnExcluirTitulo.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel9.add(btnExcluirTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));
        // Placeholder model with four empty rows; initTable replaces it with the BaixaDevolucao
        // model during construction.
        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos baixados por Devolução", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

    }

    private void btnAdicionarTituloActionPerformed(ActionEvent evt) {

    }

    private void btnExcluirTituloActionPerformed(ActionEvent evt) {

    }

    /**
     * Dispatches by event source; events from any other component are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnAdicionarTitulo)) {
            addTitulo();
        } else if (e.getSource().equals(btnExcluirTitulo)) {
            removerTitulo();
        }
    }

    /**
     * When validation fails, nothing is written and the dialog stays open for correction. Once
     * validation passes, the dialog is disposed whether record generation succeeds or fails.
     */
    private void confirmar() {
        if (validarValores()) {
            //Seta os valores na devolução
            devolucaoVendas.setValorBaixaDevolucao(txtVrBaixaDevolucao.getDouble());
            devolucaoVendas.setValorCredito(txtVrCredito.getDouble());
            devolucaoVendas.setValorDevolver(txtVrDevolvido.getDouble());
            devolucaoVendas.setValorTotalDevolucoes(txtTotalDevolucoes.getDouble());
            // The due date is copied only for a cash refund. Otherwise the return keeps whatever
            // date it had, and gerarBaixas clears it when titles are not generated.
            if (devolucaoVendas.getValorDevolver() > 0) {
                devolucaoVendas.setDataVencimentoTituloDevolver(txtDataVencTitulo.getDate());
            }
            //Verifica se o usuario escolheu a opção de gerar titulos
            try {
                gerarBaixas();
            } catch (ExceptionGeracaoTitulos | ExceptionDatabase | ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
                // The caller receives null. The return object itself may already have been changed
                // by generation steps that ran before the exception.
                devolucaoVendas = null;
            }
            this.dispose();
        }
    }

    /**
     * Returns true only when the three parts equal the total of returns and a cash refund has a
     * due date. Each failing check shows its own message.
     */
    private boolean validarValores() {
        Double vlrInf = ContatoFormatUtil.arrredondarNumero(txtVrBaixaDevolucao.getDouble()
                + txtVrCredito.getDouble()
                + txtVrDevolvido.getDouble(), 2);
        Double vrTotalDev = ContatoFormatUtil.arrredondarNumero(txtTotalDevolucoes.getDouble(), 2);
        // Both sides are rounded to two decimals before comparing, so tiny floating sums do not
        // block confirmation. Example: 600 + 400 + 0 matches a total of 1000, while 600 + 300 + 0
        // is rejected.
        if (!vlrInf.equals(vrTotalDev)) {
            DialogsHelper.showError("Os valor total (Vr. Baixa Devolução + "
                    + "Vr. Crédito + Vr. a ser devolvido) deve ser igual ao Vr."
                    + "Total Devoluções!");
            return false;
        }
        // A cash refund needs a due date because gerarTituloASerDevolvido turns it into a new
        // title with that date.
        if (txtVrDevolvido.getDouble() > 0 && txtDataVencTitulo.getDate() == null) {
            DialogsHelper.showError("Informe a data de vencimento do título a ser devolvido "
                    + "em dinheiro!");
            return false;
        }
        return true;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Fired when one of the three value fields loses focus, so the informed total follows what the
     * user typed.
     */
    @Override
    public void focusLost(FocusEvent e) {
        calcularValorTotal();
    }

    /**
     * Sums the three parts without rounding and shows the result in the read-only informed total;
     * validarValores does the rounded comparison.
     */
    private void calcularValorTotal() {
        Double valorInf = txtVrBaixaDevolucao.getDouble()
                + txtVrCredito.getDouble()
                + txtVrDevolvido.getDouble();
        txtVrTotal.setDouble(valorInf);
    }

    /**
     * Null marks cancellation for the openDialog caller; no value on the return is changed here.
     */
    private void cancelar() {
        devolucaoVendas = null;
        this.dispose();
    }

    /**
     * Titles are loaded only when a settled amount exists; with zero, the table stays empty and
     * nothing is settled. Each title becomes one BaixaDevolucao row in list order, which the
     * by-balance fill relies on.
     */
    private void addTitulosBaixaDevolucao(List<Titulo> titulos) {
        Double vrBaixaDevolucao = txtVrBaixaDevolucao.getDouble();
        if (vrBaixaDevolucao > 0) {
            for (Titulo t : titulos) {
                BaixaDevolucao b = new BaixaDevolucao();
                b.setTitulo(t);
                tblTitulos.addRow(b);
            }
            //Realiza as baixas de acordo com o tipo de baixa estipulado para a opção.
            vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao, 2);
            // A non-null, non-zero settlement type fills titles one after another by balance; null
            // or zero spreads the amount proportionally.
            if (devolucaoVendas.getTipoBaixaDevolucao() != null && !devolucaoVendas.getTipoBaixaDevolucao().equals((short) 0)) {
                baixarTitulosPorSaldo(vrBaixaDevolucao);
            } else {
                baixarTitulosParcialmente(vrBaixaDevolucao);
            }
        }
    }

    /**
     * Gives every row a share in proportion to its title's open balance. Each share is rounded to
     * two decimals, and the rounding remainder goes into the last row so the shares add up to the
     * amount.
     */
    private void baixarTitulosParcialmente(Double vrBaixaDevolucao) {
        //Pega o saldo total a receber e calcula o percentual para jogá-lo em cada titulo
        Double valorSaldoTitulos = 0.0;
        int nrParcelas = 0;
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao b = (BaixaDevolucao) o;
            // Total open balance of all rows. nrParcelas counts the rows so the second pass can
            // recognise the last one.
            valorSaldoTitulos = valorSaldoTitulos + b.getTitulo().getValorSaldo();
            nrParcelas++;
        }
        // Percentage of the total balance being settled, kept to six decimals. Example: balances
        // of 100, 100 and 100 with 100 to settle give 33.333333.
        Double percentual = ContatoFormatUtil.arrredondarNumero((vrBaixaDevolucao * 100) / valorSaldoTitulos, 6);
        //Joga o valor de acordo com o percentual para cada Titulo
        Double valorTotalBaixasGeradas = 0.0;
        int count = 0;
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao b = (BaixaDevolucao) o;
            Titulo t = b.getTitulo();
            count++;
            // Continuing the example, each share rounds to 33.33, so after three rows the running
            // sum is 99.99.
            Double valorBaixa = ContatoFormatUtil.arrredondarNumero((t.getValorSaldo() * percentual) / 100, 2);
            valorTotalBaixasGeradas = valorTotalBaixasGeradas + valorBaixa;
            // Only on the last row, the rounded difference is added to its share: 100 - 99.99 =
            // 0.01 makes the last share 33.34. Both branches add the difference, whose sign can be
            // negative.
            if (nrParcelas == count && !vrBaixaDevolucao.equals(valorTotalBaixasGeradas)) {
                Double diferenca = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao - valorTotalBaixasGeradas, 2);
                if (diferenca > 0) {
                    valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa + diferenca, 2);
                } else {
                    valorBaixa = ContatoFormatUtil.arrredondarNumero(valorBaixa - (diferenca * -1), 2);
                }
            }
            // The share is written straight on the row object rather than through setValueAt, so
            // this does not trigger the totals recalculation.
            b.setValorBaixa(valorBaixa);
        }
    }

    /**
     * Fills titles in table order, each up to its open balance, until the amount runs out. Rows
     * reached after that are not written and keep the value they already had. Example: 250 over
     * balances of 100, 200 and 50 gives 100, then 150, and leaves the third row unset.
     */
    private void baixarTitulosPorSaldo(Double vrBaixaDevolucao) {
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao bd = (BaixaDevolucao) o;
            Titulo t = bd.getTitulo();
            Double valorBaixa = 0.0;
            if (vrBaixaDevolucao > 0) {
                // An amount not above this title's balance is used up entirely on this row.
                if (vrBaixaDevolucao <= t.getValorSaldo()) {
                    valorBaixa = vrBaixaDevolucao;
                    vrBaixaDevolucao = 0.0;
                } else {
                    // Otherwise this title's whole balance is settled and the remainder, rounded
                    // to two decimals, carries on to the next row.
                    vrBaixaDevolucao = ContatoFormatUtil.arrredondarNumero(vrBaixaDevolucao - t.getValorSaldo(), 2);
                    valorBaixa = ContatoFormatUtil.arrredondarNumero(t.getValorSaldo(), 2);
                }
                if (valorBaixa > 0) {
                    bd.setValorBaixa(valorBaixa);
                }
            }
        }
    }

    /**
     * Replaces the placeholder model. Every cell edit goes through the overridden setValueAt, so
     * changing a row's settled value repaints the table and recomputes the settled and informed
     * totals.
     */
    private void initTable() {
        tblTitulos.setModel(new BaixaDevolucaoTableModel(new ArrayList<>()){
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblTitulos.repaint();
                calcularTotalizadoresBaixaDevolucao();
            }            
        });
        tblTitulos.setColumnModel(new BaixaDevolucaoColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * Keeps the settled field equal to the sum of the rows' settled values, which is why that
     * field is disabled; an empty table gives zero. The informed total is refreshed afterwards
     * from the three fields.
     */
    private void calcularTotalizadoresBaixaDevolucao() {
        Double valorBaixaDevolucao = 0.0;
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao b = (BaixaDevolucao) o;
            valorBaixaDevolucao = valorBaixaDevolucao + b.getValorBaixa();
        }
        txtVrBaixaDevolucao.setDouble(valorBaixaDevolucao);
        calcularValorTotal();
    }

    /**
     * A generated own note leads to its customer; otherwise the generated third-party note leads
     * to its supplier. One of the two must be present.
     */
    private Pessoa getPessoaDevolucaoVendas() {
        if (devolucaoVendas.getNotaPropriaGerada() != null) {
            return devolucaoVendas.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPessoa();
        } else {
            return devolucaoVendas.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPessoa();
        }
    }

    /**
     * Opens the title finder limited to the return's person and to pagRec 1 when the return type
     * is 1, otherwise 0. Each chosen title is appended as a new row with no settled value. Titles
     * already in the table are not filtered out, and totals are recomputed only once a row is
     * edited.
     */
    private void addTitulo() {
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("pessoa", BaseEnumCriteria.EQUAL, pessoa));
        Short pagRec = (devolucaoVendas.getTipoDevolucao().equals((short) 1)) ? (short) 1 : (short) 0;
        restrictions.add(new BaseFilter("pagRec", BaseEnumCriteria.EQUAL, pagRec));
        List<Titulo> titulos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), restrictions);
        if (titulos != null && !titulos.isEmpty()) {
            for (Titulo t : titulos) {
                BaixaDevolucao b = new BaixaDevolucao();
                b.setTitulo(t);
                tblTitulos.addRow(b);
            }
        }
    }

    /**
     * Deletes the selected rows, then recomputes totals so the settled field drops their values.
     */
    public void removerTitulo() {
        tblTitulos.deleteSelectedRowsFromStandardTableModel(true);
        calcularTotalizadoresBaixaDevolucao();
    }

    private void gerarBaixas() throws ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionService {
        //Caso a DevolucaoVendas ja estiver salva, carrega a referencia para os titulos se ja foi gerado. 
        GrupoDeBaixa grupoBaixaDevolucao = null;
        GrupoDeBaixa grupoBaixaCredito = null;
        Titulo tituloDevolver = null;
        if (devolucaoVendas.getIdentificador() != null && devolucaoVendas.getIdentificador() > 0) {
            grupoBaixaDevolucao = devolucaoVendas.getGrupoDeBaixa();
            grupoBaixaCredito = devolucaoVendas.getGrupoDeBaixaCredito();
            tituloDevolver = devolucaoVendas.getTituloDevolver();
        }
        // Records are built only when gerarTituloBaixaDevolucao is 1. Any other value clears both
        // settlement groups, the refund title and its due date from the return, so nothing is
        // generated.
        if (devolucaoVendas.getGerarTituloBaixaDevolucao().equals((short) 1)) {
            getGrupoDeBaixaDevolucao();
        } else {
            devolucaoVendas.setGrupoDeBaixa(null);
            devolucaoVendas.setGrupoDeBaixaCredito(null);
            devolucaoVendas.setTituloDevolver(null);
            devolucaoVendas.setDataVencimentoTituloDevolver(null);
        }
    }

    /**
     * Handles the three parts independently and in this order: settlement, cash refund title,
     * advance credit. Each part is generated when its field is above zero and cleared on the
     * return otherwise, so setting a part to zero removes its earlier record. An exception in a
     * later part leaves the earlier parts already attached.
     */
    private void getGrupoDeBaixaDevolucao() throws ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionService {
        if (txtVrBaixaDevolucao.getDouble() > 0) {
            gerarBaixaDevolucao();
        } else {
            devolucaoVendas.setGrupoDeBaixa(null);
        }
        //Se for pra devolver por dinheiro
        if (txtVrDevolvido.getDouble() > 0) {
            gerarTituloASerDevolvido();
        } else {
            devolucaoVendas.setTituloDevolver(null);
        }
        if (txtVrCredito.getDouble() > 0) {
            gerarTituloCreditoAntecipado();
        } else {
            devolucaoVendas.setGrupoDeBaixaCredito(null);
        }
    }

    /**
     * The settlement date is the third-party note's entry date when that note exists, otherwise
     * the own note's issue date.
     */
    private void gerarBaixaDevolucao() {
        Date dataBaixa = null;
        if (devolucaoVendas.getNotaTerceirosGerada() != null) {
            dataBaixa = devolucaoVendas.getNotaTerceirosGerada().getDataEntrada();
        } else {
            dataBaixa = devolucaoVendas.getNotaPropriaGerada().getDataEmissaoNota();
        }
        GrupoDeBaixa g = null;
        // An existing group is reused: its date is refreshed and each forma's settlement list is
        // emptied. The rows below then rebuild it from the current table instead of adding to old
        // entries.
        if (devolucaoVendas.getGrupoDeBaixa() != null) {
            g = devolucaoVendas.getGrupoDeBaixa();
            g.setDataLiquidacao(dataBaixa);
            for (GrupoDeBaixaFormas gbf : devolucaoVendas.getGrupoDeBaixa().getGrupoDeBaixaFormas()) {
                gbf.setBaixaTitulo(new ArrayList<BaixaTitulo>());
            }
        } else {
            // New groups get pagRec 1 when the return type is 1 and 0 otherwise, the same rule
            // addTitulo uses to search titles.
            Short pagRec = (devolucaoVendas.getTipoDevolucao().equals((short) 1)) ? (short) 1 : (short) 0;
            g = getGrupoDeBaixa(dataBaixa, devolucaoVendas.getEmpresa(), pagRec);
        }
        //Seta os Titulos na BaixaTitulo
        for (Object o : tblTitulos.getObjects()) {
            BaixaDevolucao bd = (BaixaDevolucao) o;
            // Rows without a positive settled value produce no BaixaTitulo.
            if (bd.getValorBaixa() <= 0) {
                continue;
            }
            BaixaTitulo b = getBaixaTitulo(bd, g);
            // The same BaixaTitulo instance is added to every forma of the group; groups created
            // by getGrupoDeBaixa have exactly one.
            for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
                gbf.getBaixaTitulo().add(b);
            }
        }
        // Ledger entries are built only after all settlements are attached, because both steps
        // walk each forma's settlement list.
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            //// gerar na criação o de DEvolução
            gerarLancamentosGerenciaisDevolucao(gbf, empresaContabilidade);
            //// gerar o de Pagamento/Liquidação
            gerarLancamentosGerenciaisLiquidacao(gbf);
        }//Caso não realize baixa de nenhum titulo, não gera o Grupo de Baixa
        // Only the first forma's list is checked. A group without settlements is dropped, so the
        // return never carries an empty settlement group.
        if (g.getGrupoDeBaixaFormas().isEmpty()
                || g.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().isEmpty()) {
            devolucaoVendas.setGrupoDeBaixa(null);
        } else {
            devolucaoVendas.setGrupoDeBaixa(g);
        }
    }

    /**
     * Creates a group registered now and liquidated at the given date, for the given company and
     * pagRec, with exactly one forma.
     */
    private GrupoDeBaixa getGrupoDeBaixa(Date dataBaixa, Empresa empresa, Short pagRec) {
        GrupoDeBaixa g = new GrupoDeBaixa();
        g.setDataCadastro(new Date());
        g.setDataLiquidacao(dataBaixa);
        g.setEmpresa(empresa);
        g.setPagRec(pagRec);
        //Insere Formas de pagamento automaticamente
        GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
        gbf.setGrupoDeBaixa(g);
        gbf.setAgrupamento((short) 0);
        gbf.setFormaPagamento((short) 2);
        gbf.setGrupoDeBaixa(g);
        // The single forma has agrupamento 0 and formaPagamento 2. Arrays.asList gives a
        // fixed-size list, so formas cannot be added to or removed from this group later.
        g.setGrupoDeBaixaFormas(Arrays.asList(gbf));
        return g;
    }

    /**
     * The operation total equals the row's settled value. The loop leaves the BaixaTitulo linked
     * to the group's last forma, which is the only one for groups made by getGrupoDeBaixa.
     */
    private BaixaTitulo getBaixaTitulo(BaixaDevolucao bd, GrupoDeBaixa g) {
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(bd.getTitulo());
        b.setValor(bd.getValorBaixa());
        b.setTotalOperacao(bd.getValorBaixa());
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            b.setGrupoDeBaixaFormas(gbf);
        }
        return b;
    }

    /**
     * Gives each settlement of the forma one management ledger entry, read from the group that
     * settlement is linked to.
     */
    private void gerarLancamentosGerenciaisDevolucao(GrupoDeBaixaFormas g, EmpresaContabilidade empresaContabilidade) {
        for (BaixaTitulo baixa : g.getBaixaTitulo()) {
            String msgHistorico = "Valor Referente a Devolução de Nota Fiscal de ";
            LancamentoCtbGerencial lancamentoCtbGerencial;
            // An existing entry is reused, so regenerating a reused group updates its entries
            // instead of adding new ones.
            if (baixa.getLancamentoCtbGerencial() == null) {
                lancamentoCtbGerencial = new LancamentoCtbGerencial();
            } else {
                lancamentoCtbGerencial = baixa.getLancamentoCtbGerencial();
            }
            // pagRec 0 gives debCred 1, the history suffix Terceiros and the company's payment
            // return account. Any other pagRec gives debCred 0, the suffix Propria and the receipt
            // return account.
            if (baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec() == 0) {
                lancamentoCtbGerencial.setDebCred((short) 1);
                lancamentoCtbGerencial.setHistorico(msgHistorico + "Terceiros");
                lancamentoCtbGerencial.setPlanoContaGerencial(empresaContabilidade.getPlanoDevGerenPagamento());
            } else {
                lancamentoCtbGerencial.setDebCred((short) 0);
                lancamentoCtbGerencial.setHistorico(msgHistorico + "Propria");
                lancamentoCtbGerencial.setPlanoContaGerencial(empresaContabilidade.getPlanoDevGerenRecebimento());
            }
            lancamentoCtbGerencial.setTipoLancamento((short) 2);
            lancamentoCtbGerencial.setValor(baixa.getValor());
            // The registration and expected dates both take the group's liquidation date, not the
            // current date.
            lancamentoCtbGerencial.setDataCadastro(baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
            lancamentoCtbGerencial.setDataPrevista(baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
            lancamentoCtbGerencial.setEmpresa(baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa());
            lancamentoCtbGerencial.setGerado((short) 1);
            baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
        }
    }

    /**
     * Delegates the liquidation entries for this forma to the shared management-entries utility.
     */
    private void gerarLancamentosGerenciaisLiquidacao(GrupoDeBaixaFormas g) {
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialLiquidacao(g);
    }

    /**
     * pagRec here is the opposite of the settlement and credit cases: return type 1 yields 0, any
     * other type yields 1. The title's due date comes from the date field, which validarValores
     * requires whenever a cash refund exists.
     */
    private void gerarTituloASerDevolvido() throws ExceptionGeracaoTitulos {
        Short pagRec = (devolucaoVendas.getTipoDevolucao().equals((short) 1)) ? (short) 0 : (short) 1;
        Titulo t = new UtilityTitulos().criarTituloDevolucaoVendas(devolucaoVendas,
                opcoesFinanceiras, empresaContabilidade, txtDataVencTitulo.getDate(), pagRec);
        devolucaoVendas.setTituloDevolver(t);
    }

    /**
     * Resolves the person, the main account and the advance account, then creates the credit title
     * and settles it at once. The person and default accounts come from the customer of the
     * generated own note or, when there is none, from the supplier of the generated third-party
     * note.
     */
    private void gerarTituloCreditoAntecipado() throws ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionService {
        Pessoa pessoa = null;
        PlanoConta pc = null;
        PlanoConta pcAntecipacao = null;
        if (devolucaoVendas.getNotaPropriaGerada() != null) {
            pessoa = devolucaoVendas.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPessoa();
            // With a non-null, non-zero respeitar flag, the return's own accounts are used. A
            // missing advance account is taken from the customer of the first devolved own note
            // or, failing that, the supplier of the first devolved third-party note. An account is
            // generated when that party has none.
            if (devolucaoVendas.getRespeitarPlanoContaClienteFornecedor() != null && !devolucaoVendas.getRespeitarPlanoContaClienteFornecedor().equals((short) 0)) {
                pc = devolucaoVendas.getPlanoConta();
                pcAntecipacao = devolucaoVendas.getPlanoContaAntecipacao();
                if (pcAntecipacao == null && devolucaoVendas.getNotasPropriaDevolvida()!=null &&
                        !devolucaoVendas.getNotasPropriaDevolvida().isEmpty()){
                    NotaFiscalPropria n = devolucaoVendas.getNotasPropriaDevolvida().get(0).getNotaFiscalPropria();
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(n.getUnidadeFatCliente().getCliente());
                } else if (pcAntecipacao == null && devolucaoVendas.getNotasTerceirosDevolvida() !=null && 
                        !devolucaoVendas.getNotasTerceirosDevolvida().isEmpty()){
                    NotaFiscalTerceiros n = devolucaoVendas.getNotasTerceirosDevolvida().get(0).getNotaFiscalTerceiros();
                    pcAntecipacao = gerarPlanoContaAntecipacaoFornecedor(n.getUnidadeFatFornecedor().getFornecedor());
                }
            } else {
                // Without the flag, the customer's own accounts are used, and the advance account
                // is generated when the customer has none.
                pc = devolucaoVendas.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoConta();
                pcAntecipacao = devolucaoVendas.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoContaAntecip();
                if (pcAntecipacao == null) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(
                            devolucaoVendas.getNotaPropriaGerada().getUnidadeFatCliente().getCliente());
                }
            }
            // Covers the case where neither the return nor any devolved note supplied an advance
            // account. The exception reaches confirmar, which turns the result into null.
            if (pcAntecipacao == null) {
                throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas de Antecipação no cadastro de Cliente/Fornecedor!");
            }
        } else {
            // Mirror of the branch above for a return whose generated note is a third-party one,
            // using the supplier's accounts by default.
            pessoa = devolucaoVendas.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPessoa();
            if (devolucaoVendas.getRespeitarPlanoContaClienteFornecedor() != null && !devolucaoVendas.getRespeitarPlanoContaClienteFornecedor().equals((short) 0)) {
                pc = devolucaoVendas.getPlanoConta();
                pcAntecipacao = devolucaoVendas.getPlanoContaAntecipacao();
                if (pcAntecipacao == null && devolucaoVendas.getNotasPropriaDevolvida()!=null &&
                        !devolucaoVendas.getNotasPropriaDevolvida().isEmpty()){
                    NotaFiscalPropria n = devolucaoVendas.getNotasPropriaDevolvida().get(0).getNotaFiscalPropria();
                    pcAntecipacao = gerarPlanoContaAntecipacaoCliente(n.getUnidadeFatCliente().getCliente());
                } else if (pcAntecipacao == null && devolucaoVendas.getNotasTerceirosDevolvida() !=null && 
                        !devolucaoVendas.getNotasTerceirosDevolvida().isEmpty()){
                    NotaFiscalTerceiros n = devolucaoVendas.getNotasTerceirosDevolvida().get(0).getNotaFiscalTerceiros();
                    pcAntecipacao = gerarPlanoContaAntecipacaoFornecedor(n.getUnidadeFatFornecedor().getFornecedor());
                }
            } else {
                pc = devolucaoVendas.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
                pcAntecipacao = devolucaoVendas.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoContaAntecip();
                if (pcAntecipacao == null) {
                    pcAntecipacao = gerarPlanoContaAntecipacaoFornecedor(devolucaoVendas.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor());
                }
            }
            if (pcAntecipacao == null) {
                throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas de Antecipação no cadastro de Fornecedor/Cliente!");
            }
        }
        // Same pagRec rule as the main settlement group. The new title's value decides in
        // gerarBaixaCreditoDevolucao whether a settlement is made.
        Short pagRec = (devolucaoVendas.getTipoDevolucao().equals((short) 1)) ? (short) 1 : (short) 0;
        Titulo t = new UtilityTitulos().criarTituloCreditoAntecipadoDevolucaoVendas(devolucaoVendas,
                opcoesFinanceiras, empresaContabilidade, pagRec, pessoa, pc, pcAntecipacao);
        gerarBaixaCreditoDevolucao(devolucaoVendas, t, pagRec);
    }

    /**
     * Settles the full credit title in its own group, stored apart from the main settlement group.
     * The date and group-reuse rules match gerarBaixaDevolucao. No ledger entries are built here.
     */
    private void gerarBaixaCreditoDevolucao(DevolucaoVendas vo, Titulo t, Short pagRec) {
        //Cria a baixa do titulo de credito
        Date dataBaixa = null;
        if (devolucaoVendas.getNotaTerceirosGerada() != null) {
            dataBaixa = devolucaoVendas.getNotaTerceirosGerada().getDataEntrada();
        } else {
            dataBaixa = devolucaoVendas.getNotaPropriaGerada().getDataEmissaoNota();
        }
        GrupoDeBaixa g = null;
        if (devolucaoVendas.getGrupoDeBaixaCredito() != null) {
            g = devolucaoVendas.getGrupoDeBaixaCredito();
            g.setDataLiquidacao(dataBaixa);
            for (GrupoDeBaixaFormas gbf : devolucaoVendas.getGrupoDeBaixaCredito().getGrupoDeBaixaFormas()) {
                gbf.setBaixaTitulo(new ArrayList<BaixaTitulo>());
            }
        } else {
            g = getGrupoDeBaixa(dataBaixa, devolucaoVendas.getEmpresa(), pagRec);
        }
        // A title with zero value gets no settlement, which leaves the group empty so it is
        // dropped below.
        if (t.getValor() > 0) {
            BaixaTitulo b = getBaixaTitulo(t, t.getValor(), g);
            for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
                gbf.getBaixaTitulo().add(b);
            }
        }
        // Same emptiness check as the main group: only the first forma's list decides whether the
        // credit group is kept.
        if (g.getGrupoDeBaixaFormas().isEmpty()
                || g.getGrupoDeBaixaFormas().get(0).getBaixaTitulo().isEmpty()) {
            devolucaoVendas.setGrupoDeBaixaCredito(null);
        } else {
            devolucaoVendas.setGrupoDeBaixaCredito(g);
        }

    }

    /**
     * Returns the customer's advance account when it is already set. Otherwise it asks the plano
     * conta service for a new account based on the options' client advance account and described
     * by the person's name. The customer is saved at once with that account, before the return
     * itself is confirmed.
     */
    private PlanoConta gerarPlanoContaAntecipacaoCliente(Cliente cliente) throws ExceptionService {
        if (cliente.getPlanoContaAntecip() != null) {
            return cliente.getPlanoContaAntecip();
        } else {
            CoreRequestContext rc = new CoreRequestContext();
            rc.setAttribute("descricao", cliente.getPessoa().getNome());
            PlanoConta codPlanoConta = opcoesContabeis.getPlanoAntecipCliente();
            if (codPlanoConta != null) {
                rc.setAttribute("planoConta", opcoesContabeis.getPlanoAntecipCliente());
                // A 14-character refined CNPJ is cut to its first 8 characters; any other length
                // is sent as it is.
                String cnpj = ToolString.refina(cliente.getPessoa().getComplemento().getCnpj());
                if (cnpj.length() == 14) {
                    cnpj = cnpj.substring(0, 8);
                }
                rc.setAttribute("opcoesContabeis", opcoesContabeis);
                rc.setAttribute("cnpj", cnpj);
                // The saved customer's account is returned rather than the service result, so the
                // caller gets the persisted reference.
                PlanoConta planoConta = (PlanoConta) CoreServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");
                cliente.setPlanoContaAntecip(planoConta);
                Cliente clienteAlterado = (Cliente) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), cliente);
                return clienteAlterado.getPlanoContaAntecip();
            } else {
                // Without a client advance account configured in the options, no account can be
                // created, and confirmar shows this message.
                throw new ExceptionService("Primeiro cadastre um Plano de Contas de Antecipação de Clientes no cadastro das Opções Contabeis!");
            }
        }
    }

    /**
     * Same steps as the customer version, using the options' supplier advance account and saving
     * the supplier.
     */
    private PlanoConta gerarPlanoContaAntecipacaoFornecedor(Fornecedor fornecedor) throws ExceptionService {
        if (fornecedor.getPlanoContaAntecip() != null) {
            return fornecedor.getPlanoContaAntecip();
        } else {
            CoreRequestContext rc = new CoreRequestContext();
            rc.setAttribute("descricao", fornecedor.getPessoa().getNome());
            PlanoConta codPlanoConta = opcoesContabeis.getPlanoAntecipFornecedor();
            if (codPlanoConta != null) {
                rc.setAttribute("planoConta", opcoesContabeis.getPlanoAntecipFornecedor());
                String cnpj = ToolString.refina(fornecedor.getPessoa().getComplemento().getCnpj());
                if (cnpj.length() == 14) {
                    cnpj = cnpj.substring(0, 8);
                }
                rc.setAttribute("opcoesContabeis", opcoesContabeis);
                rc.setAttribute("cnpj", cnpj);
                PlanoConta planoConta = (PlanoConta) CoreServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");
                fornecedor.setPlanoContaAntecip(planoConta);
                Fornecedor fornecedorAlterado = (Fornecedor) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOFornecedor(), fornecedor);
                return fornecedorAlterado.getPlanoContaAntecip();
            } else {
                throw new ExceptionService("Primeiro cadastre um Plano de Contas de Antecipação de Fornecedores no cadastro das Opções Contabeis!");
            }
        }
    }

    /**
     * Variant for the credit title: settles the given value taken from the title instead of a
     * table row. Like the row version, it links the settlement to the group's last forma.
     */
    private BaixaTitulo getBaixaTitulo(Titulo t, Double valorBaixa, GrupoDeBaixa g) {
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(t);
        b.setValor(valorBaixa);
        b.setTotalOperacao(valorBaixa);
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            b.setGrupoDeBaixaFormas(gbf);
        }
        return b;
    }
}
