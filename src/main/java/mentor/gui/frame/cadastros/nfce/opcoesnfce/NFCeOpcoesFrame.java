/*
 * Edits the single NFC-e options record that belongs to the logged-in company's group, across six
 * tabs of fields, lookups, two user-group tables and cash-control flags. afterShow fills the
 * lookup combos from services and DAOs and fails with a FrameDependenceException when required
 * reference data is missing; it then loads the existing record by company group and shows it.
 * currentObjectToScreen copies a loaded NFCeOpcoes into the widgets. screenToCurrentObject builds
 * a fresh NFCeOpcoes from them, and isValidBeforeSave checks that object field by field. The
 * button handler adds or removes user groups in the cancellation and discount tables, skipping
 * groups already listed, and dataAtualizacao is the one value kept outside the widgets between
 * load and save.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce;

import com.google.common.base.Objects;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoCanc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoDesc;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFileChooser;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.GrupoEmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoCancelamentoNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoCancelamentoNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoDescontosNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoDescontosNFCeOpcoesTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Swing panel bound to NFCeOpcoes through the BasePanel hooks it overrides. It also acts as the
 * ActionListener for the four buttons that edit the two group tables.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so currentObjectToScreen stores
     * it here and screenToCurrentObject copies it into each new vo, which keeps it from being lost
     * on save; clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only by afterShow, to log a service failure before rethrowing it as a
     * FrameDependenceException.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Add and remove buttons of the cancellation and discount group tables. The constructor
     * registers this panel on all four, and actionPerformed tells them apart by event source.
     */
    private ContatoSearchButton btnPesquisarGrCancelamento;
    private ContatoSearchButton btnPesquisarGrDescontos;
    private ContatoDeleteButton btnRemoverGrCancelamento;
    private ContatoDeleteButton btnRemoverGrDescontos;
    private ContatoCheckBox chcGerarMovBancSuprSangria;
    private ContatoCheckBox chcGerarMovimentoFinanceiroCheques;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDifCaixa;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDinheiro;
    private ContatoCheckBox chcGerarTitulosDebitoCredito;
    private ContatoCheckBox chcModeloUsaNcm;
    private ContatoCheckBox chcModeloUsaProduto;
    private ContatoCheckBox chcModeloUsarCategoriaPessoa;
    private ContatoCheckBox chcUsarCodigoAuxiliarProduto;
    /**
     * Version and natureza combos get their models in afterShow from query results. Frete and the
     * four payment-preference combos get a CoreBaseDAO in the constructor and are filled by
     * updateComboBox.
     */
    private MentorComboBox cmbNaturezaOperacaoNFCe;
    private MentorComboBox cmbTipoFrete;
    private MentorComboBox cmbTipoPagPref1;
    private MentorComboBox cmbTipoPagPref2;
    private MentorComboBox cmbTipoPagPref3;
    private MentorComboBox cmbTipoPagPref4;
    private MentorComboBox cmbVersaoNFe;
    private ContatoFileChooser contatoFileChooser1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Each entity finder receives its DAO in the constructor. Certificate, e-mail server, e-mail
     * model and price table are required by isValidBeforeSave; the two observation finders are
     * optional.
     */
    private SearchEntityFrame pnlCertificado;
    private ContatoPanel pnlControleCaixa;
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlObservacaoGeralContrib;
    private SearchEntityFrame pnlObservacaoGeralFisco;
    private SearchEntityFrame pnlServidorEmail;
    private SearchEntityFrame pnlTabelaPrecosBase;
    /**
     * Rows are NFCeOpcoesGrupoCanc and NFCeOpcoesGrupoDesc objects once the constructor installs
     * the typed models; screenToCurrentObject reads them back with getObjects.
     */
    private ContatoTable tblGrupoCancelamentos;
    private ContatoTable tblGrupoDescontos;
    private ContatoTextField txtCodigoCSC;
    private DataCadastroTextField txtDataCadastro;
    private GrupoEmpresaTextField txtGrupoEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIdentificadorCSC;
    /**
     * Retry count and wait time in seconds for sending, read and written as short values through
     * setShort and getShort.
     */
    private ContatoShortTextField txtNrTentativasEnvio;
    private ContatoShortTextField txtTempoEsperaEnvio;
    private ContatoTextField txtURLBaseSefaz;
    private ContatoDoubleTextField txtValorAvisoSangria;

    /**
     * initComponents must run first, because every statement below uses fields that it assigns.
     */
    public NFCeOpcoesFrame() {
        initComponents();
        // Attaches each lookup to its DAO. The finders and combos do their own searching through
        // these DAOs, so this must be done before afterShow calls updateComboBox.
        pnlCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        pnlServidorEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOServidorEmail());
        pnlModeloEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloEmail());
        pnlTabelaPrecosBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        // All four preference combos share the same payment-type DAO, so each one offers the same
        // list of choices.
        cmbTipoPagPref1.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref2.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref3.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref4.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        // Both observation finders search the same ObjectObsDinamica DAO; only the field they are
        // written to in screenToCurrentObject differs.
        pnlObservacaoGeralFisco.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlObservacaoGeralContrib.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        // Installs the typed table and column models over the DefaultTableModel that
        // initComponents set. This must come after initComponents, otherwise that model would
        // overwrite the typed one and getObjects would not yield NFCeOpcoesGrupoCanc rows.
        tblGrupoCancelamentos.setModel(new GrupoCancelamentoNFCeOpcoesTableModel(null));
        tblGrupoCancelamentos.setColumnModel(new GrupoCancelamentoNFCeOpcoesColumnModel());
        tblGrupoCancelamentos.setReadWrite();
        // Same setup for the discount table, which holds NFCeOpcoesGrupoDesc rows.
        tblGrupoDescontos.setModel(new GrupoDescontosNFCeOpcoesTableModel(null));
        tblGrupoDescontos.setColumnModel(new GrupoDescontosNFCeOpcoesColumnModel());
        tblGrupoDescontos.setReadWrite();
        // Routes the four group-table buttons to actionPerformed; nothing else in this panel is
        // registered on this listener.
        btnPesquisarGrCancelamento.addActionListener(this);
        btnRemoverGrDescontos.addActionListener(this);
        btnPesquisarGrDescontos.addActionListener(this);
        btnRemoverGrCancelamento.addActionListener(this);
    }

    /**
     * Creates every widget and lays them out with GridBagLayout into six tabs. It only builds the
     * view; the constructor attaches DAOs and table models after it returns.
     */
    private void initComponents() {

        contatoFileChooser1 = new ContatoFileChooser();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbVersaoNFe = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbNaturezaOperacaoNFCe = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel3 = new ContatoLabel();
        cmbTipoFrete = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtGrupoEmpresa = new mentor.gui.components.swing.GrupoEmpresaTextField();
        pnlServidorEmail = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlModeloEmail = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtCodigoCSC = new ContatoTextField();
        txtIdentificadorCSC = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtURLBaseSefaz = new ContatoTextField();
        pnlCertificado = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlTabelaPrecosBase = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcUsarCodigoAuxiliarProduto = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        chcModeloUsaNcm = new ContatoCheckBox();
        chcModeloUsarCategoriaPessoa = new ContatoCheckBox();
        chcModeloUsaProduto = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        cmbTipoPagPref1 = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel9 = new ContatoLabel();
        cmbTipoPagPref3 = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbTipoPagPref4 = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel11 = new ContatoLabel();
        cmbTipoPagPref2 = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        pnlObservacaoGeralContrib = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlObservacaoGeralFisco = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel10 = new ContatoPanel();
        txtValorAvisoSangria = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtNrTentativasEnvio = new ContatoShortTextField();
        txtTempoEsperaEnvio = new ContatoShortTextField();
        contatoPanel5 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarGrCancelamento = new ContatoSearchButton();
        btnRemoverGrCancelamento = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoCancelamentos = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarGrDescontos = new ContatoSearchButton();
        btnRemoverGrDescontos = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblGrupoDescontos = new ContatoTable();
        pnlControleCaixa = new ContatoPanel();
        chcGerarMovBancSuprSangria = new ContatoCheckBox();
        chcGerarTitulosDebitoCredito = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroDinheiro = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroDifCaixa = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroCheques = new ContatoCheckBox();


        // The panel itself holds just the tab pane, which is added at the end with fill and
        // weights so that it takes all available space.
        setLayout(new GridBagLayout());

        // Dados tab: identifier, registration date and company group share row 1 in columns 0, 1
        // and 2. GridBagLayout gives a row with no component no height, so gaps in the gridy
        // values, such as rows 4 and 7 to 9, leave no blank space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        // Version label and combo sit in rows 2 and 3 under the identifier; getFirstFocus places
        // the cursor in this combo.
        contatoLabel2.setText("Versão NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbVersaoNFe, gridBagConstraints);

        // Natureza label and combo use rows 10 and 11. The combo's items come from afterShow, and
        // isValidBeforeSave accepts only a natureza whose document model code is 65.
        contatoLabel7.setText("Natureza Operação NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbNaturezaOperacaoNFCe, gridBagConstraints);

        contatoLabel3.setText("Tipo Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on the last row's combo absorb the spare space, so the fields above stay
        // packed toward the top-left corner instead of spreading out.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtGrupoEmpresa.setText("grupoEmpresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Horizontal weight on the column 2 field lets that column take the extra width in row 1.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // gridwidth 3 lets the e-mail finders span the identifier, date and group columns under
        // row 1.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(pnlServidorEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(pnlModeloEmail, gridBagConstraints);

        // Tab order on screen: Dados, Dados Fiscais, Preferências, Grupo Cancelamentos, Grupo
        // Descontos, Controle Caixa.
        contatoTabbedPane1.addTab("Dados", contatoPanel3);

        // Dados Fiscais tab: labels in even rows 10 to 14 and their inputs in the odd rows beneath
        // them, then the certificate, price table, auxiliary-code checkbox and model-search panel
        // below.
        contatoLabel5.setText("Código CSC - Informe apenas números, sem caracteres especiais.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtCodigoCSC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtIdentificadorCSC, gridBagConstraints);

        contatoLabel6.setText("Identificador CSC - Informe apenas números, sem caracteres especiais.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel4.setText("URL Base SEFAZ - Caso deixe em branco, será considerado a URL interna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtURLBaseSefaz, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        // Certificate finder in row 16 and price-table finder in row 18; nothing occupies row 17,
        // so no gap appears between them.
        contatoPanel2.add(pnlCertificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(pnlTabelaPrecosBase, gridBagConstraints);

        chcUsarCodigoAuxiliarProduto.setText("Usar Código Auxiliar Produto (Ao invés do identificador, será utilizado o código auxiliar)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcUsarCodigoAuxiliarProduto, gridBagConstraints);

        // Groups the three model-search flags in one titled box. Default constraints place the
        // checkboxes side by side in the order they are added.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Modelo Fiscal NFCe - Pesquisa"));

        chcModeloUsaNcm.setText("Usa NCM");
        contatoPanel1.add(chcModeloUsaNcm, new GridBagConstraints());

        chcModeloUsarCategoriaPessoa.setText("Usa Categoria Pessoa");
        contatoPanel1.add(chcModeloUsarCategoriaPessoa, new GridBagConstraints());

        chcModeloUsaProduto.setText("Usa Produto");
        contatoPanel1.add(chcModeloUsaProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // The weights on this last component keep the fiscal tab packed to the top-left.
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Fiscais", contatoPanel2);

        // Preferências tab: the labels and combos are added out of order, but gridy fixes the
        // screen order. Preference 1 is in rows 3 and 4, 2 in rows 5 and 6, 3 in rows 7 and 8, and
        // 4 in rows 9 and 10.
        contatoLabel8.setText("Tipo Pagamento Preferêncial 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref1, gridBagConstraints);

        contatoLabel9.setText("Tipo Pagamento Preferêncial 3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref3, gridBagConstraints);

        contatoLabel10.setText("Tipo Pagamento Preferêncial 4");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref4, gridBagConstraints);

        contatoLabel11.setText("Tipo Pagamento Preferêncial 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref2, gridBagConstraints);

        // The observation finders sit in rows 11 and 12 with titled borders. The fisco finder
        // carries the weights, so the space left over collects below it.
        pnlObservacaoGeralContrib.setBorder(BorderFactory.createTitledBorder("Observação Geral Contribuinte"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlObservacaoGeralContrib, gridBagConstraints);

        pnlObservacaoGeralFisco.setBorder(BorderFactory.createTitledBorder("Observação Geral Fisco"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlObservacaoGeralFisco, gridBagConstraints);

        // Sub-panel with the sangria warning value, send retry count and wait seconds. The inputs
        // sit in row 1, columns 0 to 2, under their labels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtValorAvisoSangria, gridBagConstraints);

        contatoLabel12.setText("Valor Aviso Sangria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Nr. Tentativas Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Tempo Espera entre Envios(Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel14, gridBagConstraints);

        txtNrTentativasEnvio.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio, gridBagConstraints);

        txtTempoEsperaEnvio.setText("contatoShortTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtTempoEsperaEnvio, gridBagConstraints);

        // The sub-panel is added to the preferences tab with default constraints, so it has no
        // fixed gridx or gridy of its own.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel10, gridBagConstraints);

        contatoTabbedPane1.addTab("Preferências", contatoPanel4);

        // Grupo Cancelamentos tab: the add and remove buttons sit in a strip above the scrolling
        // table, both inside contatoPanel8, which then fills the tab.
        contatoPanel9.add(btnPesquisarGrCancelamento, new GridBagConstraints());

        contatoPanel9.add(btnRemoverGrCancelamento, new GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new GridBagConstraints());

        // The constructor later installs GrupoCancelamentoNFCeOpcoesTableModel and its column
        // model over this model.
        tblGrupoCancelamentos.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));

        jScrollPane2.setViewportView(tblGrupoCancelamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Fill BOTH together with the weights lets the scroll pane, and the table in it, grow with
        // the tab while the button strip keeps its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Cancelamentos", contatoPanel5);

        // Grupo Descontos tab: same button-strip-over-table layout. Here the table's panel is
        // itself the tab, with no extra wrapper panel.
        contatoPanel7.add(btnPesquisarGrDescontos, new GridBagConstraints());

        contatoPanel7.add(btnRemoverGrDescontos, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        // The constructor later installs GrupoDescontosNFCeOpcoesTableModel and its column model
        // over this model.
        tblGrupoDescontos.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));

        jScrollPane1.setViewportView(tblGrupoDescontos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Descontos", contatoPanel6);

        // Controle Caixa tab: the five generation flags are stacked in column 0, rows 1 to 4 and
        // 6, each anchored to the north-west with a 7-pixel left inset.
        chcGerarMovBancSuprSangria.setText("Gerar Transferencia Conta Valores ao sincronizar Sangrias e Suprimentos de Caixa e Vendas a vista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovBancSuprSangria, gridBagConstraints);

        chcGerarTitulosDebitoCredito.setText("Gerar Títulos para movimentações de cartão de débito/crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarTitulosDebitoCredito, gridBagConstraints);

        chcGerarMovimentoFinanceiroDinheiro.setText("Gerar Movimento Financeiro Dinheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroDinheiro, gridBagConstraints);

        chcGerarMovimentoFinanceiroDifCaixa.setText("Gerar Movimento Financeiro Diferença de Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroDifCaixa, gridBagConstraints);

        chcGerarMovimentoFinanceiroCheques.setText("Gerar Movimento Financeiro Cheques ao realizar a sincronização das NFCe's");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Full weights on the last checkbox take all the spare space, which pins the whole stack
        // of flags to the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroCheques, gridBagConstraints);

        contatoTabbedPane1.addTab("Controle Caixa", pnlControleCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Copies a loaded vo into the widgets. With no current object, for example when afterShow
     * found no record for the group, it returns without touching the screen.
     */
    @Override
    public void currentObjectToScreen() {
        NFCeOpcoes vo = (NFCeOpcoes) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtGrupoEmpresa.setGrupoEmpresa(vo.getGrupoEmpresa());
            // Selecting in these combos depends on afterShow having filled their models first;
            // callCurrentObjectToScreen runs only after that.
            cmbNaturezaOperacaoNFCe.setSelectedItem(vo.getNaturezaOperacaoNFCe());
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
            chcModeloUsaNcm.setSelectedFlag(vo.getUsarPesqNcm());
            chcModeloUsaProduto.setSelectedFlag(vo.getUsarPesqProduto());
            chcModeloUsarCategoriaPessoa.setSelectedFlag(vo.getUsarPesqCategoria());
            chcUsarCodigoAuxiliarProduto.setSelectedFlag(vo.getUsarCodAuxiliar());
            pnlCertificado.setAndShowCurrentObject(vo.getConfiguracaoCertificado());
            pnlServidorEmail.setAndShowCurrentObject(vo.getServidorEmail());
            pnlModeloEmail.setAndShowCurrentObject(vo.getModeloEmail());
            pnlTabelaPrecosBase.setAndShowCurrentObject(vo.getTabelaPrecoBase());
            // Kept in the field because no widget shows it; screenToCurrentObject writes it back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            txtIdentificadorCSC.setText(vo.getIdentificadorCSCContrib());
            txtCodigoCSC.setText(vo.getCodigoCSCContrib());
            txtURLBaseSefaz.setText(vo.getUrlBaseSefaz());
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            cmbTipoPagPref1.setSelectedItem(vo.getPreferencial1());
            cmbTipoPagPref2.setSelectedItem(vo.getPreferencial2());
            cmbTipoPagPref3.setSelectedItem(vo.getPreferencial3());
            cmbTipoPagPref4.setSelectedItem(vo.getPreferencial4());
            txtValorAvisoSangria.setDouble(vo.getValorAvisoSangria());
            pnlObservacaoGeralFisco.setAndShowCurrentObject(vo.getObsFisco());
            pnlObservacaoGeralContrib.setAndShowCurrentObject(vo.getObsContribuinte());
            // Loads the vo's group lists into the two tables using their typed models.
            tblGrupoCancelamentos.addRows(vo.getGruposCancNFCe(), false);
            tblGrupoDescontos.addRows(vo.getGruposDescNFCe(), false);
            // Both send settings go through short-valued fields, matching the getShort calls used
            // on save.
            txtTempoEsperaEnvio.setShort(vo.getTimeoutErroEnvio());
            txtNrTentativasEnvio.setShort(vo.getTentativasEnvio());
            // The five cash-control flags map one to one to the vo's generation settings; the same
            // pairing is reversed in screenToCurrentObject.
            chcGerarMovBancSuprSangria.setSelectedFlag(vo.getGerarMovBancarioSangriaSuprimento());
            chcGerarTitulosDebitoCredito.setSelectedFlag(vo.getGerarTitulosDebitoCredito());
            chcGerarMovimentoFinanceiroDinheiro.setSelectedFlag(vo.getGerarMovBancarioDinheiro());
            chcGerarMovimentoFinanceiroDifCaixa.setSelectedFlag(vo.getGerarMovBancarioDiferencaCaixa());
            chcGerarMovimentoFinanceiroCheques.setSelectedFlag(vo.getGerarMovBancarioCheque());
        }
    }

    /**
     * Builds a new NFCeOpcoes instead of updating the loaded one, so every persisted value must be
     * copied here; any field left out would reach the saved object unset. The result replaces
     * currentObject, which isValidBeforeSave then reads.
     */
    @Override
    public void screenToCurrentObject() {
        NFCeOpcoes vo = new NFCeOpcoes();
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlCertificado.getCurrentObject());
        vo.setServidorEmail((ServidorEmail) pnlServidorEmail.getCurrentObject());
        vo.setModeloEmail((ModeloEmail) pnlModeloEmail.getCurrentObject());
        // Puts back the timestamp stored by currentObjectToScreen, since no widget holds it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setGrupoEmpresa(txtGrupoEmpresa.getGrupoEmpresa());
        // Carries the loaded identifier into the new vo, together with the company group read from
        // its own field.
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setNaturezaOperacaoNFCe((NaturezaOperacao) cmbNaturezaOperacaoNFCe.getSelectedItem());
        vo.setUsarCodAuxiliar(chcUsarCodigoAuxiliarProduto.isSelectedFlag());
        vo.setUsarPesqCategoria(chcModeloUsarCategoriaPessoa.isSelectedFlag());
        vo.setUsarPesqNcm(chcModeloUsaNcm.isSelectedFlag());
        vo.setUsarPesqProduto(chcModeloUsaProduto.isSelectedFlag());
        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setIdentificadorCSCContrib(txtIdentificadorCSC.getText());
        vo.setCodigoCSCContrib(txtCodigoCSC.getText());
        vo.setUrlBaseSefaz(txtURLBaseSefaz.getText());
        vo.setTabelaPrecoBase((TabelaPrecoBase) pnlTabelaPrecosBase.getCurrentObject());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setPreferencial1((TipoPagamentoNFe) cmbTipoPagPref1.getSelectedItem());
        vo.setPreferencial2((TipoPagamentoNFe) cmbTipoPagPref2.getSelectedItem());
        vo.setPreferencial3((TipoPagamentoNFe) cmbTipoPagPref3.getSelectedItem());
        vo.setPreferencial4((TipoPagamentoNFe) cmbTipoPagPref4.getSelectedItem());
        vo.setValorAvisoSangria(txtValorAvisoSangria.getDouble());
        // Each row's back-reference is set to this new vo, so rows that were loaded with the
        // earlier vo now point at the object that replaces it. The same is done for the discount
        // rows below.
        vo.setGruposCancNFCe(tblGrupoCancelamentos.getObjects());
        vo.getGruposCancNFCe().forEach(i -> i.setNfceOpcoes(vo));
        vo.setGruposDescNFCe(tblGrupoDescontos.getObjects());
        vo.getGruposDescNFCe().forEach(i -> i.setNfceOpcoes(vo));
        vo.setObsFisco((ObjectObsDinamica) pnlObservacaoGeralFisco.getCurrentObject());
        vo.setObsContribuinte((ObjectObsDinamica) pnlObservacaoGeralContrib.getCurrentObject());
        // Wait seconds and retry count come back as short values from their text fields.
        vo.setTimeoutErroEnvio(txtTempoEsperaEnvio.getShort());
        vo.setTentativasEnvio(txtNrTentativasEnvio.getShort());
        vo.setGerarMovBancarioCheque(chcGerarMovimentoFinanceiroCheques.isSelectedFlag());
        vo.setGerarMovBancarioDiferencaCaixa(chcGerarMovimentoFinanceiroDifCaixa.isSelectedFlag());
        vo.setGerarMovBancarioDinheiro(chcGerarMovimentoFinanceiroDinheiro.isSelectedFlag());
        vo.setGerarMovBancarioSangriaSuprimento(chcGerarMovBancSuprSangria.isSelectedFlag());
        vo.setGerarTitulosDebitoCredito(chcGerarTitulosDebitoCredito.isSelectedFlag());
        // From here on the base panel and isValidBeforeSave see this freshly built object.
        currentObject = vo;
    }

    /**
     * Single DAO used both by the base panel and by getOpcoes to find the group's record.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONFCeOpcoes();
    }

    /**
     * Starts editing at the NFC-e version combo, the first field that isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        cmbVersaoNFe.requestFocus();
    }

    /**
     * Checks currentObject, as built by screenToCurrentObject, in a fixed order and stops at the
     * first failure. It shows one message, moves focus to the widget concerned and returns false.
     * The required checks on version and natureza come before the later checks that dereference
     * those values.
     */
    @Override
    public boolean isValidBeforeSave() {
        NFCeOpcoes vo = (NFCeOpcoes) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getVersaoNFe());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Versão NFe é obrigatório.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNaturezaOperacaoNFCe());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Natureza Operaca\u00e7\u00e3o NFCe é obrigatório.");
            cmbNaturezaOperacaoNFCe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo Frete é obrigatório.");
            cmbTipoFrete.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getConfiguracaoCertificado());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Configuração Certificado é obrigatório.");
            pnlCertificado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServidorEmail());
        if (!retValue) {
            DialogsHelper.showInfo("Servidor de email é obrigatório.");
            pnlServidorEmail.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloEmail());
        if (!retValue) {
            DialogsHelper.showInfo("Modelo de email é obrigatório.");
            pnlModeloEmail.requestFocus();
            return false;
        }
        // Accepts only a natureza whose document model code equals 65, ignoring case; for example,
        // a code of 55 ends validation here. Reached only after validateRequired has accepted the
        // natureza above.
        if (!vo.getNaturezaOperacaoNFCe().getModeloDocFiscal().getCodigo().equalsIgnoreCase("65")) {
            DialogsHelper.showInfo("O sistema suporta até o momento somente modelo 65.");
            cmbNaturezaOperacaoNFCe.requestFocus();
            return false;
        }

        // Parses the version code as a number. A code of 4.00 gives 4.0 and passes, while 3.10
        // gives 3.1, which is below 4.0 and fails. A code that does not parse as a number throws
        // NumberFormatException out of this method.
        if (new Double(vo.getVersaoNFe().getCodigo()) < 4.0) {
            DialogsHelper.showInfo("Informe uma versão superior a 4.0, conforme seu estado.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        // Checks that the two CSC values are present; their content is not inspected here.
        retValue = TextValidation.validateRequired(vo.getCodigoCSCContrib());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Código CSC é obrigatório.");
            txtCodigoCSC.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIdentificadorCSCContrib());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Identificador CSC é obrigatório.");
            txtIdentificadorCSC.requestFocus();
            return false;
        }
        // Price table is the last required field. When it passes, retValue is true and the vo may
        // be saved.
        retValue = TextValidation.validateRequired(vo.getTabelaPrecoBase());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tabela de Preços é obrigatório.");
            pnlTabelaPrecosBase.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Loads reference data and then the record. Each failure becomes a FrameDependenceException so
     * the panel does not open with empty lookups. The order matters: the combos must hold their
     * items before callCurrentObjectToScreen selects values in them.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            // ExceptionNotFound here means no frete types exist, so the message asks for them to
            // be registered first.
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de Frete.");
        }


        // The four preference combos share one try block, so the first failure skips the rest and
        // aborts opening.
        try {
            cmbTipoPagPref1.updateComboBox();
            cmbTipoPagPref2.updateComboBox();
            cmbTipoPagPref3.updateComboBox();
            cmbTipoPagPref4.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos Pagamento da NFe." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de Pagamento NFe.");
        }


        List aux;
        try {
            // Asks the NFe version service to run the named operation for active versions; the
            // result is cast to a raw List and used as combo items.
            aux = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(), "pesquisarVersoesNFeAtivas");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }

        // A null or empty list stops the panel, because a version is required on save. Otherwise
        // the combo model is built from the list's array copy.
        if ((aux == null) || (aux.isEmpty())) {
            throw new FrameDependenceException("Nenhuma Versão da NFe cadastrada. Entre em contato com o suporte técnico!");
        } else {
            cmbVersaoNFe.setModel(new DefaultComboBoxModel(aux.toArray()));
        }


        try {
            // Loads every natureza with no filter on document model; the model 65 rule is applied
            // only when saving.
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if ((aux == null) || (aux.isEmpty())) {
            throw new FrameDependenceException("Nenhuma Natureza Operação cadastrada. Entre em contato com o suporte técnico!");
        } else {
            cmbNaturezaOperacaoNFCe.setModel(new DefaultComboBoxModel(aux.toArray()));
        }
        try {
            // getOpcoes returns null when the group has no record yet, in which case the screen
            // stays empty and newAction will allow creating one.
            setCurrentObject(getOpcoes());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Opção cadastrada." + ex.getMessage());
        }
        callCurrentObjectToScreen();
    }

    /**
     * Refuses to start a new record when the logged-in company's group already has one, so this
     * panel allows at most one options record per group.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = getOpcoes();
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    /**
     * Looks up the options record by the company group of the logged-in company, expecting at most
     * one match. Both afterShow and newAction depend on this query.
     */
    private Object getOpcoes() throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(getDAO(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
    }

    /**
     * Dispatches on event source among the four group-table buttons. The remove buttons delete
     * whatever rows are selected in their table; events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarGrCancelamento)) {
            addGrCancelamentos();
        } else if (e.getSource().equals(btnPesquisarGrDescontos)) {
            addGrDescontos();
        } else if (e.getSource().equals(btnRemoverGrCancelamento)) {
            tblGrupoCancelamentos.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnRemoverGrDescontos)) {
            tblGrupoDescontos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Lets the user pick user groups and adds one cancellation row for each group not already in
     * the table. For example, if the table has groups A and B and the user picks B and C, only a
     * row for C is added.
     */
    private void addGrCancelamentos() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoCanc> canc = tblGrupoCancelamentos.getObjects();
        for (Grupo grupo : grupos) {
            // Guava's Objects.equal is null-safe and otherwise defers to Grupo.equals, so whether
            // a group counts as already present depends on how Grupo defines equality.
            Optional<NFCeOpcoesGrupoCanc> found = canc.stream().filter(i -> Objects.equal(grupo, i.getGrupoUsuarios())).findFirst();
            if (!found.isPresent()) {
                NFCeOpcoesGrupoCanc aux = new NFCeOpcoesGrupoCanc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoCancelamentos.addRow(aux);
            }
        }
    }

    /**
     * Same flow as addGrCancelamentos, but it creates NFCeOpcoesGrupoDesc rows in the discount
     * table.
     */
    private void addGrDescontos() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoDesc> canc = tblGrupoDescontos.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoDesc> found = canc.stream().filter(i -> Objects.equal(grupo, i.getGrupoUsuarios())).findFirst();
            if (!found.isPresent()) {
                NFCeOpcoesGrupoDesc aux = new NFCeOpcoesGrupoDesc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoDescontos.addRow(aux);
            }
        }
    }

    /**
     * Lets the base panel clear the widgets, then drops the timestamp that only this field holds,
     * so it cannot be carried into the next object built by screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }
}
