/*
 * Swing form panel for creating and editing a Defensivo record: product, chemical data, the MAPA
 * registration number and packaging, and seven yes/no EPI flags. Data moves in two directions.
 * currentObjectToScreen copies a loaded Defensivo into the widgets, and screenToCurrentObject
 * builds a fresh Defensivo from them and stores it as currentObject. isValidBeforeSave and
 * confirmAction both read currentObject, so the object must be rebuilt from the screen first for
 * their checks and the save to reflect what the user typed. The fields produto, empresa and
 * dataAtualizacao hold state that has no editable widget and carry it between the loaded record
 * and the rebuilt one. The product comes from a code typed into txtProduto or from a finder
 * dialog, and editAction and newAction lock or unlock those two controls.
 */
package mentor.gui.frame.cadastros.agronegocio.defensivos.cadastrodefensivos;

import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Acts as the panel for Defensivo records: BasePanel supplies currentObject and the screen life
 * cycle, and Edit and New add the editAction and newAction hooks that switch product selection off
 * and on.
 */
public class DefensivoFrame extends BasePanel implements Edit, New{

    /**
     * Company of the record as it was loaded. screenToCurrentObject reuses it only when the
     * identifier is positive; new records take the logged company instead.
     */
    private Empresa empresa;
    /**
     * Update timestamp of the loaded record. No widget shows it: it is copied unchanged into each
     * rebuilt Defensivo and set to null by clearScreen, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Product currently chosen. It is set by a typed-code lookup, by the finder or by a loaded
     * record. Null means none, which isValidBeforeSave rejects.
     */
    private Produto produto;

   /**
    * Receives the exceptions raised by the product lookup in txtProdutoFocus, after the user has
    * seen the error dialog.
    */
   Logger logger = Logger.getLogger(DefensivoFrame.class);

    /**
     * Seven groups, one per EPI item. initComponents adds exactly one Sim and one Não radio button
     * to each group.
     */
    private ContatoButtonGroup buttonGroupAvental;
    private ContatoButtonGroup buttonGroupBota;
    private ContatoButtonGroup buttonGroupChapeu;
    private ContatoButtonGroup buttonGroupLuvas;
    private ContatoButtonGroup buttonGroupMacacao;
    private ContatoButtonGroup buttonGroupMascara;
    private ContatoButtonGroup buttonGroupOculos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel pnlMapa;
    private ContatoRadioButton rdbNaoAvental;
    private ContatoRadioButton rdbNaoBota;
    private ContatoRadioButton rdbNaoChapeu;
    private ContatoRadioButton rdbNaoLuvas;
    private ContatoRadioButton rdbNaoMacaco;
    private ContatoRadioButton rdbNaoMascara;
    private ContatoRadioButton rdbNaoOculos;
    private ContatoRadioButton rdbSimAvental;
    private ContatoRadioButton rdbSimBota;
    private ContatoRadioButton rdbSimChapeu;
    private ContatoRadioButton rdbSimLuvas;
    private ContatoRadioButton rdbSimMacacao;
    private ContatoRadioButton rdbSimMascara;
    private ContatoRadioButton rdbSimOculos;
    private ContatoTextField txtAntidoto;
    private ContatoTextField txtClasseToxicologica;
    private ContatoTextField txtConcentracao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoProduto;
    private ContatoTextField txtEmbalagem;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFormulacao;
    private ContatoTextField txtGrupoQuimica;
    /**
     * Read-only. It is filled only from a loaded record, and its value decides in
     * screenToCurrentObject whether the record counts as existing.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNrMapa;
    /**
     * The Pesquisar button. Its action opens the product finder rather than looking up the typed
     * code.
     */
    private ContatoButton txtPesquisarProduto;
    private ContatoTextField txtProduto;

    /**
     * initFields must run after initComponents, because it configures txtNrMapa and txtEmbalagem,
     * which initComponents creates.
     */
    public DefensivoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the form on a GridBagLayout. Row 0 holds the identifier label. Row 1 holds the
     * identifier, registration date and company. Row 2 holds the product panel and row 3 the MAPA
     * panel. Rows 4 to 13 hold label and field pairs, and rows 14 and 15 hold the seven EPI
     * panels. The order of the add calls does not matter, because each component gets explicit
     * grid coordinates.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupAvental = new contato.swing.ContatoButtonGroup();
        buttonGroupBota = new contato.swing.ContatoButtonGroup();
        buttonGroupChapeu = new contato.swing.ContatoButtonGroup();
        buttonGroupMacacao = new contato.swing.ContatoButtonGroup();
        buttonGroupMascara = new contato.swing.ContatoButtonGroup();
        buttonGroupOculos = new contato.swing.ContatoButtonGroup();
        buttonGroupLuvas = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        txtDescricaoProduto = new contato.swing.ContatoTextField();
        txtPesquisarProduto = new contato.swing.ContatoButton();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtProduto = new contato.swing.ContatoTextField();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtGrupoQuimica = new contato.swing.ContatoTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtAntidoto = new contato.swing.ContatoTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtConcentracao = new contato.swing.ContatoTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtClasseToxicologica = new contato.swing.ContatoTextField();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtFormulacao = new contato.swing.ContatoTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbSimAvental = new contato.swing.ContatoRadioButton();
        rdbNaoAvental = new contato.swing.ContatoRadioButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbSimBota = new contato.swing.ContatoRadioButton();
        rdbNaoBota = new contato.swing.ContatoRadioButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbSimChapeu = new contato.swing.ContatoRadioButton();
        rdbNaoChapeu = new contato.swing.ContatoRadioButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbSimMacacao = new contato.swing.ContatoRadioButton();
        rdbNaoMacaco = new contato.swing.ContatoRadioButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbSimMascara = new contato.swing.ContatoRadioButton();
        rdbNaoMascara = new contato.swing.ContatoRadioButton();
        contatoPanel7 = new contato.swing.ContatoPanel();
        rdbSimOculos = new contato.swing.ContatoRadioButton();
        rdbNaoOculos = new contato.swing.ContatoRadioButton();
        contatoPanel8 = new contato.swing.ContatoPanel();
        rdbSimLuvas = new contato.swing.ContatoRadioButton();
        rdbNaoLuvas = new contato.swing.ContatoRadioButton();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        pnlMapa = new contato.swing.ContatoPanel();
        txtNrMapa = new contato.swing.ContatoTextField();
        txtEmbalagem = new contato.swing.ContatoTextField();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setMinimumSize(new java.awt.Dimension(500, 38));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(500, 38));
        // Read-only. The product name gets here only through produtoToScreem.
        txtDescricaoProduto.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoProduto, gridBagConstraints);

        txtPesquisarProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        txtPesquisarProduto.setText("Pesquisar");
        txtPesquisarProduto.setMinimumSize(new java.awt.Dimension(110, 18));
        txtPesquisarProduto.setPreferredSize(new java.awt.Dimension(110, 18));
        // Routes the click through txtProdutoFocus with a null code, which is the signal to open
        // the finder instead of looking up a typed code.
        txtPesquisarProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtPesquisarProdutoActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Inside contatoPanel1 only this button has weight, so any extra space in that panel goes
        // to its cell and the code field and description stay packed at the left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPesquisarProduto, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel8.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtProduto.setMinimumSize(new java.awt.Dimension(100, 18));
        txtProduto.setPreferredSize(new java.awt.Dimension(100, 18));
        // Leaving the product code field triggers a lookup of whatever text it holds. A blank
        // field triggers nothing, as txtProdutoFocus shows.
        txtProduto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        contatoPanel1.add(txtProduto, gridBagConstraints);

        // The product sub-panel spans 20 columns in row 2, wide enough to cover every column used
        // by the rows below it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Read-only, like the date and company fields: the user never edits these three, and the
        // code fills them.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Grupo Quimico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The sizes passed to FixedLengthDocument differ by field: 30 here, 40 for antidote,
        // concentration and formulation, and 6 for toxicological class.
        txtGrupoQuimica.setDocument(new FixedLengthDocument(30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtGrupoQuimica, gridBagConstraints);

        contatoLabel4.setText("Antidoto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtAntidoto.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtAntidoto, gridBagConstraints);

        contatoLabel5.setText("Concentração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtConcentracao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtConcentracao, gridBagConstraints);

        contatoLabel6.setText("Classe Toxicológica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        txtClasseToxicologica.setDocument(new FixedLengthDocument(6));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtClasseToxicologica, gridBagConstraints);

        contatoLabel7.setText("Formulação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtFormulacao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtFormulacao, gridBagConstraints);

        // Each EPI item is a small titled panel holding its Sim and Não buttons. The panels sit in
        // row 14 at columns 0 to 3 and in row 15 at columns 0 to 2, all with the same fixed
        // minimum and preferred size.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Avental?"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupAvental.add(rdbSimAvental);
        rdbSimAvental.setText("Sim");
        contatoPanel2.add(rdbSimAvental, new java.awt.GridBagConstraints());

        buttonGroupAvental.add(rdbNaoAvental);
        rdbNaoAvental.setText("Não");
        contatoPanel2.add(rdbNaoAvental, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Bota?"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupBota.add(rdbSimBota);
        rdbSimBota.setText("Sim");
        contatoPanel3.add(rdbSimBota, new java.awt.GridBagConstraints());

        buttonGroupBota.add(rdbNaoBota);
        rdbNaoBota.setText("Não");
        contatoPanel3.add(rdbNaoBota, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Chapeu?"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupChapeu.add(rdbSimChapeu);
        rdbSimChapeu.setText("Sim");
        contatoPanel4.add(rdbSimChapeu, new java.awt.GridBagConstraints());

        buttonGroupChapeu.add(rdbNaoChapeu);
        rdbNaoChapeu.setText("Não");
        contatoPanel4.add(rdbNaoChapeu, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Macacao?"));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupMacacao.add(rdbSimMacacao);
        rdbSimMacacao.setText("Sim");
        contatoPanel5.add(rdbSimMacacao, new java.awt.GridBagConstraints());

        buttonGroupMacacao.add(rdbNaoMacaco);
        rdbNaoMacaco.setText("Não");
        contatoPanel5.add(rdbNaoMacaco, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Mascara?"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupMascara.add(rdbSimMascara);
        rdbSimMascara.setText("Sim");
        contatoPanel6.add(rdbSimMascara, new java.awt.GridBagConstraints());

        buttonGroupMascara.add(rdbNaoMascara);
        rdbNaoMascara.setText("Não");
        contatoPanel6.add(rdbNaoMascara, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Oculos\n?"));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupOculos.add(rdbSimOculos);
        rdbSimOculos.setText("Sim");
        contatoPanel7.add(rdbSimOculos, new java.awt.GridBagConstraints());

        buttonGroupOculos.add(rdbNaoOculos);
        rdbNaoOculos.setText("Não");
        contatoPanel7.add(rdbNaoOculos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Epi Luvas?"));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(110, 40));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(110, 43));
        buttonGroupLuvas.add(rdbSimLuvas);
        rdbSimLuvas.setText("Sim");
        contatoPanel8.add(rdbSimLuvas, new java.awt.GridBagConstraints());

        buttonGroupLuvas.add(rdbNaoLuvas);
        rdbNaoLuvas.setText("Não");
        contatoPanel8.add(rdbNaoLuvas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only this component carries vertical weight at the top level, so extra height goes to
        // row 15. With every component anchored NORTHWEST, the form stays at the top of the panel.
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        // Read-only. clearScreen sets it to the current date for a new record, and
        // currentObjectToScreen sets it from a loaded one.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Read-only. It shows the logged company's name after clearScreen, or the loaded record's
        // company name after currentObjectToScreen.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMapa.add(txtNrMapa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMapa.add(txtEmbalagem, gridBagConstraints);

        contatoLabel9.setText("Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlMapa.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("NR. registro MAPA");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlMapa.add(contatoLabel10, gridBagConstraints);

        // The MAPA panel spans five columns in row 3. Its bottom inset of 5 separates it from the
        // chemical fields below.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(pnlMapa, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Null is deliberate here: txtProdutoFocus treats a null code as a request to open the finder.
     */
    private void txtPesquisarProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtPesquisarProdutoActionPerformed
        txtProdutoFocus(null);
    }//GEN-LAST:event_txtPesquisarProdutoActionPerformed

    /**
     * Passes the raw text, which may be blank. A blank code is neither looked up nor sent to the
     * finder.
     */
    private void txtProdutoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoFocusLost
        txtProdutoFocus(txtProduto.getText());
    }//GEN-LAST:event_txtProdutoFocusLost

    /**
     * Three cases by argument. Non-blank text is looked up with ProdutoUtilities.findProduto and
     * shown. Null opens the finder. Blank but non-null text, such as "  " (trimmed length 0), does
     * nothing at all and leaves the current product untouched. Each failed lookup clears the
     * product and both text fields before showing its own message, so an invalid code never stays
     * next to an old description.
     */
    private void txtProdutoFocus(String id){
        if(id!=null && id.trim().length()>0){
            try {
                setProduto(ProdutoUtilities.findProduto(id));
                // The product is stored first, because produtoToScreem reads the field rather than
                // taking an argument.
                produtoToScreem();
            } catch (ProdutoNotFoundException ex) {
                clearProduto();
                ContatoDialogsHelper.showError("Produto Inexistente!");
                logger.error(ex.getClass(), ex);
            } catch (ExceptionService ex) {
                clearProduto();
                ContatoDialogsHelper.showError("Produto Invalido!");
                logger.error(ex.getClass(), ex);
            } catch (ProdutoNotActiveException ex) {
                clearProduto();
                ContatoDialogsHelper.showError("Produto Inativo!");
                logger.error(ex.getClass(), ex);
            }
        }else if(id==null){
            // The finder result is stored as is. If it is null, produtoToScreem falls into its
            // else branch and clears the product fields.
            setProduto((Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO()));
            produtoToScreem();
        }
    }

    /**
     * Fills the code and description from the produto field. When the billing option
     * UsarCodigoAuxProduto equals 1, the code field shows the auxiliary code, falling back to the
     * identifier if that code is null or blank. Example: option 1 with auxiliary code "" and
     * identifier 25 shows "25". When the option is null or any other value, the identifier is
     * always shown. A null produto clears everything.
     */
    public void produtoToScreem() {
        if (produto != null) {
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                    && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto().shortValue() == 1) {
                // Set first, then overwritten by the identifier on the next line when the
                // auxiliary code is null or blank.
                txtProduto.setText(produto.getCodigoAuxiliar());
                if (produto.getCodigoAuxiliar() == null || produto.getCodigoAuxiliar().trim().length() == 0) {
                    txtProduto.setText(produto.getIdentificador().toString());
                }
            } else {
                txtProduto.setText(produto.getIdentificador().toString());
            }
            // The description follows the product name whichever code is shown.
            txtDescricaoProduto.setText(produto.getNome());
        } else {
            clearProduto();
        }
    }

    /**
     * Clears both text fields and the stored product together, so the screen never shows a code
     * without a matching product.
     */
    private void clearProduto() {
        txtProduto.clear();
        txtDescricaoProduto.clear();
        setProduto(null);
    }


    /**
     * Does nothing when currentObject is null. Otherwise it copies each stored value into its
     * widget and keeps the company, product and update time in fields for the later rebuild. It
     * reads empresa.getPessoa() and each EPI flag with no null check, so it expects a loaded
     * record to carry all of them.
     */
    @Override
    public void currentObjectToScreen() {
        if(currentObject!=null){
            Defensivo vo = (Defensivo) currentObject;
            if(vo.getIdentificador()!=null)
                txtIdentificador.setLong(vo.getIdentificador());
            // The company is kept in a field, not only shown, because screenToCurrentObject puts
            // it back into the rebuilt record for existing records.
            empresa = vo.getEmpresa();
            txtEmpresa.setText(empresa.getPessoa().getNome());
            txtAntidoto.setText(vo.getAntidoto());
            txtClasseToxicologica.setText(vo.getClasseToxicologica());
            txtConcentracao.setText(vo.getConcentracao());
            txtFormulacao.setText(vo.getFormulacao());
            txtGrupoQuimica.setText(vo.getGrupoQuimico());
            // Assigns the field directly and then reuses produtoToScreem, so a loaded product
            // shows its code under the same auxiliary-code rule as a looked-up one.
            produto = vo.getProduto();
            produtoToScreem();
            // Kept so the rebuilt Defensivo keeps the same update time, since no widget holds it.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtNrMapa.setText(vo.getNumeroRegMAPA());
            txtEmbalagem.setText(vo.getEmbalagem());
            // Flag 0 selects Não and 1 selects Sim. Any other value leaves that pair's selection
            // as it was. The same mapping repeats for each of the seven items below.
            if(vo.getEpiAvental().shortValue()==0)
                rdbNaoAvental.setSelected(true);
            else if(vo.getEpiAvental().shortValue()==1)
                rdbSimAvental.setSelected(true);
            if(vo.getEpiBota().shortValue()==0)
                rdbNaoBota.setSelected(true);
            else if(vo.getEpiBota().shortValue()==1)
                rdbSimBota.setSelected(true);
            if(vo.getEpiChapeu().shortValue()==0)
                rdbNaoChapeu.setSelected(true);
            else if(vo.getEpiChapeu().shortValue()==1)
                rdbSimChapeu.setSelected(true);
            if(vo.getEpiLuvas().shortValue()==0)
                rdbNaoLuvas.setSelected(true);
            else if(vo.getEpiLuvas().shortValue()==1)
                rdbSimLuvas.setSelected(true);
            if(vo.getEpiMacacao().shortValue()==0)
                rdbNaoMacaco.setSelected(true);
            else if(vo.getEpiMacacao().shortValue()==1)
                rdbSimMacacao.setSelected(true);
            if(vo.getEpiMascara().shortValue()==0)
                rdbNaoMascara.setSelected(true);
            else if(vo.getEpiMascara().shortValue()==1)
                rdbSimMascara.setSelected(true);
            if(vo.getEpiOculos().shortValue()==0)
                rdbNaoOculos.setSelected(true);
            else if(vo.getEpiOculos().shortValue()==1)
                rdbSimOculos.setSelected(true);
        }
    }

    /**
     * Always builds a new Defensivo rather than changing the loaded one. Every value has to come
     * from the widgets or from the fields kept by currentObjectToScreen, or it is lost.
     */
    @Override
    public void screenToCurrentObject() {
        Defensivo vo = new Defensivo();
        // A positive identifier marks a record read from storage, and that record keeps the
        // company it was loaded with. A new record, with no identifier or one of zero or less,
        // takes the logged company.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Text values are copied as typed, untrimmed. isValidBeforeSave trims only to test for
        // blanks, so surrounding spaces are saved.
        vo.setAntidoto(txtAntidoto.getText());
        vo.setClasseToxicologica(txtClasseToxicologica.getText());
        vo.setConcentracao(txtConcentracao.getText());
        vo.setFormulacao(txtFormulacao.getText());
        vo.setGrupoQuimico(txtGrupoQuimica.getText());
        // The product comes from the produto field, not from txtProduto's text. A code typed
        // without a completed lookup therefore does not change the saved product.
        vo.setProduto(getProduto());
        // Carries the loaded update time through, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setNumeroRegMAPA(txtNrMapa.getText());
        vo.setEmbalagem(txtEmbalagem.getText());
        // Each flag is 0 when Não is selected and 1 when Sim is selected. If neither button of a
        // pair is selected, no setter runs and the flag keeps whatever a new Defensivo starts
        // with. isValidBeforeSave rejects the flag if that is null.
        if(rdbNaoAvental.isSelected())
            vo.setEpiAvental((short)0);
        else if(rdbSimAvental.isSelected())
            vo.setEpiAvental((short)1);
        if(rdbNaoBota.isSelected())
            vo.setEpiBota((short)0);
        else if(rdbSimBota.isSelected())
            vo.setEpiBota((short)1);
        if(rdbNaoChapeu.isSelected())
            vo.setEpiChapeu((short)0);
        else if(rdbSimChapeu.isSelected())
            vo.setEpiChapeu((short)1);
        if(rdbNaoLuvas.isSelected())
            vo.setEpiLuvas((short)0);
        else if(rdbSimLuvas.isSelected())
            vo.setEpiLuvas((short)1);
        if(rdbNaoMacaco.isSelected())
            vo.setEpiMacacao((short)0);
        else if(rdbSimMacacao.isSelected())
            vo.setEpiMacacao((short)1);
        if(rdbNaoMascara.isSelected())
            vo.setEpiMascara((short)0);
        else if(rdbSimMascara.isSelected())
            vo.setEpiMascara((short)1);
        if(rdbNaoOculos.isSelected())
            vo.setEpiOculos((short)0);
        else if(rdbSimOculos.isSelected())
            vo.setEpiOculos((short)1);
        // Replaces currentObject, so any reference to the previously loaded object no longer
        // reflects the screen.
        currentObject = vo;
    }

    /**
     * Gives both MAPA panel fields 10 columns. initComponents sets no size on them.
     */
    private void initFields(){
        txtNrMapa.setColuns(10);
        txtEmbalagem.setColuns(10);
    }

    /**
     * Supplies the DAO for Defensivo records from the core DAO factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODefensivo();
    }

    /**
     * New and edited records both start with focus on the product code field.
     */
    @Override
    public void getFirstFocus() {
        txtProduto.requestFocus();
    }

    /**
     * Checks currentObject in a fixed order: antidote, packaging, MAPA number, concentration,
     * toxicological class, formulation, chemical group, product, then the seven EPI flags. It
     * stops at the first failure, shows that field's message and focuses its widget, so only one
     * problem is reported per attempt. Example: with both antidote and packaging blank, only the
     * antidote message appears. Text counts as missing when it is null or only whitespace, since "
     * " trims to length 0.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        Defensivo vo = (Defensivo) currentObject;
        // A null currentObject fails with no message and no focus change.
        if (vo == null) {
            return false;
        }
        value = vo.getAntidoto() != null && vo.getAntidoto().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Antidoto e Obrigatorio");
            txtAntidoto.requestFocus();
            return false;
        }
        value = vo.getEmbalagem() != null && vo.getEmbalagem().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Embalagem é Obrigatório!");
            txtEmbalagem.requestFocus();
            return false;
        }
        value = vo.getNumeroRegMAPA() != null && vo.getNumeroRegMAPA().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Número MAPA é Obrigatórrio!");
            txtNrMapa.requestFocus();
            return false;
        }
        value = vo.getConcentracao() != null && vo.getConcentracao().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Concentracao e Obrigatorio");
            txtConcentracao.requestFocus();
            return false;
        }
        value = vo.getClasseToxicologica() != null && vo.getClasseToxicologica().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Classe Toxicologica e Obrigatorio");
            txtClasseToxicologica.requestFocus();
            return false;
        }
        value = vo.getFormulacao() != null && vo.getFormulacao().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Formulacao e Obrigatorio");
            txtFormulacao.requestFocus();
            return false;
        }
        value = vo.getGrupoQuimico() != null && vo.getGrupoQuimico().trim().length() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Grupo quimico e Obrigatorio");
            txtGrupoQuimica.requestFocus();
            return false;
        }
        // The product is only tested for presence. Whether it is active was checked when it was
        // looked up.
        value = vo.getProduto() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Produto e Obrigatorio");
            txtProduto.requestFocus();
            return false;
        }
        // For each missing EPI flag, focus goes to that item's Não button.
        value = vo.getEpiAvental() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Avental e Obrigatorio");
            rdbNaoAvental.requestFocus();
            return false;
        }
        value = vo.getEpiBota() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Bota e Obrigatorio");
            rdbNaoBota.requestFocus();
            return false;
        }
        value = vo.getEpiChapeu() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Chapeu e Obrigatorio");
            rdbNaoChapeu.requestFocus();
            return false;
        }
        value = vo.getEpiLuvas()!= null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Luvas e Obrigatorio");
            rdbNaoLuvas.requestFocus();
            return false;
        }
        value = vo.getEpiMacacao()!= null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Macacao e Obrigatorio");
            rdbNaoMacaco.requestFocus();
            return false;
        }
        value = vo.getEpiMascara()!= null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Mascara e Obrigatorio");
            rdbNaoMascara.requestFocus();
            return false;
        }
        value = vo.getEpiOculos()!= null;
        if (!value) {
            ContatoDialogsHelper.showError("O campo Epi Oculos e Obrigatorio");
            rdbNaoOculos.requestFocus();
            return false;
        }
        // Reached only when every check passed, so this returns true.
        return value;
    }

    /**
     * After the base class clears the screen, it prepares a new record. The registration date
     * becomes the current date and the company field shows the logged company. The two fields that
     * have no widget are reset here, so a new record cannot inherit them from the previous one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        // Set directly, not through clearProduto, so the product text fields depend on
        // super.clearScreen for clearing.
        produto = null;
    }

    /**
     * Sends currentObject to the Defensivo service under the attribute key "Defensivo" with the
     * operation "salvarDefensivo". The returned object becomes currentObject. On failure, two
     * constraint names found in the exception's messages become readable errors: UNQ1_DEFENSIVO
     * reports a repeated MAPA number and UNQ2_DEFENSIVO a repeated product. Any other
     * ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            Defensivo vo = (Defensivo) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("Defensivo", vo);
            // currentObject is replaced only after a successful call, so on failure it still holds
            // the object built from the screen.
            currentObject = ServiceFactory.getServiceDefensivo().execute(r, "salvarDefensivo");
        } catch (ExceptionService ex) {

            // UNQ1_DEFENSIVO is tested first. If both names appear, the MAPA message wins.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_DEFENSIVO")) {
                throw new ExceptionService("Já existe um Defensivo cadastrado com este Numero Mapa.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_DEFENSIVO")) {
                throw new ExceptionService("Já existe um Defensivo cadastrado com este Produto.");
            }
            // Reached only when neither constraint name matched, and it keeps the original
            // exception and its message.
            throw ex;
        }
    }


    /**
     * When editing an existing record, the product can no longer be changed by typing a code or by
     * the finder.
     */
    @Override
    public void editAction() throws ExceptionService {
        desabilitarProduto();
    }

    /**
     * Both the code field and the Pesquisar button are disabled, so neither path to
     * txtProdutoFocus stays open.
     */
    private void desabilitarProduto(){
        txtProduto.setEnabled(false);
        txtPesquisarProduto.setEnabled(false);
    }

    private void habilitarProduto(){
        txtProduto.setEnabled(true);
        txtPesquisarProduto.setEnabled(true);
    }

    /**
     * Undoes the lock set by editAction, so a new record can choose a product again.
     */
    @Override
    public void newAction() throws ExceptionService {
        habilitarProduto();
    }

    /**
     * screenToCurrentObject reads the product through this getter.
     */
    public Produto getProduto() {
        return produto;
    }

    /**
     * Only stores the value. Callers that need the screen updated call produtoToScreem afterwards,
     * as txtProdutoFocus does.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

}
