/*
 * Builds a Swing panel for editing ModeloRecibo records, whose title and content texts are edited
 * in two tabs. Toolbar buttons on the "Título" tab call putFormat, which writes into txtTitulo.
 * Buttons on the "Complemento" tab call putFormat2, which writes into txtConteudo. Both insert an
 * @token@ placeholder or wrap the selection in <b>, <i> or <u>, and they act only while the body
 * panel's state is not 0. The BasePanel overrides copy data between the widgets and the
 * ModeloRecibo in the inherited currentObject, check the description and reword a
 * duplicate-description failure. Preview sends the raw texts, tokens included, to
 * PreviewDocumentDinamic.
 */
package mentor.gui.frame.configuracoes.recibo;

import com.touchcomp.basementor.model.vo.ModeloRecibo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.tokens.TokensAuxFrame;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.preview.PreviewDocumentDinamic;
import mentor.utilities.recibo.ReciboUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Extends BasePanel and fills in its hooks for moving data between the screen and the inherited
 * currentObject, for validation, for confirmation and for the DAO. Every widget is a field, so the
 * event handlers and hook methods can reach it once initComponents has created it.
 */
public class ModeloReciboFrame extends BasePanel {

    /**
     * Used only by previsualizarRecibo, to log a preview failure before the error dialog is shown.
     */
    private Logger logger = Logger.getLogger(ModeloReciboFrame.class);

    /**
     * Update timestamp of the record last loaded by currentObjectToScreen. screenToCurrentObject
     * writes it back unchanged, so a save keeps the loaded value. clearScreen resets it to null,
     * so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private EmpresaUtilities empresaUtilities = EmpresaUtilities.getInstance();
    private ReciboUtilities reciboUtilities = ReciboUtilities.getInstance();
    private PessoaUtilities pessoaUtilities = PessoaUtilities.getInstance();

    /**
     * Buttons without a suffix sit on the "Título" tab and feed txtTitulo through putFormat. Those
     * whose names end in 1, plus btnIdTitulo2, sit on the "Complemento" tab and feed txtConteudo
     * through putFormat2. The formatting buttons follow another pattern: btnNegrito3, btnItalico3
     * and btnSublinhado3 belong to the first tab, and their 4 counterparts belong to the second.
     */
    private ContatoButton btnAux;
    private ContatoButton btnAux1;
    private ContatoButton btnBairroEmpresa;
    private ContatoButton btnBairroEmpresa1;
    private ContatoButton btnBairroPessoa;
    private ContatoButton btnBairroPessoa1;
    private ContatoButton btnCEPEmpresa;
    private ContatoButton btnCEPEmpresa1;
    private ContatoButton btnCEPPessoa;
    private ContatoButton btnCEPPessoa1;
    private ContatoButton btnCNPJEmpresa;
    private ContatoButton btnCNPJEmpresa1;
    private ContatoButton btnCNPJPessoa;
    private ContatoButton btnCNPJPessoa1;
    private ContatoButton btnCidadeEmpresa;
    private ContatoButton btnCidadeEmpresa1;
    private ContatoButton btnCidadePessoa;
    private ContatoButton btnCidadePessoa1;
    private ContatoButton btnComplementoEmpresa;
    private ContatoButton btnComplementoEmpresa1;
    private ContatoButton btnComplementoPessoa;
    private ContatoButton btnComplementoPessoa1;
    private ContatoButton btnData;
    private ContatoButton btnData1;
    private ContatoButton btnDataBaixaTitulo;
    private ContatoButton btnDataBaixaTitulo1;
    private ContatoButton btnDataEmissaoTitulo;
    private ContatoButton btnDataEmissaoTitulo1;
    private ContatoButton btnDataVencimentoTitulo;
    private ContatoButton btnDataVencimentoTitulo1;
    private ContatoButton btnEmailEmpresa;
    private ContatoButton btnEmailEmpresa1;
    private ContatoButton btnEmailPessoa;
    private ContatoButton btnEmailPessoa1;
    private ContatoButton btnFormaPagamento;
    private ContatoButton btnFormaPagamento1;
    private ContatoButton btnHora;
    private ContatoButton btnHora1;
    private ContatoButton btnIdTitulo;
    private ContatoButton btnIdTitulo2;
    private ContatoButton btnInscEstadualEmpresa;
    private ContatoButton btnInscEstadualEmpresa1;
    private ContatoButton btnInscEstadualPessoa;
    private ContatoButton btnInscEstadualPessoa1;
    private ContatoButton btnItalico3;
    private ContatoButton btnItalico4;
    private ContatoButton btnLogradouroEmpresa;
    private ContatoButton btnLogradouroEmpresa1;
    private ContatoButton btnLogradouroPessoa;
    private ContatoButton btnLogradouroPessoa1;
    private ContatoButton btnNegrito3;
    private ContatoButton btnNegrito4;
    private ContatoButton btnNomeEmpresa;
    private ContatoButton btnNomeEmpresa1;
    private ContatoButton btnNomeFantasiaEmpresa;
    private ContatoButton btnNomeFantasiaEmpresa1;
    private ContatoButton btnNomeFantasiaPessoa;
    private ContatoButton btnNomeFantasiaPessoa1;
    private ContatoButton btnNomePessoa;
    private ContatoButton btnNomePessoa1;
    private ContatoButton btnNumControle;
    private ContatoButton btnNumControle1;
    private ContatoButton btnNumeroEmpresa;
    private ContatoButton btnNumeroEmpresa1;
    private ContatoButton btnNumeroNota;
    private ContatoButton btnNumeroPessoa;
    private ContatoButton btnNumeroPessoa1;
    private ContatoButton btnObservacao;
    private ContatoButton btnPreview;
    private ContatoButton btnSiteEmpresa;
    private ContatoButton btnSiteEmpresa1;
    private ContatoButton btnSitePessoa;
    private ContatoButton btnSitePessoa1;
    private ContatoButton btnSublinhado3;
    private ContatoButton btnSublinhado4;
    private ContatoButton btnUFEmpresa;
    private ContatoButton btnUFEmpresa1;
    private ContatoButton btnUFPessoa;
    private ContatoButton btnUFPessoa1;
    private ContatoButton btnValor;
    private ContatoButton btnValor1;
    private ContatoButton btnValorBaixaTitulo;
    private ContatoButton btnValorBaixaTitulo1;
    private ContatoButton btnValorBaixaTituloExt;
    private ContatoButton btnValorBaixaTituloExt1;
    private ContatoButton btnValorExt;
    private ContatoButton btnValorExt1;
    private ContatoButton btnValorTitulo;
    private ContatoButton btnValorTitulo1;
    private ContatoButton btnValorTituloExt;
    private ContatoButton btnValorTituloExt1;
    private ContatoButton btnVrJuros;
    private ContatoButton btnVrJuros1;
    private ContatoButton btnVrJurosExt;
    private ContatoButton btnVrJurosExt1;
    /**
     * jPanel1 holds the "Título" tab and jPanel2 holds the "Complemento" tab. Both stack the same
     * kind of heading, separator and toolbar rows above their editor.
     */
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel2;
    private JSeparator jSeparator10;
    private JSeparator jSeparator11;
    private JSeparator jSeparator12;
    private JSeparator jSeparator13;
    private JSeparator jSeparator14;
    private JSeparator jSeparator15;
    private JSeparator jSeparator16;
    private JSeparator jSeparator17;
    private JSeparator jSeparator18;
    private JSeparator jSeparator19;
    private JSeparator jSeparator20;
    private JSeparator jSeparator9;
    private JTabbedPane jTabbedPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEmpresa1;
    private ContatoLabel lblEmpresa2;
    private ContatoLabel lblEndEmpresa1;
    private ContatoLabel lblEndEmpresa2;
    private ContatoLabel lblEndEmpresa3;
    private ContatoLabel lblEndEmpresa4;
    private ContatoLabel lblEndEmpresa5;
    private ContatoLabel lblEndEmpresa6;
    private ContatoLabel lblFormatacao1;
    private ContatoLabel lblFormatacao2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblRecibo1;
    private ContatoLabel lblRecibo2;
    private ContatoLabel lblRecibo3;
    private ContatoLabel lblRecibo4;
    private ContatoScrollPane scroll1;
    private ContatoScrollPane scroll2;
    private ContatoToolbar toolBarFormatacao4;
    private ContatoToolbar toolBarFormatacao5;
    private ContatoToolbar toolbarDadosEmpresa;
    private ContatoToolbar toolbarDadosEmpresa1;
    private ContatoToolbar toolbarDadosPessoa;
    private ContatoToolbar toolbarDadosPessoa1;
    private ContatoToolbar toolbarEnderecoEmpresa;
    private ContatoToolbar toolbarEnderecoEmpresa1;
    private ContatoToolbar toolbarEnderecoPessoa;
    private ContatoToolbar toolbarEnderecoPessoa1;
    private ContatoToolbar toolbarOutrosDados;
    private ContatoToolbar toolbarOutrosDados1;
    private ContatoToolbar toolbarOutrosDados2;
    private ContatoToolbar toolbarOutrosDados3;
    /**
     * Editor for the content text, shown in the "Complemento" tab inside scroll2. putFormat2
     * writes into it, and screenToCurrentObject stores its text as bytes through setConteudo.
     */
    private ContatoTextComponent txtConteudo;
    /**
     * Registration date of the record. clearScreen sets it to today, and screenToCurrentObject
     * copies whatever it holds into the new object.
     */
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    /**
     * Shows only the name of the company's person. screenToCurrentObject never reads it; it takes
     * the company from the previous currentObject or from the logged company instead.
     */
    private ContatoTextField txtEmpresa;
    /**
     * Holds the record key as text. screenToCurrentObject treats any non-blank value as an
     * existing record and parses it with new Long, so non-numeric content raises
     * NumberFormatException there.
     */
    private ContatoTextField txtIdentificador;
    /**
     * Editor for the title text, shown in the "Título" tab inside scroll1. putFormat writes into
     * it, and its bytes go to setTitulo when the screen is copied to the object.
     */
    private ContatoTextComponent txtTitulo;

    /**
     * Builds all widgets first. setFixedSize needs txtDescricao, which exists only after
     * initComponents has created it, so the order of these two calls must stay.
     */
    public ModeloReciboFrame() {
        initComponents();
        // Uses the same limit of 100 that is passed to the FixedLengthDocument installed on this
        // field in initComponents.
        txtDescricao.setFixedSize(100);
    }
    
    /**
     * Creates every widget, then lays out the header fields on this panel and the two editor tabs
     * inside jTabbedPane1 with GridBagConstraints. Each button gets an anonymous listener that
     * only forwards to its named private handler, so the layout code holds no behaviour. A fresh
     * GridBagConstraints object is made before each add, so a field set for one component, such as
     * gridwidth or fill, cannot carry over into the next.
     */
    private void initComponents(){
        // All fields are created before any is configured. A component can therefore be added to a
        // container that appears further down the list without that container still being null.
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnPreview = new ContatoButton();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new ContatoPanel();
        toolbarEnderecoEmpresa = new ContatoToolbar();
        btnCEPEmpresa = new ContatoButton();
        btnLogradouroEmpresa = new ContatoButton();
        btnBairroEmpresa = new ContatoButton();
        btnCidadeEmpresa = new ContatoButton();
        btnUFEmpresa = new ContatoButton();
        btnNumeroEmpresa = new ContatoButton();
        btnComplementoEmpresa = new ContatoButton();
        toolbarOutrosDados = new ContatoToolbar();
        btnData = new ContatoButton();
        btnHora = new ContatoButton();
        btnNumControle = new ContatoButton();
        btnValor = new ContatoButton();
        btnValorExt = new ContatoButton();
        btnAux = new ContatoButton();
        btnNumeroNota = new ContatoButton();
        toolBarFormatacao4 = new ContatoToolbar();
        btnNegrito3 = new ContatoButton();
        btnItalico3 = new ContatoButton();
        btnSublinhado3 = new ContatoButton();
        lblEmpresa1 = new ContatoLabel();
        jSeparator9 = new JSeparator();
        lblEndEmpresa1 = new ContatoLabel();
        jSeparator10 = new JSeparator();
        lblRecibo1 = new ContatoLabel();
        jSeparator12 = new JSeparator();
        lblFormatacao1 = new ContatoLabel();
        toolbarDadosEmpresa = new ContatoToolbar();
        btnNomeEmpresa = new ContatoButton();
        btnNomeFantasiaEmpresa = new ContatoButton();
        btnCNPJEmpresa = new ContatoButton();
        btnInscEstadualEmpresa = new ContatoButton();
        btnSiteEmpresa = new ContatoButton();
        btnEmailEmpresa = new ContatoButton();
        scroll1 = new ContatoScrollPane();
        txtTitulo = new ContatoTextComponent();
        toolbarDadosPessoa = new ContatoToolbar();
        btnNomePessoa = new ContatoButton();
        btnNomeFantasiaPessoa = new ContatoButton();
        btnCNPJPessoa = new ContatoButton();
        btnInscEstadualPessoa = new ContatoButton();
        btnSitePessoa = new ContatoButton();
        btnEmailPessoa = new ContatoButton();
        toolbarEnderecoPessoa = new ContatoToolbar();
        btnCEPPessoa = new ContatoButton();
        btnLogradouroPessoa = new ContatoButton();
        btnBairroPessoa = new ContatoButton();
        btnCidadePessoa = new ContatoButton();
        btnUFPessoa = new ContatoButton();
        btnNumeroPessoa = new ContatoButton();
        btnComplementoPessoa = new ContatoButton();
        lblEndEmpresa2 = new ContatoLabel();
        jSeparator11 = new JSeparator();
        lblEndEmpresa3 = new ContatoLabel();
        jSeparator13 = new JSeparator();
        toolbarOutrosDados3 = new ContatoToolbar();
        btnDataEmissaoTitulo = new ContatoButton();
        btnDataVencimentoTitulo = new ContatoButton();
        btnValorTitulo = new ContatoButton();
        btnValorTituloExt = new ContatoButton();
        btnValorBaixaTitulo = new ContatoButton();
        btnValorBaixaTituloExt = new ContatoButton();
        btnDataBaixaTitulo = new ContatoButton();
        btnIdTitulo = new ContatoButton();
        btnFormaPagamento = new ContatoButton();
        btnVrJuros = new ContatoButton();
        btnVrJurosExt = new ContatoButton();
        btnObservacao = new ContatoButton();
        lblRecibo4 = new ContatoLabel();
        jSeparator20 = new JSeparator();
        jPanel2 = new ContatoPanel();
        toolbarEnderecoEmpresa1 = new ContatoToolbar();
        btnCEPEmpresa1 = new ContatoButton();
        btnLogradouroEmpresa1 = new ContatoButton();
        btnBairroEmpresa1 = new ContatoButton();
        btnCidadeEmpresa1 = new ContatoButton();
        btnUFEmpresa1 = new ContatoButton();
        btnNumeroEmpresa1 = new ContatoButton();
        btnComplementoEmpresa1 = new ContatoButton();
        toolbarOutrosDados1 = new ContatoToolbar();
        btnData1 = new ContatoButton();
        btnHora1 = new ContatoButton();
        btnNumControle1 = new ContatoButton();
        btnValor1 = new ContatoButton();
        btnValorExt1 = new ContatoButton();
        btnAux1 = new ContatoButton();
        toolBarFormatacao5 = new ContatoToolbar();
        btnNegrito4 = new ContatoButton();
        btnItalico4 = new ContatoButton();
        btnSublinhado4 = new ContatoButton();
        lblEmpresa2 = new ContatoLabel();
        jSeparator14 = new JSeparator();
        lblEndEmpresa4 = new ContatoLabel();
        jSeparator15 = new JSeparator();
        lblRecibo2 = new ContatoLabel();
        jSeparator16 = new JSeparator();
        lblFormatacao2 = new ContatoLabel();
        toolbarDadosEmpresa1 = new ContatoToolbar();
        btnNomeEmpresa1 = new ContatoButton();
        btnNomeFantasiaEmpresa1 = new ContatoButton();
        btnCNPJEmpresa1 = new ContatoButton();
        btnInscEstadualEmpresa1 = new ContatoButton();
        btnSiteEmpresa1 = new ContatoButton();
        btnEmailEmpresa1 = new ContatoButton();
        scroll2 = new ContatoScrollPane();
        txtConteudo = new ContatoTextComponent();
        toolbarDadosPessoa1 = new ContatoToolbar();
        btnNomePessoa1 = new ContatoButton();
        btnNomeFantasiaPessoa1 = new ContatoButton();
        btnCNPJPessoa1 = new ContatoButton();
        btnInscEstadualPessoa1 = new ContatoButton();
        btnSitePessoa1 = new ContatoButton();
        btnEmailPessoa1 = new ContatoButton();
        toolbarEnderecoPessoa1 = new ContatoToolbar();
        btnCEPPessoa1 = new ContatoButton();
        btnLogradouroPessoa1 = new ContatoButton();
        btnBairroPessoa1 = new ContatoButton();
        btnCidadePessoa1 = new ContatoButton();
        btnUFPessoa1 = new ContatoButton();
        btnNumeroPessoa1 = new ContatoButton();
        btnComplementoPessoa1 = new ContatoButton();
        lblEndEmpresa5 = new ContatoLabel();
        jSeparator17 = new JSeparator();
        lblEndEmpresa6 = new ContatoLabel();
        jSeparator18 = new JSeparator();
        toolbarOutrosDados2 = new ContatoToolbar();
        btnDataEmissaoTitulo1 = new ContatoButton();
        btnDataVencimentoTitulo1 = new ContatoButton();
        btnValorTitulo1 = new ContatoButton();
        btnValorTituloExt1 = new ContatoButton();
        btnValorBaixaTitulo1 = new ContatoButton();
        btnValorBaixaTituloExt1 = new ContatoButton();
        btnDataBaixaTitulo1 = new ContatoButton();
        btnIdTitulo2 = new ContatoButton();
        btnFormaPagamento1 = new ContatoButton();
        btnVrJuros1 = new ContatoButton();
        btnVrJurosExt1 = new ContatoButton();
        lblRecibo3 = new ContatoLabel();
        jSeparator19 = new JSeparator();

        // The outer grid runs from column 0 to column 10. Identifier and description are on the
        // left, the date and company sit in row 1 from column 5 onward, Preview is in row 0 at
        // column 8, and the tab pane fills everything from row 4 down.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Insets are given as top, left, bottom, right in pixels. The 5-pixel left inset here is
        // repeated on the identifier, the description and the tab pane, so their left edges line
        // up.
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Modelo de Recibo");
        // Minimum and preferred sizes are both 70x18 and no fill is set, so GridBagLayout keeps
        // the field at that size whether or not the panel has room to spare.
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        // This class sets the ACCESS client property but never reads it back. The value is 0 on
        // the header display fields and 1 on the description and the company address buttons.
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        // The description is limited to 100 characters by its document. isValidBeforeSave later
        // requires it to be filled, and screenToCurrentObject stores it upper-cased.
        txtDescricao.setToolTipText("Descrição do Modelo de Recibo");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument( new FixedLengthDocument( 100 ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // gridwidth 10 lets the 300-pixel description span the columns under the date and company
        // fields, instead of forcing column 0 to be 300 pixels wide and pushing those fields to
        // the right.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Preview reads the editor texts directly rather than the saved record, so it shows
        // unsaved edits; see previsualizarRecibo.
        btnPreview.setText("Preview");
        btnPreview.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column 8 of row 0 places Preview above the company field, which spans columns 6 to 10 in
        // row 1.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        add(btnPreview, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // The 100-pixel left inset separates the date from the identifier column, and the EAST
        // anchor pushes it against the right edge of column 5.
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        // gridwidth 5 covers columns 6 to 10, the same last column that the tab pane reaches with
        // gridwidth 11 from column 0.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        // Maximum, minimum and preferred sizes are set, but GridBagLayout does not consult the
        // maximum size. The pane is added at the end with fill BOTH and weights of 1.0, so it
        // grows with the panel beyond 405x448.
        jTabbedPane1.setMaximumSize(new Dimension(405, 448));
        jTabbedPane1.setMinimumSize(new Dimension(405, 448));
        jTabbedPane1.setPreferredSize(new Dimension(405, 454));

        // A rollover toolbar shows a button's border only while the mouse is over it. This toolbar
        // collects the company address tokens of the Título tab.
        toolbarEnderecoEmpresa.setRollover(true);
        toolbarEnderecoEmpresa.setToolTipText("Endereço da Empresa");

        // Each token button shows its label in 11-point Tahoma with style 1, which is Font.BOLD.
        // The text position settings only place the label relative to an icon, which these buttons
        // do not get here.
        btnCEPEmpresa.setText("CEP");
        btnCEPEmpresa.setToolTipText("CEP");
        btnCEPEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnCEPEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPEmpresa.putClientProperty("ACCESS", 1);
        btnCEPEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCEPEmpresaActionPerformed(evt);
            }
        });
        // Buttons are added in creation order, which is the left-to-right order the user sees in
        // the toolbar.
        toolbarEnderecoEmpresa.add(btnCEPEmpresa);

        btnLogradouroEmpresa.setText("Logradouro");
        btnLogradouroEmpresa.setToolTipText("Logradouro");
        btnLogradouroEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnLogradouroEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroEmpresa.putClientProperty("ACCESS", 1);
        btnLogradouroEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLogradouroEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnLogradouroEmpresa);

        btnBairroEmpresa.setText("Bairro");
        btnBairroEmpresa.setToolTipText("Bairro");
        btnBairroEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnBairroEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroEmpresa.putClientProperty("ACCESS", 1);
        btnBairroEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBairroEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnBairroEmpresa);

        btnCidadeEmpresa.setText("Cidade");
        btnCidadeEmpresa.setToolTipText("Cidade");
        btnCidadeEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnCidadeEmpresa.putClientProperty("ACCESS", 1);
        btnCidadeEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCidadeEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnCidadeEmpresa);

        btnUFEmpresa.setText("UF");
        btnUFEmpresa.setToolTipText("UF");
        btnUFEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnUFEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFEmpresa.putClientProperty("ACCESS", 1);
        btnUFEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnUFEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnUFEmpresa);

        btnNumeroEmpresa.setText("Número");
        btnNumeroEmpresa.setToolTipText("Número");
        btnNumeroEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnNumeroEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroEmpresa.putClientProperty("ACCESS", 1);
        btnNumeroEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnNumeroEmpresa);

        btnComplementoEmpresa.setText("Complemento");
        btnComplementoEmpresa.setToolTipText("Complemento");
        btnComplementoEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnComplementoEmpresa.putClientProperty("ACCESS", 1);
        btnComplementoEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnComplementoEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnComplementoEmpresa);

        // Row 4 of jPanel1 sits under the "Endereço da Empresa" heading in row 3 and the separator
        // in row 2. The bottom inset of 5 keeps it off the separator in row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolbarEnderecoEmpresa, gridBagConstraints);

        // General token bar of the Título tab. It inserts date, time, control number, value, value
        // in words, an auxiliary token chosen in a dialog, and the note number.
        toolbarOutrosDados.setToolTipText("Etiqueta");

        // Inserts @data@. The handlers for date, time, control number and value all take the same
        // single-point insertion path through putFormat.
        btnData.setText("Data");
        btnData.setToolTipText("Data ");
        btnData.setFont(new Font("Tahoma", 1, 11));
        btnData.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnData);

        btnHora.setText("Hora");
        btnHora.setToolTipText("Hora");
        btnHora.setFont(new Font("Tahoma", 1, 11));
        btnHora.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnHoraActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnHora);

        btnNumControle.setText("N°. controle");
        btnNumControle.setToolTipText("Número de Controle da Etiqueta");
        btnNumControle.setFont(new Font("Tahoma", 1, 11));
        btnNumControle.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumControleActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnNumControle);

        btnValor.setText("Valor");
        btnValor.setToolTipText("Valor");
        btnValor.setFont(new Font("Tahoma", 1, 11));
        btnValor.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValor.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValor.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnValor);

        btnValorExt.setText("Valor ext");
        btnValorExt.setToolTipText("Valor por extenso");
        btnValorExt.setFont(new Font("Tahoma", 1, 11));
        btnValorExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorExt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnValorExt);

        // Aux opens a token chooser instead of inserting a fixed token; see btnAuxActionPerformed.
        btnAux.setText("Aux");
        btnAux.setToolTipText("Tokens Auxiliares");
        btnAux.setFont(new Font("Tahoma", 1, 11));
        btnAux.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAux.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAux.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAuxActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnAux);

        // This note number button appears only on the Título tab. The Complemento tab has no
        // counterpart, so @num da nota@ can be inserted only into the title.
        btnNumeroNota.setText("Número da Nota");
        btnNumeroNota.setFont(new Font("Tahoma", 1, 11));
        btnNumeroNota.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroNota.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroNota.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroNotaActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnNumeroNota);

        // Row 18 places this bar under the "Outros dados" heading in row 17 and above the
        // separator in row 19.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolbarOutrosDados, gridBagConstraints);

        // Formatting bar of the Título tab. Its three buttons wrap the current title selection in
        // a tag pair instead of inserting at a single point.
        toolBarFormatacao4.setRollover(true);

        btnNegrito3.setText("N");
        btnNegrito3.setToolTipText("Negrito");
        // Maximum, minimum and preferred sizes are all 28x28, so the one-letter bold, italic and
        // underline buttons stay square inside the toolbar.
        btnNegrito3.setMaximumSize(new Dimension(28, 28));
        btnNegrito3.setMinimumSize(new Dimension(28, 28));
        btnNegrito3.setPreferredSize(new Dimension(28, 28));
        btnNegrito3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNegrito3ActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnNegrito3);

        btnItalico3.setText("I");
        btnItalico3.setToolTipText("Itálico");
        btnItalico3.setMaximumSize(new Dimension(28, 28));
        btnItalico3.setMinimumSize(new Dimension(28, 28));
        btnItalico3.setPreferredSize(new Dimension(28, 28));
        btnItalico3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnItalico3ActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnItalico3);

        btnSublinhado3.setText("S");
        btnSublinhado3.setToolTipText("Sublinhado");
        btnSublinhado3.setMaximumSize(new Dimension(28, 28));
        btnSublinhado3.setMinimumSize(new Dimension(28, 28));
        btnSublinhado3.setPreferredSize(new Dimension(28, 28));
        btnSublinhado3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSublinhado3ActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnSublinhado3);

        // Row 21, directly under the "Formatação" heading in row 20 and above the title editor in
        // row 22.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolBarFormatacao4, gridBagConstraints);

        // Heading of the company data rows. Its constraints keep the default gridx and gridy,
        // unlike every other component added to jPanel1.
        lblEmpresa1.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEmpresa1, gridBagConstraints);

        // Separators are 2 pixels high with a preferred width of 500. fill HORIZONTAL stretches
        // each one across the 20 columns it spans.
        jSeparator9.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator9, gridBagConstraints);

        // Heading in row 10, above the person address bar in row 11.
        lblEndEmpresa1.setText("Endereço da Pessoa, caso Exista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEndEmpresa1, gridBagConstraints);

        jSeparator10.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator10, gridBagConstraints);

        // Heading in row 17. Row 16 stays empty on this tab, and GridBagLayout gives an empty row
        // no height, so no gap appears.
        lblRecibo1.setText("Outros dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblRecibo1, gridBagConstraints);

        jSeparator12.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator12, gridBagConstraints);

        // Heading in row 20, above the formatting bar in row 21.
        lblFormatacao1.setText("Formatação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblFormatacao1, gridBagConstraints);

        // Company data bar in row 1, directly under the "Empresa" heading. Its buttons insert
        // tokens without the " pessoa" suffix, such as @nomeEmpresa@ and @cnpj@.
        toolbarDadosEmpresa.setRollover(true);
        toolbarDadosEmpresa.setToolTipText("Dados da Empresa");

        btnNomeEmpresa.setText("Nome");
        btnNomeEmpresa.setToolTipText("Nome da empresa");
        btnNomeEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnNomeEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomeEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnNomeEmpresa);

        btnNomeFantasiaEmpresa.setText("Nome Fantasia");
        btnNomeFantasiaEmpresa.setToolTipText("Telefone da empresa");
        btnNomeFantasiaEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnNomeFantasiaEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomeFantasiaEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnNomeFantasiaEmpresa);

        btnCNPJEmpresa.setText("CNPJ");
        btnCNPJEmpresa.setToolTipText("Fax da empresa");
        btnCNPJEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnCNPJEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCNPJEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnCNPJEmpresa);

        btnInscEstadualEmpresa.setText("Inscrição Estadual");
        btnInscEstadualEmpresa.setToolTipText("Email da Empresa");
        btnInscEstadualEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnInscEstadualEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInscEstadualEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnInscEstadualEmpresa);

        btnSiteEmpresa.setText("Site");
        btnSiteEmpresa.setToolTipText("Site da Empresa");
        btnSiteEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnSiteEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSiteEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnSiteEmpresa);

        btnEmailEmpresa.setText("Email");
        btnEmailEmpresa.setFont(new Font("Tahoma", 1, 11));
        btnEmailEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailEmpresa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmailEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnEmailEmpresa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolbarDadosEmpresa, gridBagConstraints);

        // Minimum, preferred and maximum sizes are all 800x240, and the scroll pane is added
        // without fill. The title editor therefore keeps that size even when the weights hand its
        // cell extra space. Compare scroll2 on the Complemento tab.
        scroll1.setMaximumSize(new Dimension(800, 240));
        scroll1.setMinimumSize(new Dimension(800, 240));
        scroll1.setPreferredSize(new Dimension(800, 240));

        // The title editor sits inside scroll1, so a long title scrolls instead of enlarging the
        // tab.
        scroll1.setViewportView(txtTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights of 1.0 give row 22 and column 0 all the spare space of jPanel1, which keeps the
        // rows above packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(scroll1, gridBagConstraints);

        // Person data bar in row 8, below the "Dados da Pessoa, caso exista" heading in row 7. Its
        // tokens end in " pessoa", such as @nome pessoa@, which tells them apart from the company
        // tokens.
        toolbarDadosPessoa.setRollover(true);
        toolbarDadosPessoa.setToolTipText("Dados da Empresa");

        btnNomePessoa.setText("Nome");
        btnNomePessoa.setToolTipText("Nome da empresa");
        btnNomePessoa.setFont(new Font("Tahoma", 1, 11));
        btnNomePessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomePessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnNomePessoa);

        btnNomeFantasiaPessoa.setText("Nome Fantasia");
        btnNomeFantasiaPessoa.setToolTipText("Telefone da empresa");
        btnNomeFantasiaPessoa.setFont(new Font("Tahoma", 1, 11));
        btnNomeFantasiaPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomeFantasiaPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnNomeFantasiaPessoa);

        btnCNPJPessoa.setText("CNPJ");
        btnCNPJPessoa.setToolTipText("Fax da empresa");
        btnCNPJPessoa.setFont(new Font("Tahoma", 1, 11));
        btnCNPJPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCNPJPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnCNPJPessoa);

        btnInscEstadualPessoa.setText("Inscrição Estadual");
        btnInscEstadualPessoa.setToolTipText("Email da Empresa");
        btnInscEstadualPessoa.setFont(new Font("Tahoma", 1, 11));
        btnInscEstadualPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInscEstadualPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnInscEstadualPessoa);

        btnSitePessoa.setText("Site");
        btnSitePessoa.setToolTipText("Site da Empresa");
        btnSitePessoa.setFont(new Font("Tahoma", 1, 11));
        btnSitePessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSitePessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnSitePessoa);

        btnEmailPessoa.setText("Email");
        btnEmailPessoa.setFont(new Font("Tahoma", 1, 11));
        btnEmailPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmailPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnEmailPessoa);

        // Row 8 is placed between the person heading in row 7 and the separator in row 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolbarDadosPessoa, gridBagConstraints);

        // Person address bar in row 11. Its buttons insert the address tokens with the " pessoa"
        // suffix, for example @cep pessoa@ and @uf pessoa@.
        toolbarEnderecoPessoa.setRollover(true);
        toolbarEnderecoPessoa.setToolTipText("Endereço da Empresa");

        btnCEPPessoa.setText("CEP");
        btnCEPPessoa.setToolTipText("CEP");
        btnCEPPessoa.setFont(new Font("Tahoma", 1, 11));
        btnCEPPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPEmpresa.putClientProperty("ACCESS", 1);
        btnCEPPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCEPPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnCEPPessoa);

        btnLogradouroPessoa.setText("Logradouro");
        btnLogradouroPessoa.setToolTipText("Logradouro");
        btnLogradouroPessoa.setFont(new Font("Tahoma", 1, 11));
        btnLogradouroPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroEmpresa.putClientProperty("ACCESS", 1);
        btnLogradouroPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLogradouroPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnLogradouroPessoa);

        btnBairroPessoa.setText("Bairro");
        btnBairroPessoa.setToolTipText("Bairro");
        btnBairroPessoa.setFont(new Font("Tahoma", 1, 11));
        btnBairroPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroEmpresa.putClientProperty("ACCESS", 1);
        btnBairroPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBairroPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnBairroPessoa);

        btnCidadePessoa.setText("Cidade");
        btnCidadePessoa.setToolTipText("Cidade");
        btnCidadePessoa.setFont(new Font("Tahoma", 1, 11));
        btnCidadeEmpresa.putClientProperty("ACCESS", 1);
        btnCidadePessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCidadePessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnCidadePessoa);

        btnUFPessoa.setText("UF");
        btnUFPessoa.setToolTipText("UF");
        btnUFPessoa.setFont(new Font("Tahoma", 1, 11));
        btnUFPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFEmpresa.putClientProperty("ACCESS", 1);
        btnUFPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnUFPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnUFPessoa);

        btnNumeroPessoa.setText("Número");
        btnNumeroPessoa.setToolTipText("Número");
        btnNumeroPessoa.setFont(new Font("Tahoma", 1, 11));
        btnNumeroPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroEmpresa.putClientProperty("ACCESS", 1);
        btnNumeroPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnNumeroPessoa);

        btnComplementoPessoa.setText("Complemento");
        btnComplementoPessoa.setToolTipText("Complemento");
        btnComplementoPessoa.setFont(new Font("Tahoma", 1, 11));
        btnComplementoEmpresa.putClientProperty("ACCESS", 1);
        btnComplementoPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnComplementoPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnComplementoPessoa);

        // Row 11 lies between the heading in row 10 and the separator in row 12.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolbarEnderecoPessoa, gridBagConstraints);

        // Headings and separators are added after the toolbars. Their gridy values, not the order
        // of the add calls, decide where they appear.
        lblEndEmpresa2.setText("Dados da Pessoa, caso exista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEndEmpresa2, gridBagConstraints);

        // The row 6 separator closes the company address block above the person heading.
        jSeparator11.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator11, gridBagConstraints);

        // Heading in row 3, below the separator in row 2 that closes the company data block.
        lblEndEmpresa3.setText("Endereço da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEndEmpresa3, gridBagConstraints);

        jSeparator13.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator13, gridBagConstraints);

        // Título/Baixa bar of the Título tab, placed in row 14. Its buttons insert tokens such as
        // @data emissao titulo@, @valor baixa titulo@, @forma pagamento@, @juros@ and
        // @observacao@.
        toolbarOutrosDados3.setToolTipText("Etiqueta");

        // The title date, value and identifier buttons of this bar each insert a fixed token
        // through putFormat, just as the address buttons do.
        btnDataEmissaoTitulo.setText("Data Emissão");
        btnDataEmissaoTitulo.setFont(new Font("Tahoma", 1, 11));
        btnDataEmissaoTitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataEmissaoTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnDataEmissaoTitulo);

        btnDataVencimentoTitulo.setText("Data Vencimento");
        btnDataVencimentoTitulo.setFont(new Font("Tahoma", 1, 11));
        btnDataVencimentoTitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataVencimentoTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnDataVencimentoTitulo);

        btnValorTitulo.setText("Valor Titulo");
        btnValorTitulo.setFont(new Font("Tahoma", 1, 11));
        btnValorTitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorTitulo);

        btnValorTituloExt.setText("Valor Titulo Ext");
        btnValorTituloExt.setFont(new Font("Tahoma", 1, 11));
        btnValorTituloExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorTituloExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorTituloExt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorTituloExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorTituloExt);

        btnValorBaixaTitulo.setText("Valor Baixa");
        btnValorBaixaTitulo.setFont(new Font("Tahoma", 1, 11));
        btnValorBaixaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorBaixaTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorBaixaTitulo);

        // This button inserts @valor baixa ext@, which lacks the word "titulo" that @valor baixa
        // titulo@ carries. A template must use exactly this spelling.
        btnValorBaixaTituloExt.setText("Vlr Baixa Ext");
        btnValorBaixaTituloExt.setFont(new Font("Tahoma", 1, 11));
        btnValorBaixaTituloExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTituloExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTituloExt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorBaixaTituloExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorBaixaTituloExt);

        btnDataBaixaTitulo.setText("Data Baixa");
        btnDataBaixaTitulo.setFont(new Font("Tahoma", 1, 11));
        btnDataBaixaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataBaixaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataBaixaTitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataBaixaTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnDataBaixaTitulo);

        btnIdTitulo.setText("Id. Título");
        btnIdTitulo.setFont(new Font("Tahoma", 1, 11));
        btnIdTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnIdTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnIdTitulo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnIdTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnIdTitulo);

        btnFormaPagamento.setText("Forma de Pagamento");
        btnFormaPagamento.setFont(new Font("Tahoma", 1, 11));
        btnFormaPagamento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormaPagamento.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFormaPagamento.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFormaPagamentoActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnFormaPagamento);

        btnVrJuros.setText("Vr Juros");
        btnVrJuros.setFont(new Font("Tahoma", 1, 11));
        btnVrJuros.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJuros.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJuros.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnVrJurosActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnVrJuros);

        btnVrJurosExt.setText("Vr Juros Ext");
        btnVrJurosExt.setFont(new Font("Tahoma", 1, 11));
        btnVrJurosExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJurosExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJurosExt.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnVrJurosExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnVrJurosExt);

        // Observação exists only on the Título tab. The Título/Baixa bar of the Complemento tab
        // ends with Vr Juros Ext.
        btnObservacao.setText("Observação");
        btnObservacao.setFont(new Font("Tahoma", 1, 11));
        btnObservacao.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacao.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnObservacao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnObservacaoActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnObservacao);

        // Row 14, below the "Título/Baixa" heading that is added next in row 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(toolbarOutrosDados3, gridBagConstraints);

        lblRecibo4.setText("Título/Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(lblRecibo4, gridBagConstraints);

        // The row 12 separator closes the person address block.
        jSeparator20.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator20, gridBagConstraints);

        // The first tab holds the title editor. The handlers choose their editor by calling
        // putFormat or putFormat2, not by checking which tab is selected.
        jTabbedPane1.addTab("Título", jPanel1);

        // The Complemento tab repeats the layout of the Título tab. Every listener below calls a
        // handler that uses putFormat2, so its tokens and tags land in txtConteudo.
        toolbarEnderecoEmpresa1.setRollover(true);
        toolbarEnderecoEmpresa1.setToolTipText("Endereço da Empresa");

        btnCEPEmpresa1.setText("CEP");
        btnCEPEmpresa1.setToolTipText("CEP");
        btnCEPEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnCEPEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPEmpresa.putClientProperty("ACCESS", 1);
        btnCEPEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCEPEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnCEPEmpresa1);

        btnLogradouroEmpresa1.setText("Logradouro");
        btnLogradouroEmpresa1.setToolTipText("Logradouro");
        btnLogradouroEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnLogradouroEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroEmpresa.putClientProperty("ACCESS", 1);
        btnLogradouroEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLogradouroEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnLogradouroEmpresa1);

        btnBairroEmpresa1.setText("Bairro");
        btnBairroEmpresa1.setToolTipText("Bairro");
        btnBairroEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnBairroEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroEmpresa.putClientProperty("ACCESS", 1);
        btnBairroEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBairroEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnBairroEmpresa1);

        btnCidadeEmpresa1.setText("Cidade");
        btnCidadeEmpresa1.setToolTipText("Cidade");
        btnCidadeEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnCidadeEmpresa.putClientProperty("ACCESS", 1);
        btnCidadeEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCidadeEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnCidadeEmpresa1);

        btnUFEmpresa1.setText("UF");
        btnUFEmpresa1.setToolTipText("UF");
        btnUFEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnUFEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFEmpresa.putClientProperty("ACCESS", 1);
        btnUFEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnUFEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnUFEmpresa1);

        btnNumeroEmpresa1.setText("Número");
        btnNumeroEmpresa1.setToolTipText("Número");
        btnNumeroEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnNumeroEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroEmpresa.putClientProperty("ACCESS", 1);
        btnNumeroEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnNumeroEmpresa1);

        btnComplementoEmpresa1.setText("Complemento");
        btnComplementoEmpresa1.setToolTipText("Complemento");
        btnComplementoEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnComplementoEmpresa.putClientProperty("ACCESS", 1);
        btnComplementoEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnComplementoEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnComplementoEmpresa1);

        // Row 4 of jPanel2, the same place the company address bar has on the Título tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolbarEnderecoEmpresa1, gridBagConstraints);

        // General token bar of the Complemento tab, in row 17. It has no note number button and
        // sits one row higher than its Título-tab counterpart in row 18.
        toolbarOutrosDados1.setToolTipText("Etiqueta");

        btnData1.setText("Data");
        btnData1.setToolTipText("Data ");
        btnData1.setFont(new Font("Tahoma", 1, 11));
        btnData1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnData1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnData1);

        btnHora1.setText("Hora");
        btnHora1.setToolTipText("Hora");
        btnHora1.setFont(new Font("Tahoma", 1, 11));
        btnHora1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnHora1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnHora1);

        btnNumControle1.setText("N°. controle");
        btnNumControle1.setToolTipText("Número de Controle da Etiqueta");
        btnNumControle1.setFont(new Font("Tahoma", 1, 11));
        btnNumControle1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumControle1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnNumControle1);

        btnValor1.setText("Valor");
        btnValor1.setToolTipText("Valor");
        btnValor1.setFont(new Font("Tahoma", 1, 11));
        btnValor1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValor1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValor1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValor1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnValor1);

        btnValorExt1.setText("Valor ext");
        btnValorExt1.setToolTipText("Valor por extenso");
        btnValorExt1.setFont(new Font("Tahoma", 1, 11));
        btnValorExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorExt1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnValorExt1);

        // Second Aux button. It opens the same chooser as the first but writes the chosen token
        // into txtConteudo.
        btnAux1.setText("Aux");
        btnAux1.setToolTipText("Tokens Auxiliares");
        btnAux1.setFont(new Font("Tahoma", 1, 11));
        btnAux1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAux1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAux1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAux1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnAux1);

        // Row 17, under the "Outros dados" heading in row 16 and above the separator in row 18.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolbarOutrosDados1, gridBagConstraints);

        // Formatting bar of the Complemento tab, in row 20. Its buttons wrap the txtConteudo
        // selection in <b>, <i> or <u>.
        toolBarFormatacao5.setRollover(true);

        btnNegrito4.setText("N");
        btnNegrito4.setToolTipText("Negrito");
        btnNegrito4.setMaximumSize(new Dimension(28, 28));
        btnNegrito4.setMinimumSize(new Dimension(28, 28));
        btnNegrito4.setPreferredSize(new Dimension(28, 28));
        btnNegrito4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNegrito4ActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnNegrito4);

        btnItalico4.setText("I");
        btnItalico4.setToolTipText("Itálico");
        btnItalico4.setMaximumSize(new Dimension(28, 28));
        btnItalico4.setMinimumSize(new Dimension(28, 28));
        btnItalico4.setPreferredSize(new Dimension(28, 28));
        btnItalico4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnItalico4ActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnItalico4);

        btnSublinhado4.setText("S");
        btnSublinhado4.setToolTipText("Sublinhado");
        btnSublinhado4.setMaximumSize(new Dimension(28, 28));
        btnSublinhado4.setMinimumSize(new Dimension(28, 28));
        btnSublinhado4.setPreferredSize(new Dimension(28, 28));
        btnSublinhado4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSublinhado4ActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnSublinhado4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolBarFormatacao5, gridBagConstraints);

        lblEmpresa2.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEmpresa2, gridBagConstraints);

        // The separators of this tab use the same rows as on the Título tab up to row 15; below
        // that every row is one lower.
        jSeparator14.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator14, gridBagConstraints);

        lblEndEmpresa4.setText("Endereço da Pessoa, caso Exista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEndEmpresa4, gridBagConstraints);

        jSeparator15.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator15, gridBagConstraints);

        // Heading in row 16, one row higher than its Título-tab position, because this tab leaves
        // no empty row after the separator in row 15.
        lblRecibo2.setText("Outros dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblRecibo2, gridBagConstraints);

        jSeparator16.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator16, gridBagConstraints);

        lblFormatacao2.setText("Formatação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblFormatacao2, gridBagConstraints);

        // Company data bar of the Complemento tab. It offers the same tokens as on the Título tab
        // and sends them to txtConteudo.
        toolbarDadosEmpresa1.setRollover(true);
        toolbarDadosEmpresa1.setToolTipText("Dados da Empresa");

        btnNomeEmpresa1.setText("Nome");
        btnNomeEmpresa1.setToolTipText("Nome da empresa");
        btnNomeEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnNomeEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomeEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnNomeEmpresa1);

        btnNomeFantasiaEmpresa1.setText("Nome Fantasia");
        btnNomeFantasiaEmpresa1.setToolTipText("Telefone da empresa");
        btnNomeFantasiaEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnNomeFantasiaEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomeFantasiaEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnNomeFantasiaEmpresa1);

        btnCNPJEmpresa1.setText("CNPJ");
        btnCNPJEmpresa1.setToolTipText("Fax da empresa");
        btnCNPJEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnCNPJEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCNPJEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnCNPJEmpresa1);

        btnInscEstadualEmpresa1.setText("Inscrição Estadual");
        btnInscEstadualEmpresa1.setToolTipText("Email da Empresa");
        btnInscEstadualEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnInscEstadualEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInscEstadualEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnInscEstadualEmpresa1);

        btnSiteEmpresa1.setText("Site");
        btnSiteEmpresa1.setToolTipText("Site da Empresa");
        btnSiteEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnSiteEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSiteEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnSiteEmpresa1);

        btnEmailEmpresa1.setText("Email");
        btnEmailEmpresa1.setFont(new Font("Tahoma", 1, 11));
        btnEmailEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailEmpresa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmailEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnEmailEmpresa1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolbarDadosEmpresa1, gridBagConstraints);

        // Unlike scroll1, this pane gets no preferred size and is added with fill BOTH and weights
        // of 1.0. The content editor therefore stretches to fill all the spare space of the tab.
        scroll2.setMaximumSize(new Dimension(800, 240));
        scroll2.setMinimumSize(new Dimension(800, 240));

        // The content editor sits inside scroll2 and scrolls when its text outgrows the visible
        // area.
        scroll2.setViewportView(txtConteudo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(scroll2, gridBagConstraints);

        // Person data bar of the Complemento tab, in row 8.
        toolbarDadosPessoa1.setRollover(true);
        toolbarDadosPessoa1.setToolTipText("Dados da Empresa");

        btnNomePessoa1.setText("Nome");
        btnNomePessoa1.setToolTipText("Nome da empresa");
        btnNomePessoa1.setFont(new Font("Tahoma", 1, 11));
        btnNomePessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomePessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnNomePessoa1);

        btnNomeFantasiaPessoa1.setText("Nome Fantasia");
        btnNomeFantasiaPessoa1.setToolTipText("Telefone da empresa");
        btnNomeFantasiaPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnNomeFantasiaPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNomeFantasiaPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnNomeFantasiaPessoa1);

        // Labelled CNPJ/CPF on this tab, but it inserts the same @cnpj pessoa@ token as the CNPJ
        // button of the person bar on the Título tab.
        btnCNPJPessoa1.setText("CNPJ/CPF");
        btnCNPJPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnCNPJPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCNPJPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnCNPJPessoa1);

        btnInscEstadualPessoa1.setText("Inscrição Estadual");
        btnInscEstadualPessoa1.setToolTipText("Email da Empresa");
        btnInscEstadualPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnInscEstadualPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInscEstadualPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnInscEstadualPessoa1);

        btnSitePessoa1.setText("Site");
        btnSitePessoa1.setToolTipText("Site da Empresa");
        btnSitePessoa1.setFont(new Font("Tahoma", 1, 11));
        btnSitePessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSitePessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnSitePessoa1);

        btnEmailPessoa1.setText("Email");
        btnEmailPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnEmailPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmailPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnEmailPessoa1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolbarDadosPessoa1, gridBagConstraints);

        // Person address bar of the Complemento tab, in row 11.
        toolbarEnderecoPessoa1.setRollover(true);
        toolbarEnderecoPessoa1.setToolTipText("Endereço da Empresa");

        btnCEPPessoa1.setText("CEP");
        btnCEPPessoa1.setToolTipText("CEP");
        btnCEPPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnCEPPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPEmpresa.putClientProperty("ACCESS", 1);
        btnCEPPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCEPPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnCEPPessoa1);

        btnLogradouroPessoa1.setText("Logradouro");
        btnLogradouroPessoa1.setToolTipText("Logradouro");
        btnLogradouroPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnLogradouroPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroEmpresa.putClientProperty("ACCESS", 1);
        btnLogradouroPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLogradouroPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnLogradouroPessoa1);

        btnBairroPessoa1.setText("Bairro");
        btnBairroPessoa1.setToolTipText("Bairro");
        btnBairroPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnBairroPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroEmpresa.putClientProperty("ACCESS", 1);
        btnBairroPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBairroPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnBairroPessoa1);

        btnCidadePessoa1.setText("Cidade");
        btnCidadePessoa1.setToolTipText("Cidade");
        btnCidadePessoa1.setFont(new Font("Tahoma", 1, 11));
        btnCidadeEmpresa.putClientProperty("ACCESS", 1);
        btnCidadePessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCidadePessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnCidadePessoa1);

        btnUFPessoa1.setText("UF");
        btnUFPessoa1.setToolTipText("UF");
        btnUFPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnUFPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFEmpresa.putClientProperty("ACCESS", 1);
        btnUFPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnUFPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnUFPessoa1);

        btnNumeroPessoa1.setText("Número");
        btnNumeroPessoa1.setToolTipText("Número");
        btnNumeroPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnNumeroPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroEmpresa.putClientProperty("ACCESS", 1);
        btnNumeroPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnNumeroPessoa1);

        btnComplementoPessoa1.setText("Complemento");
        btnComplementoPessoa1.setToolTipText("Complemento");
        btnComplementoPessoa1.setFont(new Font("Tahoma", 1, 11));
        btnComplementoEmpresa.putClientProperty("ACCESS", 1);
        btnComplementoPessoa1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnComplementoPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnComplementoPessoa1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolbarEnderecoPessoa1, gridBagConstraints);

        lblEndEmpresa5.setText("Dados da Pessoa, caso exista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEndEmpresa5, gridBagConstraints);

        jSeparator17.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator17, gridBagConstraints);

        lblEndEmpresa6.setText("Endereço da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEndEmpresa6, gridBagConstraints);

        jSeparator18.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator18, gridBagConstraints);

        // Título/Baixa bar of the Complemento tab, in row 14. Several labels are shortened, such
        // as "Vlr Titulo" and "Vlr Baixa", but the tokens they insert match those of the Título
        // tab.
        toolbarOutrosDados2.setToolTipText("Etiqueta");

        btnDataEmissaoTitulo1.setText("Data Emissão");
        btnDataEmissaoTitulo1.setFont(new Font("Tahoma", 1, 11));
        btnDataEmissaoTitulo1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataEmissaoTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnDataEmissaoTitulo1);

        btnDataVencimentoTitulo1.setText("Data Vencimento");
        btnDataVencimentoTitulo1.setFont(new Font("Tahoma", 1, 11));
        btnDataVencimentoTitulo1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataVencimentoTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnDataVencimentoTitulo1);

        btnValorTitulo1.setText("Vlr Titulo");
        btnValorTitulo1.setFont(new Font("Tahoma", 1, 11));
        btnValorTitulo1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorTitulo1);

        btnValorTituloExt1.setText("Vlr Titulo Ext");
        btnValorTituloExt1.setFont(new Font("Tahoma", 1, 11));
        btnValorTituloExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorTituloExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorTituloExt1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorTituloExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorTituloExt1);

        btnValorBaixaTitulo1.setText("Vlr Baixa");
        btnValorBaixaTitulo1.setFont(new Font("Tahoma", 1, 11));
        btnValorBaixaTitulo1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTitulo1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTitulo1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorBaixaTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorBaixaTitulo1);

        btnValorBaixaTituloExt1.setText("Vlr Baixa Ext");
        btnValorBaixaTituloExt1.setFont(new Font("Tahoma", 1, 11));
        btnValorBaixaTituloExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTituloExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTituloExt1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnValorBaixaTituloExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorBaixaTituloExt1);

        btnDataBaixaTitulo1.setText("Data Baixa");
        btnDataBaixaTitulo1.setFont(new Font("Tahoma", 1, 11));
        btnDataBaixaTitulo1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataBaixaTitulo1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataBaixaTitulo1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnDataBaixaTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnDataBaixaTitulo1);

        // Named btnIdTitulo2 rather than ending in 1, yet it is the Complemento counterpart of
        // btnIdTitulo and inserts @identificador titulo@ into txtConteudo.
        btnIdTitulo2.setText("Id. Título");
        btnIdTitulo2.setFont(new Font("Tahoma", 1, 11));
        btnIdTitulo2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnIdTitulo2.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnIdTitulo2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnIdTitulo2ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnIdTitulo2);

        btnFormaPagamento1.setText("Forma Pagamento");
        btnFormaPagamento1.setFont(new Font("Tahoma", 1, 11));
        btnFormaPagamento1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormaPagamento1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFormaPagamento1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFormaPagamento1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnFormaPagamento1);

        btnVrJuros1.setText("Vr Juros");
        btnVrJuros1.setFont(new Font("Tahoma", 1, 11));
        btnVrJuros1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJuros1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJuros1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnVrJuros1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnVrJuros1);

        btnVrJurosExt1.setText("Vr Juros Ext");
        btnVrJurosExt1.setFont(new Font("Tahoma", 1, 11));
        btnVrJurosExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJurosExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJurosExt1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnVrJurosExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnVrJurosExt1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(toolbarOutrosDados2, gridBagConstraints);

        lblRecibo3.setText("Título/Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(lblRecibo3, gridBagConstraints);

        jSeparator19.setPreferredSize(new Dimension(500, 2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator19, gridBagConstraints);

        // The second tab holds the content editor.
        jTabbedPane1.addTab("Complemento", jPanel2);

        // The tab pane starts at row 4 and spans 11 columns and 10 rows of the outer grid. With
        // fill BOTH and both weights at 1.0 it takes all spare space, and header rows 0 to 3 keep
        // their natural height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(jTabbedPane1, gridBagConstraints);
    }

    /**
     * Delegates so that the preview call and its error handling live in one method.
     */
    private void btnPreviewActionPerformed(ActionEvent evt) {
        previsualizarRecibo();
    }

    private void btnCEPEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@cep@", "");
    }

    private void btnLogradouroEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@logradouro@", "");
    }

    private void btnBairroEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@bairro@", "");
    }

    private void btnCidadeEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@cidade@", "");
    }

    private void btnUFEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@uf@", "");
    }

    private void btnNumeroEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@numero@", "");
    }

    private void btnComplementoEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@complemento@", "");
    }

    private void btnDataActionPerformed(ActionEvent evt) {
        putFormat("@data@", "");
    }

    private void btnHoraActionPerformed(ActionEvent evt) {
        putFormat("@hora@", "");
    }

    private void btnNumControleActionPerformed(ActionEvent evt) {
        putFormat("@numControle@", "");
    }

    private void btnValorActionPerformed(ActionEvent evt) {
        putFormat("@valor@", "");
    }

    private void btnValorExtActionPerformed(ActionEvent evt) {
        putFormat("@valorExt@", "");
    }

    private void btnAuxActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            TokensAuxFrame tokensAuxFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            tokensAuxFrame.setLocationRelativeTo(null);
            tokensAuxFrame.setVisible(true);
            if (!tokensAuxFrame.isIsCancel()) {
                putFormat("@" + tokensAuxFrame.getResult() + "@", "");
            }
        }
    }

    /**
     * Wraps the title selection in bold tags. For text "ab" with "b" selected (1..2), "<b>" goes
     * in at 1 and "</b>" at 2+3=5, giving "a<b>b</b>".
     */
    private void btnNegrito3ActionPerformed(ActionEvent evt) {
        putFormat("<b>", "</b>");
    }

    /**
     * With no selection the start equals the end, so an empty pair "<i></i>" is inserted at the
     * caret.
     */
    private void btnItalico3ActionPerformed(ActionEvent evt) {
        putFormat("<i>", "</i>");
    }

    /**
     * Each opening tag is 3 characters, so the closing tag goes at end + 3. A selection of 4..9
     * gets <u> at 4 and </u> at 12.
     */
    private void btnSublinhado3ActionPerformed(ActionEvent evt) {
        putFormat("<u>", "</u>");
    }

    private void btnNomeEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@nomeEmpresa@", "");
    }

    private void btnNomeFantasiaEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@nomeFantasia@", "");
    }

    private void btnCNPJEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@cnpj@", "");
    }

    private void btnInscEstadualEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@inscEstadual@", "");
    }

    private void btnSiteEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@site@", "");
    }

    private void btnEmailEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@email@", "");
    }

    private void btnNomePessoaActionPerformed(ActionEvent evt) {
        putFormat("@nome pessoa@", "");
    }

    private void btnNomeFantasiaPessoaActionPerformed(ActionEvent evt) {
        putFormat("@nome fantasia pessoa@", "");
    }

    private void btnCNPJPessoaActionPerformed(ActionEvent evt) {
        putFormat("@cnpj pessoa@", "");
    }

    private void btnInscEstadualPessoaActionPerformed(ActionEvent evt) {
        putFormat("@inscEstadual pessoa@", "");
    }

    private void btnSitePessoaActionPerformed(ActionEvent evt) {
        putFormat("@site pessoa@", "");
    }

    private void btnEmailPessoaActionPerformed(ActionEvent evt) {
        putFormat("@email pessoa@", "");
    }

    private void btnCEPPessoaActionPerformed(ActionEvent evt) {
        putFormat("@cep pessoa@", "");
    }

    private void btnLogradouroPessoaActionPerformed(ActionEvent evt) {
        putFormat("@logradouro pessoa@", "");
    }

    private void btnBairroPessoaActionPerformed(ActionEvent evt) {
        putFormat("@bairro pessoa@", "");
    }

    private void btnCidadePessoaActionPerformed(ActionEvent evt) {
        putFormat("@cidade pessoa@", "");
    }

    private void btnUFPessoaActionPerformed(ActionEvent evt) {
        putFormat("@uf pessoa@", "");
    }

    private void btnNumeroPessoaActionPerformed(ActionEvent evt) {
        putFormat("@numero pessoa@", "");
    }

    private void btnComplementoPessoaActionPerformed(ActionEvent evt) {
        putFormat("@complemento pessoa@", "");
    }

    private void btnCEPEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cep@", "");
    }

    private void btnLogradouroEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@logradouro@", "");
    }

    private void btnBairroEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@bairro@", "");
    }

    private void btnCidadeEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cidade@", "");
    }

    private void btnUFEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@uf@", "");
    }

    private void btnNumeroEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@numero@", "");
    }

    private void btnComplementoEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@complemento@", "");
    }

    private void btnData1ActionPerformed(ActionEvent evt) {
        putFormat2("@data@", "");
    }

    private void btnHora1ActionPerformed(ActionEvent evt) {
        putFormat2("@hora@", "");
    }

    private void btnNumControle1ActionPerformed(ActionEvent evt) {
        putFormat2("@numControle@", "");
    }

    private void btnValor1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor@", "");
    }

    private void btnValorExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@valorExt@", "");
    }

    /**
     * Same flow as btnAuxActionPerformed: checks the state, shows the chooser and wraps a
     * non-cancelled result in @. The only difference is that the token goes through putFormat2
     * into txtConteudo.
     */
    private void btnAux1ActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            TokensAuxFrame tokensAuxFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            tokensAuxFrame.setLocationRelativeTo(null);
            tokensAuxFrame.setVisible(true);
            if (!tokensAuxFrame.isIsCancel()) {
                putFormat2("@" + tokensAuxFrame.getResult() + "@", "");
            }
        }
    }

    /**
     * Wraps the content selection in <b> and </b>. A selection of 0..4 gets the closing tag at 7.
     */
    private void btnNegrito4ActionPerformed(ActionEvent evt) {
        putFormat2("<b>", "</b>");
    }

    /**
     * Wraps the content selection in italic tags. With an empty selection, an empty tag pair is
     * inserted at the caret.
     */
    private void btnItalico4ActionPerformed(ActionEvent evt) {
        putFormat2("<i>", "</i>");
    }

    /**
     * Wraps the content selection in underline tags, using the same end + 3 shift as the other tag
     * buttons.
     */
    private void btnSublinhado4ActionPerformed(ActionEvent evt) {
        putFormat2("<u>", "</u>");
    }

    private void btnNomeEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nomeEmpresa@", "");
    }

    private void btnNomeFantasiaEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nomeFantasia@", "");
    }

    private void btnCNPJEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cnpj@", "");
    }

    private void btnInscEstadualEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@inscEstadual@", "");
    }

    private void btnSiteEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@site@", "");
    }

    private void btnEmailEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@email@", "");
    }

    private void btnNomePessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nome pessoa@", "");
    }

    private void btnNomeFantasiaPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nome fantasia pessoa@", "");
    }

    private void btnCNPJPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cnpj pessoa@", "");
    }

    private void btnInscEstadualPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@inscEstadual pessoa@", "");
    }

    private void btnSitePessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@site pessoa@", "");
    }

    private void btnEmailPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@email pessoa@", "");
    }

    private void btnCEPPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cep pessoa@", "");
    }

    private void btnLogradouroPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@logradouro pessoa@", "");
    }

    private void btnBairroPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@bairro pessoa@", "");
    }

    private void btnCidadePessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cidade pessoa@", "");
    }

    private void btnUFPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@uf pessoa@", "");
    }

    private void btnNumeroPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@numero pessoa@", "");
    }

    private void btnComplementoPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@complemento pessoa@", "");
    }

    /**
     * From here the title and settlement handlers of both tabs alternate. Check each one's
     * putFormat or putFormat2 call to see which editor it writes to; this one targets the content.
     */
    private void btnDataEmissaoTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@data emissao titulo@", "");
    }

    private void btnDataVencimentoTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@data vencimento titulo@", "");
    }

    private void btnValorTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor titulo@", "");
    }

    private void btnValorBaixaTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor baixa titulo@", "");
    }

    private void btnDataBaixaTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@data baixa titulo@", "");
    }

    private void btnDataEmissaoTituloActionPerformed(ActionEvent evt) {
        putFormat("@data emissao titulo@", "");
    }

    private void btnDataVencimentoTituloActionPerformed(ActionEvent evt) {
        putFormat("@data vencimento titulo@", "");
    }

    private void btnValorTituloActionPerformed(ActionEvent evt) {
        putFormat("@valor titulo@", "");
    }

    private void btnValorBaixaTituloActionPerformed(ActionEvent evt) {
        putFormat("@valor baixa titulo@", "");
    }

    private void btnDataBaixaTituloActionPerformed(ActionEvent evt) {
        putFormat("@data baixa titulo@", "");
    }

    private void btnIdTitulo2ActionPerformed(ActionEvent evt) {
        putFormat2("@identificador titulo@", "");
    }

    private void btnIdTituloActionPerformed(ActionEvent evt) {
        putFormat("@identificador titulo@", "");
    }

    private void btnValorTituloExtActionPerformed(ActionEvent evt) {
        putFormat("@valor titulo ext@", "");
    }

    private void btnValorTituloExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor titulo ext@", "");
    }

    private void btnValorBaixaTituloExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor baixa ext@", "");
    }

    private void btnValorBaixaTituloExtActionPerformed(ActionEvent evt) {
        putFormat("@valor baixa ext@", "");
    }

    private void btnNumeroNotaActionPerformed(ActionEvent evt) {
        putFormat("@num da nota@", "");
    }

    private void btnFormaPagamentoActionPerformed(ActionEvent evt) {
        putFormat("@forma pagamento@", "");
    }

    private void btnVrJurosActionPerformed(ActionEvent evt) {
        putFormat("@juros@", "");
    }

    private void btnVrJurosExtActionPerformed(ActionEvent evt) {
        putFormat("@juros_ext@", "");
    }

    private void btnFormaPagamento1ActionPerformed(ActionEvent evt) {
        putFormat2("@forma pagamento@", "");
    }

    private void btnVrJuros1ActionPerformed(ActionEvent evt) {
        putFormat2("@juros@", "");
    }

    private void btnVrJurosExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@juros_ext@", "");
    }

    private void btnObservacaoActionPerformed(ActionEvent evt) {
        putFormat("@observacao@", "");
    }

    // Surrounds the current selection of the title text with the given markers
    protected void putFormat(String formatStart, String formatEnd) {
        // Does nothing while the body panel state is 0. The same test guards putFormat2 and both
        // Aux handlers.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {

            // Both ends are read before any insert, because inserting the start marker shifts
            // everything after it and would change the selection.
            int start = txtTitulo.getSelectionStart();
            int end = txtTitulo.getSelectionEnd();
            // A null start marker counts as length 0 when the end position is shifted.
            int formatStartLength = formatStart != null? formatStart.length() : 0;

            txtTitulo.insert(formatStart, start);
            // The end marker goes at end plus the start marker's length. For selection 2..5 and
            // "<b>", the start tag lands at 2 and "</b>" at 8, right after the selected text. An
            // empty end marker adds nothing, which is how the token buttons insert at a single
            // point.
            txtTitulo.insert(formatEnd, end + formatStartLength);

            // Setting the selection start back to the original position and returning focus to the
            // editor lets the user keep typing after a toolbar click.
            txtTitulo.setSelectionStart(start);
            txtTitulo.requestFocus();
        }
    }

    // Surrounds the current selection of the content text with the given markers
    protected void putFormat2(String formatStart, String formatEnd) {
        // Mirror of putFormat for txtConteudo. Any change to the marker arithmetic must be made in
        // both methods, or the two tabs will behave differently.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {

            int start = txtConteudo.getSelectionStart();
            int end = txtConteudo.getSelectionEnd();
            int formatStartLength = formatStart != null? formatStart.length() : 0;

            txtConteudo.insert(formatStart, start);
            // Same shift as in putFormat: an empty selection at 0 with "@data@" puts the token at
            // 0 and the empty end marker at 6.
            txtConteudo.insert(formatEnd, end + formatStartLength);

            txtConteudo.setSelectionStart(start);
            txtConteudo.requestFocus();
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Fills the widgets only when the current object and its identificador are both non-null.
        // Otherwise the widgets keep what they already showed.
        ModeloRecibo vo = (ModeloRecibo) currentObject;
        if (vo != null && vo.getIdentificador() != null) {
            txtIdentificador.setText(vo.getIdentificador().toString());
            txtDescricao.setText(vo.getDescricao());
            // new String(byte[]) decodes title and content with the platform default charset. This
            // matches the getBytes() calls in screenToCurrentObject, so a round trip on the same
            // platform gives back the same text.
            txtTitulo.setText(new String(vo.getTitulo()));
            txtConteudo.setText(new String(vo.getConteudo()));
            // The update timestamp is not displayed. It is kept in dataAtualizacao so that
            // screenToCurrentObject can copy it into the next object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Shows the company through its person's name, so a loaded record needs both a company
            // and a person for this line to succeed.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new ModeloRecibo instead of editing the old one, and replaces currentObject
        // with it at the end.
        ModeloRecibo vo = new ModeloRecibo();
        // A non-blank identifier marks an existing record. It is parsed with new Long, which
        // throws NumberFormatException on text like "12a", and the company comes from the previous
        // currentObject, which must therefore be a ModeloRecibo. A blank identifier means a new
        // record owned by the logged company.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(((ModeloRecibo) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased, so "recibo padrão" becomes "RECIBO PADRÃO".
            // Two descriptions that differ only in case end up identical when stored.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // getBytes() encodes both texts with the platform default charset, the counterpart of new
        // String(byte[]) in currentObjectToScreen.
        vo.setConteudo(txtConteudo.getText().getBytes());
        vo.setTitulo(txtTitulo.getText().getBytes());
        // Carries the loaded update timestamp forward; after clearScreen it is null.
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the ModeloRecibo DAO obtained from the DAOFactory singleton.
        return DAOFactory.getInstance().getModeloReciboDAO();
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        // Runs the inherited confirm and changes only its failure. If
        // ExceptionUtilities.findMessage finds the constraint name UNQ1_MODELO_RECIBO_DESCRICAO in
        // the exception, a new ExceptionService with a duplicate-description message replaces it.
        try {
            super.confirmAction();
            return;
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_RECIBO_DESCRICAO")) {
                throw new ExceptionService("Já existe um Modelo de Recibo cadastrado com esta descrição!");
            }
            // Any other ExceptionService is rethrown as it is, keeping its own message and cause.
            throw ex;
        }
    }    

    @Override
    public void clearScreen() {
        // The inherited clear runs first, so the defaults set below are not wiped by it.
        super.clearScreen();
        // Sets the defaults for a new record: today's date and the logged company's person name.
        // screenToCurrentObject assigns the same logged company when the identifier is blank.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Clearing the timestamp stops a new record from inheriting the update time of the record
        // shown before.
        dataAtualizacao = null;
    }

    @Override
    public Long getChavePrimaria() {
        // Returns null when there is no current object. A new record built from a blank identifier
        // field also yields null, because its identificador was never set.
        if (currentObject != null) {
            ModeloRecibo vo = (ModeloRecibo) currentObject;
            return vo.getIdentificador();
        }
        return null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        ModeloRecibo vo = (ModeloRecibo) currentObject;
        // Checks the description held in currentObject, not the text field, so the result reflects
        // the screen only after screenToCurrentObject has copied it.
        // TextValidation.validateRequired decides what counts as filled.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // On failure the user sees an error, the cursor moves to the description field and
            // false is returned. No other field is checked, so a record with empty title and
            // content passes.
            ContatoDialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    private void previsualizarRecibo() {
        try {
            // Passes the raw editor texts, tokens and tags included, so the preview reflects
            // unsaved edits.
            PreviewDocumentDinamic.previewRecibo(txtTitulo.getText(), txtConteudo.getText());
        } catch (Exception ex) {
            // Any Exception from the preview is logged with its class and stack trace and shown as
            // a generic dialog, so it does not propagate into the button's event handler.
            logger.error(ex.getClass(),ex);
            ContatoDialogsHelper.showError("Não foi possível previsualizar o recibo.");
        }
    }

    class ImpostoBtnActionPerformed implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            putFormat("@" + ((JButton) e.getSource()).getText() + "@", "");
        }
    }

    /**
     * Follows the same label-to-token rule as ImpostoBtnActionPerformed, but the token goes into
     * txtConteudo through putFormat2.
     */
    class ImpostoBtnActionPerformed2 implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            putFormat2("@" + ((JButton) e.getSource()).getText() + "@", "");

        }
    }

    class ImpostoExtBtnActionPerformed implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            putFormat("@" + ((JButton) e.getSource()).getText() + "Ext@", "");
        }
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the description, the one field that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }
}
