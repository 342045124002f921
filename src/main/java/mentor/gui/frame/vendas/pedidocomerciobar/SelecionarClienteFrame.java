/*
 * Runs a modal dialog that picks the customer and the consumption card for a commerce order, then
 * hands both back to the order frame. showDialog builds the dialog, makes it the order frame's
 * current keyboard listener and blocks on setVisible. After the dialog is disposed, it returns the
 * held Pessoa and CartoesConsumo as a two-element array. A customer arrives through one of three
 * routes: the inline selector on the description field, the finder (F2) or the registration dialog
 * (F5). Each route stores it in cliente and calls clienteToScreen, which fills the read-only
 * fields and re-evaluates the incomplete-data warning. Card numbers are looked up on Enter or on
 * confirm, and a card tied to another open order is rejected.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.HashSet;

import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedidocomerciobar.selectors.PessoaSelectorFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Receives customer picks from the selector through clienteSelecionado, button clicks through
 * actionPerformed, and function keys through ouvirEventosTeclado once the order frame registers it
 * with setCurrentListener. All three routes funnel into the same small set of private actions.
 */
class SelecionarClienteFrame extends JDialog implements PessoaSelectorFrame.ClienteSelectorListener, ActionListener, OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(ConsultaPrecoProdutoFrame.class);
    /**
     * Built in initFields around txtDescricaoCliente, and its listener is attached in
     * initListeners, so initFields must run before initListeners.
     */
    private PessoaSelectorFrame clienteSelector;
    /**
     * The selected customer; null means none is selected. showDialog returns it as element 0
     * whether the dialog was confirmed or cancelled.
     */
    private Pessoa cliente;
    /**
     * Assigned by showDialog only after the constructor has run, so it is still null during
     * construction; cadastrarCliente dereferences it.
     */
    private PedidoComercio2Frame pedidoComercio2Frame;
    /**
     * The resolved card, returned as element 1 by showDialog. pesquisarCartao sets it to null when
     * the number is not found or the card is already in use.
     */
    private CartoesConsumo cartaoConsumo;
    private ContatoButton btnCadastrarCliente;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnMaisInformacoes;
    private ContatoButton btnPesquisa;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoLabel lbEmail;
    private ContatoLabel lblCodigo10;
    private ContatoLabel lblCodigo11;
    private ContatoLabel lblCodigo12;
    private ContatoLabel lblCodigo6;
    private ContatoLabel lblCodigo7;
    private ContatoLabel lblCodigo8;
    private ContatoLabel lblCodigo9;
    private ContatoLabel lblDaosIncompleto;
    private EstatisticasFinanceirasPessoaFrame pnlEstatisticas;
    private ContatoTextField txtCNPJCPF;
    protected ContatoMaskTextField txtCep;
    private ContatoTextField txtDataNascimento;
    private ContatoTextField txtDescricaoCliente;
    private ContatoTextField txtEmail;
    private ContatoTextField txtEndereco;
    private ContatoTextField txtNumeroCartao;
    private ContatoTextField txtRG;

    /**
     * The order of calls matters. Widgets must exist before initFields wraps the description
     * field, and the selector must exist before initListeners registers on it. cliente and
     * cartaoConsumo are assigned before their toScreen methods read them.
     */
    public SelecionarClienteFrame(Frame parent, Boolean modal, Pessoa pessoa, CartoesConsumo cartao) {
        super(parent, modal);
        initComponents();
        initFields();
        initListeners();
        cliente = pessoa;
        clienteToScreen();
        cartaoConsumo = cartao;
        cartaoToScreen();
        // clienteToScreen only re-checks the warning when cliente is non-null, so this call is
        // what hides the label when the dialog opens without a customer.
        verificaDadosIncompletosCliente();
        // Routes a title-bar close through cancelar, the same path as F3 and Escape.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    /**
     * Builds the layout. The content pane stacks the description at row 1, the card label and
     * field at rows 4 and 5, personal data at row 6, the address at row 8, statistics at row 10
     * and the button panel at row 11. The button panel holds Confirm, Search and Cancel in row 0,
     * More info and Register in row 1, and the warning label below them.
     */
    private void initComponents() {

        contatoPanel4 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnPesquisa = new ContatoButton();
        btnMaisInformacoes = new ContatoButton();
        btnCadastrarCliente = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        lblDaosIncompleto = new ContatoLabel();
        btnCancelar = new ContatoButton();
        txtDescricaoCliente = new ContatoTextField();
        lblCodigo8 = new ContatoLabel();
        contatoScrollPane1 = new ContatoScrollPane();
        pnlEstatisticas = new EstatisticasFinanceirasPessoaFrame();
        lblCodigo9 = new ContatoLabel();
        txtNumeroCartao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblCodigo7 = new ContatoLabel();
        txtCNPJCPF = new ContatoTextField();
        txtDataNascimento = new ContatoTextField();
        lblCodigo10 = new ContatoLabel();
        lbEmail = new ContatoLabel();
        txtEmail = new ContatoTextField();
        lblCodigo12 = new ContatoLabel();
        txtRG = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        lblCodigo6 = new ContatoLabel();
        txtEndereco = new ContatoTextField();
        lblCodigo11 = new ContatoLabel();
        txtCep = new ContatoMaskTextField();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        contatoPanel4.setMinimumSize(new java.awt.Dimension(820, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(820, 140));
        btnConfirmar.setText("F1 - Confirmar");
        // Adds bold to the existing style and enlarges the font by 4 points; a 12-point base
        // becomes 16-point bold.
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(
                btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize() + 4));
        btnConfirmar.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(250, 25));
        contatoPanel4.add(btnConfirmar, new GridBagConstraints());
        btnPesquisa.setText("F2 - Pesquisa");
        btnPesquisa.setFont(btnPesquisa.getFont().deriveFont(
                btnPesquisa.getFont().getStyle() | java.awt.Font.BOLD, btnPesquisa.getFont().getSize() + 4));
        btnPesquisa.setHorizontalAlignment(SwingConstants.LEFT);
        btnPesquisa.setMinimumSize(new java.awt.Dimension(250, 25));
        btnPesquisa.setPreferredSize(new java.awt.Dimension(250, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnPesquisa, gridBagConstraints);
        btnMaisInformacoes.setText("F4 - Mais informações");
        btnMaisInformacoes.setFont(btnMaisInformacoes.getFont().deriveFont(
                btnMaisInformacoes.getFont().getStyle() | java.awt.Font.BOLD,
                btnMaisInformacoes.getFont().getSize() + 4));
        btnMaisInformacoes.setHorizontalAlignment(SwingConstants.LEFT);
        btnMaisInformacoes.setMinimumSize(new java.awt.Dimension(250, 25));
        btnMaisInformacoes.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnMaisInformacoes, gridBagConstraints);
        btnCadastrarCliente.setText("F5 - Cadastrar Cliente");
        btnCadastrarCliente.setFont(btnCadastrarCliente.getFont().deriveFont(
                btnCadastrarCliente.getFont().getStyle() | java.awt.Font.BOLD,
                btnCadastrarCliente.getFont().getSize() + 4));
        btnCadastrarCliente.setHorizontalAlignment(SwingConstants.LEFT);
        btnCadastrarCliente.setMinimumSize(new java.awt.Dimension(250, 25));
        btnCadastrarCliente.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnCadastrarCliente, gridBagConstraints);
        contatoPanel5.setMinimumSize(new java.awt.Dimension(820, 50));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(820, 70));
        lblDaosIncompleto.setForeground(new java.awt.Color(51, 0, 255));
        lblDaosIncompleto.setText("Dados Incompleto do Cliente!");
        // deriveFont with a float argument changes only the size, so the label becomes 50-point
        // text in its current style.
        lblDaosIncompleto.setFont(lblDaosIncompleto.getFont().deriveFont(50f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        contatoPanel5.add(lblDaosIncompleto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);
        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD,
                btnCancelar.getFont().getSize() + 4));
        btnCancelar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCancelar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);
        // The float overload again: the size grows by 9 points, so a 12-point default becomes 21,
        // and the style is unchanged.
        txtDescricaoCliente.setFont(txtDescricaoCliente.getFont().deriveFont(txtDescricaoCliente.getFont().getSize() + 9f));
        txtDescricaoCliente.setMinimumSize(new java.awt.Dimension(650, 40));
        txtDescricaoCliente.setPreferredSize(new java.awt.Dimension(650, 40));
        txtDescricaoCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDescricaoClienteKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(txtDescricaoCliente, gridBagConstraints);
        lblCodigo8.setText("Descrição Cliente");
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo8, gridBagConstraints);
        contatoScrollPane1.setMinimumSize(new java.awt.Dimension(500, 600));
        // The statistics panel starts hidden in initFields and is filled and shown only by
        // maisInfo.
        contatoScrollPane1.setViewportView(pnlEstatisticas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(contatoScrollPane1, gridBagConstraints);
        lblCodigo9.setText("Número do cartão");
        lblCodigo9.setFont(lblCodigo9.getFont().deriveFont(lblCodigo9.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo9, gridBagConstraints);
        txtNumeroCartao.setFont(txtNumeroCartao.getFont().deriveFont(txtNumeroCartao.getFont().getSize() + 9f));
        txtNumeroCartao.setMinimumSize(new java.awt.Dimension(650, 40));
        txtNumeroCartao.setPreferredSize(new java.awt.Dimension(650, 40));
        txtNumeroCartao.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumeroCartaoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(txtNumeroCartao, gridBagConstraints);
        lblCodigo7.setText("RG");
        lblCodigo7.setFont(lblCodigo7.getFont().deriveFont(lblCodigo7.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel1.add(lblCodigo7, gridBagConstraints);
        // The personal-data fields are disabled because they only display values written by
        // clienteToScreen.
        txtCNPJCPF.setEnabled(false);
        txtCNPJCPF.setFont(txtCNPJCPF.getFont().deriveFont(txtCNPJCPF.getFont().getSize() + 9f));
        txtCNPJCPF.setMinimumSize(new java.awt.Dimension(180, 40));
        txtCNPJCPF.setPreferredSize(new java.awt.Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtCNPJCPF, gridBagConstraints);
        txtDataNascimento.setEnabled(false);
        txtDataNascimento.setFont(txtDataNascimento.getFont().deriveFont(txtDataNascimento.getFont().getSize() + 9f));
        txtDataNascimento.setMinimumSize(new java.awt.Dimension(160, 40));
        txtDataNascimento.setPreferredSize(new java.awt.Dimension(160, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(txtDataNascimento, gridBagConstraints);
        lblCodigo10.setText("Data Nascimento");
        lblCodigo10.setFont(lblCodigo10.getFont().deriveFont(lblCodigo10.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(lblCodigo10, gridBagConstraints);
        lbEmail.setText("Email");
        lbEmail.setFont(lbEmail.getFont().deriveFont(lbEmail.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(lbEmail, gridBagConstraints);
        txtEmail.setEnabled(false);
        txtEmail.setFont(txtEmail.getFont().deriveFont(txtEmail.getFont().getSize() + 9f));
        txtEmail.setMinimumSize(new java.awt.Dimension(350, 40));
        txtEmail.setPreferredSize(new java.awt.Dimension(350, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(txtEmail, gridBagConstraints);
        lblCodigo12.setText("CPF/CNPJ");
        lblCodigo12.setFont(lblCodigo12.getFont().deriveFont(lblCodigo12.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigo12, gridBagConstraints);
        txtRG.setEnabled(false);
        txtRG.setFont(txtRG.getFont().deriveFont(txtRG.getFont().getSize() + 9f));
        txtRG.setMinimumSize(new java.awt.Dimension(180, 40));
        txtRG.setPreferredSize(new java.awt.Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel1.add(txtRG, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);
        lblCodigo6.setText("CEP");
        lblCodigo6.setFont(lblCodigo6.getFont().deriveFont(lblCodigo6.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblCodigo6, gridBagConstraints);
        txtEndereco.setEnabled(false);
        txtEndereco.setFont(txtEndereco.getFont().deriveFont(txtEndereco.getFont().getSize() + 9f));
        txtEndereco.setMinimumSize(new java.awt.Dimension(650, 40));
        txtEndereco.setPreferredSize(new java.awt.Dimension(650, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel2.add(txtEndereco, gridBagConstraints);
        lblCodigo11.setText("Endereço");
        lblCodigo11.setFont(lblCodigo11.getFont().deriveFont(lblCodigo11.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel2.add(lblCodigo11, gridBagConstraints);
        // The CEP field gets a fixed plain 20-point font instead of the +9 derivation used by the
        // other fields.
        txtCep.setFont(new java.awt.Font("Tahoma", 0, 20));
        txtCep.setMinimumSize(new java.awt.Dimension(150, 40));
        txtCep.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtCep, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel2, gridBagConstraints);
        // pack sizes the dialog from the layout here, but initFields then pins it to a fixed
        // dimension.
        pack();
    }

    /**
     * Driven on txtDescricaoCliente KeyPressed event
     *
     * @param evt
     */
    private void txtDescricaoClienteKeyPressed(java.awt.event.KeyEvent evt) {
        // Down arrow moves focus into the selector's list, and Escape closes the selector without
        // leaving the dialog's own handling.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clienteSelector.close();
        }
    }

    /**
     * Driven on txtNumeroCartao KeyPressed event
     *
     * @param evt
     */
    private void txtNumeroCartaoKeyPressed(java.awt.event.KeyEvent evt) {
        // Enter runs the card lookup. A failure, including a card in use on another open order, is
        // logged and shown as an information message, and the dialog stays open.
        try {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                pesquisarCartao();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o cartão.\n" + ex.getMessage());
        }
    }

    /**
     * Called after initComponents, because it wraps txtDescricaoCliente and configures txtCep.
     */
    private void initFields() {
        clienteSelector = new PessoaSelectorFrame(txtDescricaoCliente);
        // Replaces the modality passed to the constructor with document-modal, which blocks only
        // the windows of the same document tree.
        setModalityType(ModalityType.DOCUMENT_MODAL);
        clienteSelector.close();
        contatoScrollPane1.setVisible(false);
        // Setting the size, preferred, minimum and maximum to the same 1000x670 value fixes the
        // window size. Because the preferred size is set explicitly, the later pack in maisInfo
        // keeps that size.
        Dimension dimension = new Dimension(1000, 670);
        setSize(dimension);
        setPreferredSize(dimension);
        setMinimumSize(dimension);
        setMaximumSize(dimension);
        txtCep.setEnabled(false);
        txtCep.putClientProperty("ACCESS", 0);
        try {
            // With literal characters kept in the value, the text carries the hyphen, for example
            // "12345-678", which is nine characters.
            MaskFormatter mask = new MaskFormatter("#####-###");
            mask.setValueContainsLiteralCharacters(true);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCep.setFormatterFactory(factory);
        } catch (ParseException e) {
            // If the mask cannot be parsed, the error is only printed and the field is left
            // without this formatter.
            e.printStackTrace();
        }
        // The limit of 9 equals the masked CEP length, five digits, hyphen and three digits.
        txtCep.setDocument(new FixedLengthDocument(9));
    }

    private void initListeners() {
        // Copies the dialog's current forward traversal keys and adds plain Tab, so existing
        // traversal keys keep working.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        // Makes clienteSelecionado receive picks from the selector.
        clienteSelector.setListener(this);
        // All five buttons share actionPerformed, which dispatches on the event source.
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPesquisa.addActionListener(this);
        btnMaisInformacoes.addActionListener(this);
        btnCadastrarCliente.addActionListener(this);
    }

    private void txtDescricaoClienteKeyPressed() {
        clienteSelector.requestFocus();
    }

    /**
     * Opens the generic finder over the Pessoa DAO. A customer is shown, an empty result clears
     * the fields, and any exception is reported, clears the fields and returns focus to the
     * description field.
     */
    private void findCliente() {
        try {
            setCliente((Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa()));
            if (getCliente() != null) {
                clienteToScreen();
            } else {
                clearCliente();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearCliente();
            txtDescricaoCliente.requestFocus();
        }
    }

    public Pessoa getCliente() {
        return cliente;
    }

    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

    /**
     * Empties the customer fields and drops the selection. It leaves the card and the warning
     * label untouched.
     */
    private void clearCliente() {
        txtDescricaoCliente.clear();
        txtCNPJCPF.clear();
        txtEndereco.clear();
        txtDataNascimento.clear();
        txtCep.clear();
        txtEmail.clear();
        txtRG.clear();
        cliente = null;
    }

    /**
     * The address joins the non-null parts with ", " separators. For example, logradouro "Rua A",
     * numero "10" and a null bairro give "Rua A, 10" before the city is appended. This code
     * dereferences getComplemento() and getEndereco() without checks, so both must be present on
     * the customer.
     */
    private void clienteToScreen() {
        if (cliente != null) {
            verificaDadosIncompletosCliente();
            txtDescricaoCliente.setText(cliente.getNome());
            txtCNPJCPF.setText(ContatoFormatUtil.formatCNPJCPF(cliente.getComplemento().getCnpj()));
            Endereco e = cliente.getEndereco();
            String endereco = "";
            if (e.getLogradouro() != null) {
                endereco += e.getLogradouro();
            }
            if (e.getNumero() != null) {
                endereco += ", " + e.getNumero();
            }
            if (e.getBairro() != null) {
                endereco += ", " + e.getBairro();
            }
            if (e.getCidade() != null) {
                endereco += ", " + e.getCidade();
            }
            txtEndereco.setText(endereco);
            txtDataNascimento.setText(DateUtil.dateToStr(cliente.getComplemento().getDataNascimento()));
            txtCep.setText(cliente.getEndereco().getCep());
            // getEmailPessoa supplies the first registered email, or null when there is none.
            txtEmail.setText(getEmailPessoa(cliente));
            txtRG.setText(cliente.getComplemento().getRg());
        } else {
            clearCliente();
        }
    }

    /**
     * Callback from the selector. A null pick passes through clienteToScreen and clears the
     * fields.
     */
    @Override
    public void clienteSelecionado(Pessoa c) {
        setCliente(c);
        clienteToScreen();
    }

    private void cancelar() {
        dispose();
    }

    /**
     * Resolves the card first, so a number typed without pressing Enter is still looked up. An
     * exception keeps the dialog open before the customer check runs. A number that is not found
     * only shows a message and nulls the card, and the customer check still decides whether to
     * close.
     */
    private void confirmar() {
        try {
            pesquisarCartao();
            // Only a customer whose ativo flag equals 1 lets the dialog close.
            if (cliente != null && cliente.getAtivo() == (short) 1) {
                dispose();
            } else {
                DialogsHelper.showError("Nenhum cliente selecionado ou cliente inativo.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o cartão.\n" + ex.getMessage());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnPesquisa)) {
            findCliente();
        } else if (e.getSource().equals(btnMaisInformacoes)) {
            maisInfo();
        } else if (e.getSource().equals(btnCadastrarCliente)) {
            cadastrarCliente();
        }
    }

    /**
     * Needs a selected customer. It loads the financial analysis into the statistics panel,
     * reveals the scroll pane, and re-runs layout and painting so the new row appears inside the
     * fixed-size window.
     */
    private void maisInfo() {
        if (cliente == null) {
            DialogsHelper.showError("Primeiro, selecione um cliente.");
            return;
        }
        pnlEstatisticas.analiseFinanceiraPessoa(cliente, (short) 0);
        contatoScrollPane1.setVisible(true);
        pack();
        revalidate();
        repaint();
    }

    /**
     * Opens the registration dialog owned by the order frame and pre-filled with the current
     * customer. The returned value is stored even when it is null, and only a non-null result
     * refreshes the fields.
     */
    private void cadastrarCliente() {
        setCliente(CadastrarCliente1Frame.showDialog(pedidoComercio2Frame, cliente));
        // Makes this dialog the order frame's keyboard listener again once the registration dialog
        // has returned.
        pedidoComercio2Frame.setCurrentListener(this);
        if (getCliente() != null) {
            clienteToScreen();
        }
    }

    /**
     * Function-key map: F1 confirms, F2 opens the finder, F3 or Escape cancels, F4 shows more
     * information and F5 registers a customer. All other keys are ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            findCliente();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            maisInfo();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            cadastrarCliente();
        }
    }

    /**
     * setVisible blocks because the dialog is modal, so the array is built only after the dialog
     * is disposed. Either element may be null, and callers cast element 0 to Pessoa and element 1
     * to CartoesConsumo.
     */
    static Object[] showDialog(CartoesConsumo cartao, Pessoa pessoa, PedidoComercio2Frame pedidoComercioFrame) {
        SelecionarClienteFrame dialog = new SelecionarClienteFrame(MainFrame.getInstance(), true, pessoa, cartao);
        // Registered before the dialog becomes visible, so function keys reach it for as long as
        // it is open.
        pedidoComercioFrame.setCurrentListener(dialog);
        dialog.pedidoComercio2Frame = pedidoComercioFrame;
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        Object ob[] = new Object[2];
        ob[0] = dialog.getCliente();
        ob[1] = dialog.cartaoConsumo;
        return ob;
    }

    /**
     * An empty card field returns at once and leaves cartaoConsumo as it was, for example the card
     * passed into showDialog.
     */
    private void pesquisarCartao() throws ExceptionService {
        if (txtNumeroCartao.getText() != null && txtNumeroCartao.getText().length() <= 0) {
            return;
        }
        // Looks up exactly one card whose numeroCartao matches the trimmed text.
        cartaoConsumo = (CartoesConsumo) Service.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAOCartoesConsumo(), "numeroCartao", txtNumeroCartao.getText().trim(), 0);
        if (cartaoConsumo == null) {
            // When no card matches, the user is told, the field is emptied and the method returns
            // normally with the card set to null.
            DialogsHelper.showInfo("Cartão de consumo não encontrado.");
            txtNumeroCartao.clear();
            return;
        }
        // cartaoConsumo is cleared before the exception is thrown, so a card in use is never kept
        // as the selected card.
        PedidoComercio pedidoComercio = isCartaoEmUso(cartaoConsumo);
        // No open order uses the card, so the field is rewritten with the stored number.
        if (pedidoComercio == null) {
            cartaoToScreen();
        } else {
            cartaoConsumo = null;
            throw new ExceptionService("Cartão em uso em outro pedido em aberto. Identificador Pedido: "
                    + pedidoComercio.getIdentificador());
        }
    }

    private void cartaoToScreen() {
        if (cartaoConsumo != null) {
            txtNumeroCartao.setText(cartaoConsumo.getNumeroCartao());
        } else {
            txtNumeroCartao.clear();
        }
    }

    /**
     * Asks the order service for an open order that holds this card in the logged-in company. It
     * returns that order, or null when the card is free.
     */
    private PedidoComercio isCartaoEmUso(CartoesConsumo cartaoConsumo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cartao", cartaoConsumo);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        PedidoComercio pedido = (PedidoComercio) CoreServiceFactory.getServicePedidoComercio().execute(cq,
                "pesquisarPedidoAbertoCartao");
        return pedido;
    }

    /**
     * Unlike the other readers of the complement, this method tolerates a null complement or email
     * list. It returns the address of the first EmailPessoa.
     */
    private String getEmailPessoa(Pessoa pessoa) {
        if (pessoa.getComplemento() != null && pessoa.getComplemento().getEmails() != null) {
            if (!pessoa.getComplemento().getEmails().isEmpty()) {
                return ((EmailPessoa) pessoa.getComplemento().getEmails().get(0)).getEmail();
            }
        }
        return null;
    }

    /**
     * Each check fires only when the matching option flag equals 1 and the field is missing. A
     * null flag counts as off, and the else-if chain stops at the first missing field. For
     * example, with the RG warning on and an RG of "  ", the trimmed length is 0 and the label is
     * shown. With no customer, the label is always hidden. StaticObjects must supply a non-null
     * options object.
     */
    private void verificaDadosIncompletosCliente() {
        OpcoesPedidoComercio op = StaticObjects.getOpcoesPedidoComercio();
        boolean show = false;
        if (cliente == null) {
            show = false;
        } else if (op.getAvisarCnpjCpf() != null && op.getAvisarCnpjCpf() == (short) 1
                && (cliente.getComplemento().getCnpj() == null || cliente.getComplemento().getCnpj().trim().length() == 0)) {
            show = true;
        } else if (op.getAvisarRG() != null && op.getAvisarRG() == (short) 1
                && (cliente.getComplemento().getRg() == null || cliente.getComplemento().getRg().trim().length() == 0)) {
            show = true;
        } else if (op.getAvisarDataNascimento() != null && op.getAvisarDataNascimento() == (short) 1
                && cliente.getComplemento().getDataNascimento() == null) {
            show = true;
        } else if (op.getAvisarEmail() != null && op.getAvisarEmail() == (short) 1
                && (cliente.getComplemento().getEmails() == null || cliente.getComplemento().getEmails().isEmpty())) {
            show = true;
        }
        exibirLblDadosClienteIncompleto(show);
    }

    /**
     * Only toggles visibility; the label's panel keeps its fixed preferred height either way.
     */
    private void exibirLblDadosClienteIncompleto(boolean show) {
        lblDaosIncompleto.setVisible(show);
    }

}
