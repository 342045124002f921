/*
 * Builds a batch of installment titles for one person, or for each active person of a group, lists
 * them in a table and stores them as a GeracaoTitulos record. Pressing the generate button copies
 * the screen into a fresh GeracaoTitulos, validates it and appends one Titulo per installment,
 * each with one gerencial entry. For a group with a cooperative event it also builds one
 * LancamentoEventoCooperado per person. On save the titles are read back from the table, linked to
 * the record and given an accounting lot, and after the base save their gerencial history is
 * rewritten through TituloService. Editing is refused, while delete and the value-refresh option
 * go through the GeracaoTitulos service.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.AtualizarValoresFrame;
import mentor.gui.frame.financeiro.titulo.popup.TituloPopup;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancEventoCooperadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancEventoCooperadoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Works with the base frame through its hooks: AfterShow loads the combos, New sets the defaults,
 * Edit is refused and OptionMenuClass offers the value refresh. It also listens itself for the
 * generate button and for item changes in the document-type and additional-entry combos.
 */
public class GeracaoTitulosFrame extends BasePanel implements AfterShow, Edit, ActionListener, New, OptionMenuClass, ItemListener {

    static Logger logger = Logger.getLogger(GeracaoTitulosFrame.class);

    /**
     * Timestamp of the loaded record, kept outside the widgets so that screenToCurrentObject can
     * copy it into the new GeracaoTitulos it builds; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnGerarTitulos;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    /**
     * Its flag is copied into the record and also read directly into every generated title.
     */
    private ContatoCheckBox chcAntecipado;
    /**
     * Selecting an event brings back the cooperative tab and makes group generation build
     * cooperative entries; afterShow fills this combo and hides it when there are no events.
     */
    private ContatoComboBox cmbEventoCooperado;
    /**
     * Its choices come from the selected document type, and it is enabled only when that type
     * requires additional entries.
     */
    private ContatoComboBox cmbLancAdicional;
    /**
     * Filled with TipoDoc entities in afterShow; changing the selection reloads cmbLancAdicional
     * and resets the history panel.
     */
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoLabel contatoLabel1;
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
    private ContatoButtonGroup groupVariarDatas;
    private ContatoLabel jLabel18;

    private ContatoLabel jLabel22;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblEventoCooperado;
    private ContatoLabel lblLancAdicional;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlGeral;
    private ContatoPanel pnlGerarSobreDias;
    private SearchEntityFrame pnlGrupoPessoa;
    /**
     * Its final history text is what gerarLancamentosTitulos writes into each accounting entry
     * when the record is saved.
     */
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoPanel pnlLancCooperado;
    private ContatoPanel pnlPesquisas;
    private SearchEntityFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlRadios;
    private ContatoPanel pnlTipoDocObservacao;
    private ContatoPanel pnlTipoTitulo;
    private ContatoPanel pnlTitulo;
    private ContatoPanel pnlValor;
    private ContatoPanel pnlVariarDatas;
    private ContatoRadioButton rdbFiltrarGrupoPessoa;
    private ContatoRadioButton rdbFiltrarPessoa;
    private ContatoRadioButton rdbGerarDatasFixas;
    private ContatoRadioButton rdbGerarSobNrParc;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbVariarDataCompVenc;
    private ContatoRadioButton rdbVariarDataEmisCompVenc;
    /**
     * Tabs on the left: Geral, Lanc. Contabil and Lançamento Cooperado; liberarPainelCooperado
     * inserts the last one at index 1 or removes it.
     */
    private ContatoTabbedPane tabbed;
    /**
     * Holds the LancamentoEventoCooperado rows built by group generation or loaded with a record;
     * screenToCurrentObject copies them into the record.
     */
    private ContatoTable tblLancCooperado;
    /**
     * Holds the Titulo rows and is the only source screenToCurrentObject reads titles from, so
     * generated rows reach the record only through this table.
     */
    private ContatoTable tblTitulosGerados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Added to each title's value but not to the value of its gerencial entry.
     */
    private ContatoDoubleTextField txtJurosEmbutidos;
    /**
     * Days between installments; disabled and cleared while fixed dates are chosen, and required
     * by validarDadosBasicos only when the generation type is not 1.
     */
    private ContatoIntegerTextField txtNrDiasParcelas;
    private ContatoIntegerTextField txtNrParcelas;
    private ContatoTextField txtObservacao;
    /**
     * Read directly during generation to set each title's monthly rate and daily interest;
     * tipoTituloSelected may prefill it.
     */
    private ContatoDoubleTextField txtPercentualJuros;
    private ContatoDoubleTextField txtPercentualMulta;
    private ContatoDoubleTextField txtValor;
    private ContatoDateTextField txtVencimentoInicial;

    /**
     * The order matters: initComponents creates every widget, initTable then swaps the placeholder
     * table models for the real ones, and initFields attaches DAOs and listeners to widgets that
     * must already exist.
     */
    public GeracaoTitulosFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Creates and lays out the widgets with GridBagLayout; the only behaviour attached here is the
     * anonymous listeners that forward to the handler methods further down.
     */
    private void initComponents() {
        this.contatoButtonGroup1 = new ContatoButtonGroup();
        this.contatoButtonGroup2 = new ContatoButtonGroup();
        this.contatoButtonGroup3 = new ContatoButtonGroup();
        this.contatoButtonGroup4 = new ContatoButtonGroup();
        this.groupVariarDatas = new ContatoButtonGroup();
        this.txtIdentificador = new IdentificadorTextField();
        this.txtDataCadastro = new DataCadastroTextField();
        this.txtEmpresa = new EmpresaTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.tabbed = new ContatoTabbedPane();
        this.contatoPanel3 = new ContatoPanel();
        this.pnlGeral = new ContatoPanel();
        this.pnlValor = new ContatoPanel();
        this.jLabel5 = new ContatoLabel();
        this.txtDataEmissao = new ContatoDateTextField();
        this.jLabel6 = new ContatoLabel();
        this.txtDataCompetencia = new ContatoDateTextField();
        this.pnlGerarSobreDias = new ContatoPanel();
        this.rdbGerarSobNrParc = new ContatoRadioButton();
        this.rdbGerarDatasFixas = new ContatoRadioButton();
        this.txtNrDiasParcelas = new ContatoIntegerTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.pnlVariarDatas = new ContatoPanel();
        this.rdbVariarDataEmisCompVenc = new ContatoRadioButton();
        this.rdbVariarDataCompVenc = new ContatoRadioButton();
        this.txtVencimentoInicial = new ContatoDateTextField();
        this.jLabel7 = new ContatoLabel();
        this.txtDataLimiteDesconto = new ContatoDateTextField();
        this.jLabel8 = new ContatoLabel();
        this.contatoPanel5 = new ContatoPanel();
        this.txtDesconto = new ContatoDoubleTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.txtValor = new ContatoDoubleTextField();
        this.jLabel18 = new ContatoLabel();
        this.txtNrParcelas = new ContatoIntegerTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.txtPercentualJuros = new ContatoDoubleTextField();
        this.contatoLabel6 = new ContatoLabel();
        this.txtPercentualMulta = new ContatoDoubleTextField();
        this.contatoLabel9 = new ContatoLabel();
        this.txtJurosEmbutidos = new ContatoDoubleTextField();
        this.contatoLabel8 = new ContatoLabel();
        this.pnlPesquisas = new ContatoPanel();
        this.pnlPessoa = new SearchEntityFrame();
        this.pnlCentroCusto = new CentroCustoSearchFrame();
        this.pnlPlanoConta = new PlanoContaSearchFrame();
        this.pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        this.contatoLabel7 = new ContatoLabel();
        this.cmbTipoDocFinaceiro = new ContatoComboBox();
        this.pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        this.pnlGrupoPessoa = new SearchEntityFrame();
        this.contatoPanel2 = new ContatoPanel();
        this.rdbFiltrarPessoa = new ContatoRadioButton();
        this.rdbFiltrarGrupoPessoa = new ContatoRadioButton();
        this.cmbEventoCooperado = new ContatoComboBox();
        this.lblEventoCooperado = new ContatoLabel();
        this.pnlTipoDocObservacao = new ContatoPanel();
        this.jLabel22 = new ContatoLabel();
        this.txtObservacao = new ContatoTextField();
        this.pnlRadios = new ContatoPanel();
        this.pnlTitulo = new ContatoPanel();
        this.rdbRealizado = new ContatoRadioButton();
        this.rdbProvisionado = new ContatoRadioButton();
        this.pnlTipoTitulo = new ContatoPanel();
        this.rdbPagamento = new ContatoRadioButton();
        this.rdbRecebimento = new ContatoRadioButton();
        this.chcAntecipado = new ContatoCheckBox();
        this.contatoLabel4 = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.contatoPanel1 = new ContatoPanel();
        this.btnPesquisar = new ContatoSearchButton();
        this.btnRemover = new ContatoDeleteButton();
        this.btnGerarTitulos = new ContatoButton();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        this.tblTitulosGerados = new ContatoTable();
        this.contatoPanel4 = new ContatoPanel();
        this.cmbLancAdicional = new ContatoComboBox();
        this.lblLancAdicional = new ContatoLabel();
        this.pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        this.pnlLancCooperado = new ContatoPanel();
        this.jScrollPane2 = new javax.swing.JScrollPane();
        this.tblLancCooperado = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(this.txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(this.txtEmpresa, gridBagConstraints);

        this.contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(this.contatoLabel3, gridBagConstraints);

        // Tabs sit on the left edge; Geral, Lanc. Contabil and Lançamento Cooperado are added in
        // that order further down.
        this.tabbed.setTabPlacement(javax.swing.SwingConstants.LEFT);

        this.pnlValor.setMaximumSize(new java.awt.Dimension(200, 200));
        this.pnlValor.setMinimumSize(new java.awt.Dimension(600, 150));
        this.pnlValor.setPreferredSize(new java.awt.Dimension(600, 150));

        this.jLabel5.setText("Data Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlValor.add(this.jLabel5, gridBagConstraints);

        this.txtDataEmissao.setToolTipText("Data Emissão do Título");
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        // Leaving the emission field runs setarDataVencimento, which copies the emission date into
        // an empty initial due date.
        this.txtDataEmissao.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlValor.add(this.txtDataEmissao, gridBagConstraints);

        this.jLabel6.setText("Data Limite Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.jLabel6, gridBagConstraints);

        this.txtDataCompetencia.setToolTipText("Data Emissão do Título");
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.txtDataCompetencia, gridBagConstraints);

        this.pnlGerarSobreDias.setMinimumSize(new java.awt.Dimension(350, 110));
        this.pnlGerarSobreDias.setPreferredSize(new java.awt.Dimension(350, 110));

        // Group 3 makes the two generation modes exclusive; each radio's handler enables or
        // disables the days-between field.
        this.contatoButtonGroup3.add(this.rdbGerarSobNrParc);
        this.rdbGerarSobNrParc.setText("Gerar sob Nr dias entre parcelas");
        this.rdbGerarSobNrParc.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGerarSobNrParcActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        this.pnlGerarSobreDias.add(this.rdbGerarSobNrParc, gridBagConstraints);

        this.contatoButtonGroup3.add(this.rdbGerarDatasFixas);
        this.rdbGerarDatasFixas.setText("Gerar Sobre datas Fixas");
        this.rdbGerarDatasFixas.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGerarDatasFixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        this.pnlGerarSobreDias.add(this.rdbGerarDatasFixas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        this.pnlGerarSobreDias.add(this.txtNrDiasParcelas, gridBagConstraints);

        this.contatoLabel2.setText("Nr.Dias entre Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        this.pnlGerarSobreDias.add(this.contatoLabel2, gridBagConstraints);

        this.pnlVariarDatas.setBorder(javax.swing.BorderFactory.createTitledBorder("Variação de Datas"));

        // These two radios share groupVariarDatas; when neither is selected, screenToCurrentObject
        // stores 0 and the title builders keep emission and competence fixed.
        this.groupVariarDatas.add(this.rdbVariarDataEmisCompVenc);
        this.rdbVariarDataEmisCompVenc.setText("Variar Vencimento / Data Emissão / Competência");
        this.pnlVariarDatas.add(this.rdbVariarDataEmisCompVenc, new java.awt.GridBagConstraints());

        this.groupVariarDatas.add(this.rdbVariarDataCompVenc);
        this.rdbVariarDataCompVenc.setText("Variar Data Vencimento / Competência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.pnlVariarDatas.add(this.rdbVariarDataCompVenc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        this.pnlGerarSobreDias.add(this.pnlVariarDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.pnlGerarSobreDias, gridBagConstraints);

        this.txtVencimentoInicial.setToolTipText("Data Emissão do Título");
        this.txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.txtVencimentoInicial, gridBagConstraints);

        this.jLabel7.setText("Data Comp.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.jLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.txtDataLimiteDesconto, gridBagConstraints);

        this.jLabel8.setText("Vencimento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlValor.add(this.jLabel8, gridBagConstraints);

        this.txtDesconto.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.contatoPanel5.add(this.txtDesconto, gridBagConstraints);

        this.contatoLabel5.setText("Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.contatoPanel5.add(this.contatoLabel5, gridBagConstraints);

        this.txtValor.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.contatoPanel5.add(this.txtValor, gridBagConstraints);

        this.jLabel18.setText("Vlr Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.contatoPanel5.add(this.jLabel18, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtNrParcelas, gridBagConstraints);

        this.contatoLabel1.setText("Nr. Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel1, gridBagConstraints);

        this.txtPercentualJuros.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtPercentualJuros, gridBagConstraints);

        this.contatoLabel6.setText("Perc. Juros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtPercentualMulta, gridBagConstraints);

        this.contatoLabel9.setText("Perc. Multa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel9, gridBagConstraints);

        this.txtJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        this.contatoPanel5.add(this.txtJurosEmbutidos, gridBagConstraints);

        this.contatoLabel8.setText("Juros Embutidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        this.contatoPanel5.add(this.contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        this.pnlValor.add(this.contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlGeral.add(this.pnlValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlPesquisas.add(this.pnlPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        this.pnlPesquisas.add(this.pnlPlanoContaGerencial, gridBagConstraints);

        this.contatoLabel7.setText("Tipo de Documento Financeiro");
        this.contatoLabel7.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.contatoLabel7, gridBagConstraints);

        this.cmbTipoDocFinaceiro.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbTipoDocFinaceiro.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        this.pnlPesquisas.add(this.cmbTipoDocFinaceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        this.pnlPesquisas.add(this.pnlCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.pnlGrupoPessoa, gridBagConstraints);

        this.contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtrar por:"));

        // Group 4 picks between the person filter and the group filter; both handlers hide the
        // unused search panel and clear its selection.
        this.contatoButtonGroup4.add(this.rdbFiltrarPessoa);
        this.rdbFiltrarPessoa.setText("Pessoa");
        this.rdbFiltrarPessoa.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFiltrarPessoaActionPerformed(evt);
            }
        });
        this.contatoPanel2.add(this.rdbFiltrarPessoa, new java.awt.GridBagConstraints());

        this.contatoButtonGroup4.add(this.rdbFiltrarGrupoPessoa);
        this.rdbFiltrarGrupoPessoa.setText("Grupo de Pessoas");
        this.rdbFiltrarGrupoPessoa.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFiltrarGrupoPessoaActionPerformed(evt);
            }
        });
        this.contatoPanel2.add(this.rdbFiltrarGrupoPessoa, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlPesquisas.add(this.contatoPanel2, gridBagConstraints);

        this.cmbEventoCooperado.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbEventoCooperado.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.cmbEventoCooperado, gridBagConstraints);

        this.lblEventoCooperado.setText("Evento Cooperado");
        this.lblEventoCooperado.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlPesquisas.add(this.lblEventoCooperado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlGeral.add(this.pnlPesquisas, gridBagConstraints);

        this.jLabel22.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlTipoDocObservacao.add(this.jLabel22, gridBagConstraints);

        this.txtObservacao.setToolTipText("Observações do Título");
        this.txtObservacao.setMinimumSize(new java.awt.Dimension(500, 18));
        this.txtObservacao.setPreferredSize(new java.awt.Dimension(500, 18));
        this.txtObservacao.putClientProperty("ACCESS", 1);
        this.txtObservacao.setDocument(new mentor.gui.controller.FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlTipoDocObservacao.add(this.txtObservacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlGeral.add(this.pnlTipoDocObservacao, gridBagConstraints);

        this.pnlTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder("Título"));
        this.pnlTitulo.setMaximumSize(new java.awt.Dimension(180, 55));
        this.pnlTitulo.setMinimumSize(new java.awt.Dimension(181, 50));
        this.pnlTitulo.setPreferredSize(new java.awt.Dimension(250, 50));

        // Group 2: screenToCurrentObject maps Realizado to tipoTitulo 1 and Provisionado to 0.
        this.contatoButtonGroup2.add(this.rdbRealizado);
        this.rdbRealizado.setText("Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        this.pnlTitulo.add(this.rdbRealizado, gridBagConstraints);

        this.contatoButtonGroup2.add(this.rdbProvisionado);
        this.rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlTitulo.add(this.rdbProvisionado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlRadios.add(this.pnlTitulo, gridBagConstraints);

        this.pnlTipoTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Título"));
        this.pnlTipoTitulo.setMinimumSize(new java.awt.Dimension(181, 50));
        this.pnlTipoTitulo.setPreferredSize(new java.awt.Dimension(250, 50));

        this.rdbPagamento.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Group 1: Pagamento maps to pagRec 0 and Recebimento to 1; a click on either runs
        // tipoTituloSelected to fill the interest and fine defaults.
        this.contatoButtonGroup1.add(this.rdbPagamento);
        this.rdbPagamento.setText("Pagamento");
        this.rdbPagamento.putClientProperty("ACCESS", 1);
        this.rdbPagamento.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        this.pnlTipoTitulo.add(this.rdbPagamento, gridBagConstraints);

        this.rdbRecebimento.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.contatoButtonGroup1.add(this.rdbRecebimento);
        this.rdbRecebimento.setText("Recebimento");
        this.rdbRecebimento.putClientProperty("ACCESS", 1);
        this.rdbRecebimento.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRecebimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlTipoTitulo.add(this.rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlRadios.add(this.pnlTipoTitulo, gridBagConstraints);

        this.chcAntecipado.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chcAntecipado.setText("Antecipado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        this.pnlRadios.add(this.chcAntecipado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.pnlGeral.add(this.pnlRadios, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        this.contatoPanel3.add(this.pnlGeral, gridBagConstraints);

        this.contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        this.contatoPanel3.add(this.contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.txtDescricao, gridBagConstraints);

        this.btnPesquisar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        this.contatoPanel1.add(this.btnPesquisar, new java.awt.GridBagConstraints());

        this.btnRemover.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        this.contatoPanel1.add(this.btnRemover, new java.awt.GridBagConstraints());

        // No listener is added to this button here: initFields registers the frame itself, and
        // actionPerformed routes the click to btnGerarTitulos.
        this.btnGerarTitulos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        this.btnGerarTitulos.setText("Gerar Títulos");
        this.btnGerarTitulos.setMinimumSize(new java.awt.Dimension(135, 20));
        this.btnGerarTitulos.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        this.contatoPanel1.add(this.btnGerarTitulos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        this.contatoPanel3.add(this.contatoPanel1, gridBagConstraints);

        // Placeholder model; initTable replaces it with TituloGeradoTableModel as soon as
        // construction continues.
        this.tblTitulosGerados.setModel(new javax.swing.table.DefaultTableModel(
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
        // Clicks go to goToTitulo(MouseEvent), which reacts only to the right button.
        this.tblTitulosGerados.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblTitulosGeradosMouseClicked(evt);
            }
        });
        this.jScrollPane1.setViewportView(this.tblTitulosGerados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 28;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel3.add(this.jScrollPane1, gridBagConstraints);

        this.tabbed.addTab("Geral", this.contatoPanel3);

        this.cmbLancAdicional.setMinimumSize(new java.awt.Dimension(300, 20));
        this.cmbLancAdicional.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.contatoPanel4.add(this.cmbLancAdicional, gridBagConstraints);

        this.lblLancAdicional.setText("Tipo de Lanc. adicional/provisao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.contatoPanel4.add(this.lblLancAdicional, gridBagConstraints);

        this.pnlHistoricoPadraoFrame.setMinimumSize(new java.awt.Dimension(500, 100));
        this.pnlHistoricoPadraoFrame.setPreferredSize(new java.awt.Dimension(500, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        this.contatoPanel4.add(this.pnlHistoricoPadraoFrame, gridBagConstraints);

        this.tabbed.addTab("Lanc. Contabil", this.contatoPanel4);

        // Placeholder model, replaced by LancEventoCooperadoTableModel in initTable.
        this.tblLancCooperado.setModel(new javax.swing.table.DefaultTableModel(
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
        this.jScrollPane2.setViewportView(this.tblLancCooperado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlLancCooperado.add(this.jScrollPane2, gridBagConstraints);

        // Added at construction, but afterShow and currentObjectToScreen call
        // liberarPainelCooperado, which removes this tab while no cooperative event is selected.
        this.tabbed.addTab("Lançamento Cooperado", this.pnlLancCooperado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(this.tabbed, gridBagConstraints);

    }

    /**
     * Fixed-date mode ignores the day interval, so the field is disabled and emptied;
     * validarDadosBasicos also skips that field when tipoGeracao is 1.
     */
    private void rdbGerarDatasFixasActionPerformed() {
        this.txtNrDiasParcelas.setEnabled(false);
        this.txtNrDiasParcelas.clear();
    }

    /**
     * Only re-enables the field, so a value cleared earlier stays empty until the user types one.
     */
    private void rdbGerarSobNrParcActionPerformed() {
        this.txtNrDiasParcelas.setEnabled(true);
    }

    /**
     * Event forwarders like this one keep the event-free handlers callable from newAction without
     * a fake ActionEvent.
     */
    private void rdbGerarSobNrParcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbGerarSobNrParcActionPerformed
        rdbGerarSobNrParcActionPerformed();
    }//GEN-LAST:event_rdbGerarSobNrParcActionPerformed

    private void rdbGerarDatasFixasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbGerarDatasFixasActionPerformed
        rdbGerarDatasFixasActionPerformed();
    }//GEN-LAST:event_rdbGerarDatasFixasActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    /**
     * Only the mouse overload of goToTitulo is used here; the Titulo overload serves the remove
     * button.
     */
    private void tblTitulosGeradosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblTitulosGeradosMouseClicked
        goToTitulo(evt);
    }//GEN-LAST:event_tblTitulosGeradosMouseClicked

    private void rdbFiltrarPessoaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbFiltrarPessoaActionPerformed
        habilitaDesabilitaPessoaGrupoPessoa();
    }//GEN-LAST:event_rdbFiltrarPessoaActionPerformed

    private void rdbFiltrarGrupoPessoaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbFiltrarGrupoPessoaActionPerformed
        habilitaDesabilitaPessoaGrupoPessoa();
    }//GEN-LAST:event_rdbFiltrarGrupoPessoaActionPerformed

    /**
     * Runs on every focus loss, not only after an edit; once a due date exists,
     * setarDataVencimento changes nothing.
     */
    private void txtDataEmissaoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataEmissaoFocusLost
        setarDataVencimento();
    }//GEN-LAST:event_txtDataEmissaoFocusLost

    private void rdbRecebimentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbRecebimentoActionPerformed
        tipoTituloSelected();
    }//GEN-LAST:event_rdbRecebimentoActionPerformed

    private void rdbPagamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbPagamentoActionPerformed
        tipoTituloSelected();
    }//GEN-LAST:event_rdbPagamentoActionPerformed


    /**
     * Reads currentObject, so it reflects the screen only as of the last screenToCurrentObject.
     * Because the titles come from the table through getTitulos, an empty table blocks the save
     * with an info message even when every field is valid.
     */
    @Override
    public boolean isValidBeforeSave() {
        GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;
        boolean retValue = validarDadosBasicos();
        if (!retValue) {
            return retValue;
        }
        if (vo.getTitulos().size() <= 0) {
            DialogsHelper.showInfo("Campo títulos é obrigatório");
            return false;
        }
        return true;
    }

    /**
     * Loads both combos each time the frame is shown. The combos hold entity objects, so
     * screenToCurrentObject can cast the selected items directly to TipoDoc and EventoCooperado.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List itens = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            if (itens == null || itens.isEmpty()) {
                // With no document type at all the frame cannot be used: the exception carries a
                // link to DocFinanceiroFrame and the message asking for one to be registered
                // first.
                throw new FrameDependenceException(
                        LinkClass.newInstance(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre os Tipos de Documento Financeiro."));

            }
            this.cmbTipoDocFinaceiro.setModel(new javax.swing.DefaultComboBoxModel(itens.toArray()));

            itens = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEventoCooperado());
            if (itens == null || itens.isEmpty()) {
                // Missing cooperative events only hide the label and the combo; generation still
                // works without an event.
                lblEventoCooperado.setVisible(false);
                cmbEventoCooperado.setVisible(false);
            }
            this.cmbEventoCooperado.setModel(new javax.swing.DefaultComboBoxModel(itens.toArray()));
            // No event is preselected, so the liberarPainelCooperado call below removes the
            // cooperative tab until the user picks one.
            cmbEventoCooperado.setSelectedItem(null);

            liberarPainelCooperado();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Any service error while loading becomes a FrameDependenceException with the service
            // message appended.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento Financeiro." + ex.getMessage());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The generate button is the only source registered with this listener, in initFields.
        if (e.getSource().equals(btnGerarTitulos)) {
            btnGerarTitulos();
        }
    }

    /**
     * Gives the search panels for person, charge portfolio and person group their DAOs, registers
     * the frame as listener of the generate button and both combos, and starts with the history
     * panel blocked until a document type that requires additional entries is chosen.
     */
    private void initFields() {
        this.btnGerarTitulos.addActionListener(this);
        this.pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        this.pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        this.pnlGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());

        this.cmbTipoDocFinaceiro.addItemListener(this);
        this.cmbLancAdicional.addItemListener(this);

        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
    }


    /**
     * Generation path: the screen is copied into a new currentObject, validated, and the titles
     * built from it are added to the table; nothing is persisted here. Validation failures show
     * their own dialogs and leave the table as it was.
     */
    private void btnGerarTitulos() {
        try {
            // screenToCurrentObject also runs getTitulos, so rows already in the table get their
            // back-reference and accounting lot rebuilt on every generation.
            screenToCurrentObject();
            if (validarDadosBasicos()) {
                List titulos = new ArrayList();
                GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;
                // screenToCurrentObject always sets tipoPesquisa to 0 or 1, so it is never null
                // here; 0 is the person filter, anything else goes to the group builder.
                if (vo.getTipoPesquisa().equals(Short.valueOf((short) 0))) {
                    titulos.addAll(criaTituloPessoa(vo));
                } else {
                    titulos.addAll(criaTituloGrupoPessoa(vo));
                }
                // Rows are added only after the whole list is built, so an exception thrown in the
                // group path, such as a person without a cooperado, leaves the table unchanged.
                tblTitulosGerados.addRows(titulos, false);

            }
        } catch (ExceptionService ex) {
            // The ExceptionService caught here comes from the group path, where getCooperado
            // throws; it is logged and shown to the user.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies a loaded record into the widgets and both tables, decoding the short flags the way
     * screenToCurrentObject writes them. A variarDtCompVenc of 0 selects no variation radio, and
     * tipoGeracao 1 selects fixed dates. A null currentObject leaves the screen untouched.
     */
    @Override
    public void currentObjectToScreen() {
        GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            this.pnlCarteiraCobranca.currentObjectToScreen();
            this.txtDescricao.setText(vo.getDescricao());
            this.pnlPessoa.setCurrentObject(vo.getPessoa());
            this.pnlPessoa.currentObjectToScreen();
            this.pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            this.pnlCentroCusto.currentObjectToScreen();
            this.pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            this.pnlPlanoConta.currentObjectToScreen();
            this.pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            this.pnlPlanoContaGerencial.currentObjectToScreen();
            this.cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            this.cmbLancAdicional.setSelectedItem(vo.getLancContAdicDocFinanc());
            // The history panel is filled only when an additional-entry type is stored; otherwise
            // it keeps whatever text it already had.
            if (vo.getLancContAdicDocFinanc() != null) {
                this.pnlHistoricoPadraoFrame.setHistorico(vo.getLancContAdicDocFinanc().getHistoricoPadrao(), true);
            }
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.txtDataCompetencia.setDate(vo.getDataCompetencia());
            this.txtDataEmissao.setDate(vo.getDataEmissao());
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            this.txtNrDiasParcelas.setInteger(vo.getDiasEntreParcelas());
            this.txtNrParcelas.setInteger(vo.getNrParcelas());
            this.txtObservacao.setText(vo.getObservacao());
            this.txtValor.setDouble(vo.getValorTitulo());
            // tipoTitulo 0 selects Provisionado and any other value selects Realizado, mirroring
            // the 1/0 written on save.
            if (vo.getTipoTitulo().shortValue() == 0) {
                this.rdbProvisionado.setSelected(true);
            } else {
                this.rdbRealizado.setSelected(true);
            }
            if (vo.getPagRec().shortValue() == 0) {
                this.rdbPagamento.setSelected(true);
            } else {
                this.rdbRecebimento.setSelected(true);
            }
            if (vo.getVariarDtCompVenc().shortValue() == 1) {
                this.rdbVariarDataEmisCompVenc.setSelected(true);
            } else if (vo.getVariarDtCompVenc().shortValue() == 2) {
                this.rdbVariarDataCompVenc.setSelected(true);
            }
            if (vo.getTipoGeracao().shortValue() == 1) {
                this.rdbGerarDatasFixas.setSelected(true);
            } else {
                this.rdbGerarSobNrParc.setSelected(true);
            }
            // Kept in a field so that the next screenToCurrentObject, which builds a new object,
            // can carry the timestamp over.
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.tblTitulosGerados.addRows(vo.getTitulos(), false);

            this.txtDesconto.setDouble(vo.getDesconto());
            this.txtPercentualJuros.setDouble(vo.getPercentualJuros());
            this.txtJurosEmbutidos.setDouble(vo.getJurosEmbutidos());

            // A null tipoPesquisa falls through to the group radio, as does any value other than
            // 0.
            if (vo.getTipoPesquisa() != null && vo.getTipoPesquisa().equals(Short.valueOf((short) 0))) {
                this.rdbFiltrarPessoa.setSelected(true);
            } else {
                this.rdbFiltrarGrupoPessoa.setSelected(true);
            }
            this.pnlGrupoPessoa.setCurrentObject(vo.getGrupoPessoas());
            this.txtVencimentoInicial.setDate(vo.getDataVencimentoInicial());
            this.chcAntecipado.setSelectedFlag(vo.getAntecipado());
            this.cmbEventoCooperado.setSelectedItem(vo.getEventoCooperado());
            this.tblLancCooperado.addRows(vo.getLancamentosEventos(), false);
            // Runs after the event combo is set, so the cooperative tab matches the loaded record.
            liberarPainelCooperado();
            this.txtDataLimiteDesconto.setDate(vo.getDataLimiteDesconto());
            this.txtPercentualMulta.setDouble(vo.getPercentualMulta());

        }
    }

    /**
     * Always builds a new GeracaoTitulos rather than updating the old one, so anything not copied
     * here is lost from currentObject; only dataAtualizacao survives, through its field. Radio
     * groups become short codes: pagRec 0/1, tipoGeracao 1 for fixed dates else 0, tipoTitulo 1
     * for realizado else 0, variarDtCompVenc 1, 2 or 0, and tipoPesquisa 0 for person else 1.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoTitulos vo = new GeracaoTitulos();
        vo.setCarteiraCobranca((CarteiraCobranca) this.pnlCarteiraCobranca.getCurrentObject());
        vo.setCentroCusto((CentroCusto) this.pnlCentroCusto.getCurrentObject());
        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setDataCompetencia(this.txtDataCompetencia.getDate());
        vo.setDataEmissao(this.txtDataEmissao.getDate());
        vo.setDescricao(this.txtDescricao.getText());
        vo.setDiasEntreParcelas(this.txtNrDiasParcelas.getInteger());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setNrParcelas(this.txtNrParcelas.getInteger());
        vo.setObservacao(this.txtObservacao.getText());
        vo.setDataAtualizacao(this.dataAtualizacao);

        if (this.rdbPagamento.isSelected()) {
            vo.setPagRec(Short.valueOf((short) 0));
        } else {
            vo.setPagRec(Short.valueOf((short) 1));
        }
        vo.setPessoa((Pessoa) this.pnlPessoa.getCurrentObject());
        vo.setGrupoPessoas((GrupoPessoas) this.pnlGrupoPessoa.getCurrentObject());
        vo.setPlanoConta((PlanoConta) this.pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) this.pnlPlanoContaGerencial.getCurrentObject());
        vo.setTipoDoc((TipoDoc) this.cmbTipoDocFinaceiro.getSelectedItem());
        vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) this.cmbLancAdicional.getSelectedItem());
        if (this.rdbGerarDatasFixas.isSelected()) {
            vo.setTipoGeracao(Short.valueOf((short) 1));
        } else {
            vo.setTipoGeracao(Short.valueOf((short) 0));
        }
        if (this.rdbRealizado.isSelected()) {
            vo.setTipoTitulo(Short.valueOf((short) 1));
        } else {
            vo.setTipoTitulo(Short.valueOf((short) 0));
        }

        // getTitulos points each row at this new vo and rebuilds its accounting lot, so the titles
        // follow the latest object and the current history text.
        vo.setTitulos(getTitulos(vo));
        vo.setValorTitulo(this.txtValor.getDouble());
        if (this.rdbVariarDataEmisCompVenc.isSelected()) {
            vo.setVariarDtCompVenc(Short.valueOf((short) 1));
        } else if (this.rdbVariarDataCompVenc.isSelected()) {
            vo.setVariarDtCompVenc(Short.valueOf((short) 2));
        } else {
            vo.setVariarDtCompVenc(Short.valueOf((short) 0));
        }

        vo.setDesconto(this.txtDesconto.getDouble());
        vo.setPercentualJuros(this.txtPercentualJuros.getDouble());
        vo.setJurosEmbutidos(this.txtJurosEmbutidos.getDouble());

        vo.setTipoPesquisa(this.rdbFiltrarPessoa.isSelected() ? (short) 0 : (short) 1);
        vo.setGrupoPessoas((GrupoPessoas) this.pnlGrupoPessoa.getCurrentObject());
        vo.setDataVencimentoInicial(this.txtVencimentoInicial.getDate());
        vo.setAntecipado(this.chcAntecipado.isSelectedFlag());
        vo.setEventoCooperado((EventoCooperado) this.cmbEventoCooperado.getSelectedItem());
        // The cooperative entries get the same back-reference, so they belong to this generation
        // when saved.
        vo.setLancamentosEventos(this.tblLancCooperado.getObjects());
        for (LancamentoEventoCooperado l : vo.getLancamentosEventos()) {
            l.setGeracaoTitulo(vo);
        }
        vo.setDataLimiteDesconto(this.txtDataLimiteDesconto.getDate());
        vo.setPercentualMulta(this.txtPercentualMulta.getDouble());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGeracaoTitulos();
    }

    /**
     * First focus goes to the description, which is also the first field validarDadosBasicos
     * checks.
     */
    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();

    }

    /**
     * Defaults for a new record are fixed dates, realizado and the person filter, with the pag/rec
     * radios restricted by the user's group. The handlers are called directly because setSelected
     * does not fire action listeners, and that keeps the days field and the search panels in step
     * with the chosen radios.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.rdbGerarDatasFixas.setSelected(true);
        this.rdbRealizado.setSelected(true);
        liberarTipoTituloPagRec();
        rdbGerarDatasFixasActionPerformed();
        this.rdbFiltrarPessoa.setSelected(true);
        habilitaDesabilitaPessoaGrupoPessoa();

        // The additional-entry combo and history panel start disabled until a document type that
        // requires them is picked.
        this.cmbLancAdicional.setEnabled(false);
        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
    }

    /**
     * Walks the table rows, points each Titulo at vo and replaces its accounting lot through
     * gerarLancamentosTitulos, then returns the table's object list again as the record's titles.
     */
    private List<Titulo> getTitulos(GeracaoTitulos vo) {
        for (Object o : tblTitulosGerados.getObjects()) {
            Titulo t = (Titulo) o;
            t.setGeracaoTitulos(vo);
            t.setLoteAdLancamentos(gerarLancamentosTitulos(t));
        }
        return this.tblTitulosGerados.getObjects();
    }

    /**
     * Besides the base clearing, drops the stored timestamp so that a new record does not inherit
     * it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.dataAtualizacao = null;
    }

    /**
     * Checks currentObject field by field in screen order and stops at the first failure, showing
     * an error and moving focus to that field. Beyond the required fields: an additional-entry
     * type only when the document type demands it, a value above 0, days between installments
     * unless tipoGeracao is 1, at least one installment, and a discount deadline not after the
     * initial due date.
     */
    private boolean validarDadosBasicos() {
        boolean retValue = false;

        GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            this.txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobrança é obrigatório.");
            this.pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // tipoPesquisa 0 means a single person, so pessoa is required; any other value requires
        // the person group instead.
        if (vo.getTipoPesquisa().equals((short) 0)) {
            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (!retValue) {
                DialogsHelper.showError("Campo pessoa é obrigatório.");
                this.pnlPessoa.requestFocus();
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getGrupoPessoas());
            if (!retValue) {
                DialogsHelper.showError("Campo Grupo de Pessoa é obrigatório.");
                this.pnlGrupoPessoa.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta é obrigatório.");
            this.pnlPlanoConta.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta gerencial é obrigatório.");
            this.pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento é obrigatório.");
            this.cmbTipoDocFinaceiro.requestFocus();
            return false;
        } else if (vo.getTipoDoc() != null && vo.getTipoDoc().getObrigarLancAdicionais() != null && vo.getTipoDoc().getObrigarLancAdicionais().shortValue() == 1 && vo.getLancContAdicDocFinanc() == null) {
            DialogsHelper.showError("Selecione o Tipo de Lançamento a ser gerado");
            this.cmbLancAdicional.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if (!retValue) {
            DialogsHelper.showError("Campo Pagamento/Recebimento é obrigatório.");
            this.rdbPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoTitulo());
        if (!retValue) {
            DialogsHelper.showError("Campo Realizado/Provisionado é obrigatório.");
            this.rdbRealizado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoGeracao());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo geração é obrigatório.");
            this.rdbGerarDatasFixas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissão é obrigatório.");
            this.txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competência é obrigatório.");
            this.txtDataCompetencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValorTitulo());
        if (!retValue) {
            DialogsHelper.showError("Campo valor Título é obrigatório.");
            this.txtValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimentoInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data  Vencimento Inicial obrigatorio.");
            this.txtVencimentoInicial.requestFocus();
            return false;
        }
        // A value of 0 passes the required check but is rejected here; for example 0.0 fails and
        // 0.01 passes.
        retValue = vo.getValorTitulo() > 0.0d;
        if (!retValue) {
            DialogsHelper.showError("Campo valor Título é obrigatório.");
            this.txtValor.requestFocus();
            return false;
        }
        // Fixed-date generation never uses the interval, so tipoGeracao 1 skips the days-between
        // check.
        retValue = vo.getTipoGeracao().shortValue() == 1 || TextValidation.validateRequired(vo.getDiasEntreParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo dias entre parcelas é obrigatório.");
            this.txtNrDiasParcelas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo nr parcelas é obrigatório.");
            this.txtNrParcelas.requestFocus();
            return false;
        }
        // Zero or negative counts are rejected; a count of 1 gives a single title per person.
        if (vo.getNrParcelas().intValue() <= 0) {
            DialogsHelper.showError("Campo nr parcelas é obrigatório.");
            this.txtNrParcelas.requestFocus();
            return false;
        }
        // Only a deadline strictly after the due date fails: a deadline on the 10th with the due
        // date on the 10th passes, the 11th does not.
        if (vo.getDataLimiteDesconto() != null && vo.getDataLimiteDesconto().after(vo.getDataVencimentoInicial())) {
            DialogsHelper.showError("A Data Limite para Desconto deve ser menor ou igual a Data de Vencimento.");
            this.txtDataLimiteDesconto.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Removes only unsaved rows. A title with an identificador is refused, and the user may jump
     * to the title resource instead; with no row selected nothing happens.
     */
    private void btnRemoverActionPerformed() {
        Titulo titulo = (Titulo) this.tblTitulosGerados.getSelectedObject();
        if (titulo == null) {
            return;
        }
        if (titulo.getIdentificador() != null) {
            // A showQuestion result of 0 opens the title resource for this title; any other answer
            // does nothing.
            int answer = DialogsHelper.showQuestion("Este Título já foi salvo, sendo assim não pode ser deletado por este recurso. Favor acessar o recurso 316 - Cadastro de Titulos para deletá-lo.");
            if (answer == 0) {
                goToTitulo(titulo);
            }
        } else {
            // An unsaved row is simply dropped from the table, which is the record's only source
            // of titles.
            tblTitulosGerados.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Adds titles chosen through the base finder to the table and skips any that are already
     * there. Each found title is compared with equals against every current row, so the cost grows
     * with both sizes: 20 found against 100 rows makes up to 2000 comparisons.
     */
    private void btnPesquisarActionPerformed() {
        List titulos = finderLista(DAOFactory.getInstance().getTituloDAO());
        List toAdd = new ArrayList();
        for (Object o : titulos) {
            boolean achou = false;
            for (Object ob : tblTitulosGerados.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblTitulosGerados.addRows(toAdd, true);
    }

    private void goToTitulo(MouseEvent evt) {
        // Button 3 is MouseEvent.BUTTON3, the right button; the popup opens only over a selected
        // row that holds an object.
        if ((evt.getButton() == 3) && (this.tblTitulosGerados.getSelectedRow() >= 0)) {
            if (this.tblTitulosGerados.getSelectedObject() != null) {
                new TituloPopup(this.tblTitulosGerados).show(this.tblTitulosGerados, evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Opens TituloFrame on this title through MenuDispatcher with link state 0; an unsaved title
     * (no identificador) only gets an info message.
     */
    private void goToTitulo(final Titulo titulo) {
        if (titulo.getIdentificador() != null) {
            final mentor.gui.model.LinkClass link = new mentor.gui.model.LinkClass(mentor.gui.frame.financeiro.titulo.TituloFrame.class);
            link.setCurrentObject(titulo);
            link.setState(0);

            MenuDispatcher.gotToResource(link);
        } else {
            DialogsHelper.showInfo("O Título ainda não foi salvo, por isso não foi possível ir ao recurso.");
        }
    }

    /**
     * Replaces the placeholder models set in initComponents with the title and cooperative-entry
     * models and makes both tables read-write.
     */
    private void initTable() {
        TituloGeradoTableModel t = new TituloGeradoTableModel(null);
        this.tblTitulosGerados.setModel(t);
        TituloGeradoColumnModel cm = new TituloGeradoColumnModel(true);
        this.tblTitulosGerados.setColumnModel(cm);
        this.tblTitulosGerados.setReadWrite();
        this.tblTitulosGerados.putClientProperty("ACCESS", -10);

        // Starts empty; rows come from group generation or from a loaded record.
        this.tblLancCooperado.setModel(new LancEventoCooperadoTableModel(new ArrayList<>()));
        this.tblLancCooperado.setColumnModel(new LancEventoCooperadoColumnModel());
        this.tblLancCooperado.setReadWrite();
        this.tblLancCooperado.putClientProperty("ACCESS", -10);
    }

    /**
     * Every edit attempt throws, so a stored generation can only be viewed, deleted or refreshed
     * through the option menu.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar este recurso.");
    }

    /**
     * Offers a single option with id 0, and processOption does not check the id because there is
     * nothing else to choose.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Valores").setIdOption(0));
        return aux;
    }

    /**
     * Refresh flow: AtualizarValoresFrame is shown with one map per title. If the dialog returns a
     * non-empty list, the service method atualizarDados receives the generation and its result
     * becomes currentObject; otherwise the record is just reloaded from the database. The request
     * carries only the generation, so the returned list only decides which branch runs.
     */
    @Override
    public void processOption(mentor.gui.model.OptionMenu option) {
        List list = new ArrayList();
        GeracaoTitulos geracao = (GeracaoTitulos) currentObject;
        // With no current record an error is shown and nothing else is done.
        if (eValidoGerar(geracao)) {
            list = (List) AtualizarValoresFrame.showDialog(getHashTitulos((GeracaoTitulos) this.currentObject));
        } else {
            return;
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoTitulo", geracao);
        if (list != null && !list.isEmpty()) {
            try {
                // The result is cast to GeracaoTitulos and drawn at once; on a service error the
                // message is logged and shown, and currentObject stays as it was.
                currentObject = (GeracaoTitulos) ServiceFactory.getServiceGeracaoTitulo().execute(request, "atualizarDados");
                currentObjectToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            atualizaDadosTela(geracao);
        }

    }

    /**
     * Builds one HashMap per title, with TITULO holding the Titulo and TITULO_BAIXADO the 0/1 flag
     * from verificarTitulosBaixados. That costs one service call per title, so 12 titles mean 12
     * calls before the dialog opens. Both branches add the map; only the flag differs.
     */
    private List getHashTitulos(GeracaoTitulos ger) {
        List aux = new ArrayList();
        for (Titulo titulo : ger.getTitulos()) {
            HashMap hash = new HashMap();
            hash.put("TITULO", titulo);
            if (verificarTitulosBaixados(titulo.getIdentificador()).shortValue() == 0) {
                hash.put("TITULO_BAIXADO", (short) 0);
                aux.add(hash);
            } else {
                hash.put("TITULO_BAIXADO", (short) 1);
                aux.add(hash);
            }
        }
        return aux;
    }

    /**
     * Asks the service "verificaBaixaTitulo" about one title. On a service error the flag is set to
     * 1, so a failed check counts as baixado.
     */
    private static Short verificarTitulosBaixados(Long idTitulo) {
        // Starts at 0 and is replaced by the service reply when the call succeeds.
        Short flag = 0;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idTitulo", idTitulo);
        try {
            flag = (Short) ServiceFactory.getServiceGeracaoTitulo().execute(request, "verificaBaixaTitulo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            flag = (short) 1;
        }
        return flag;
    }

    /**
     * Tests the frame's currentObject, not the argument g, and returns false after an error dialog
     * when no record is loaded.
     */
    private boolean eValidoGerar(GeracaoTitulos g) {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro selecione uma Geração de Titulo.");
            return false;

        }
        return true;
    }

    /**
     * Reloads the generation with the same identificador from the database and redraws it; a
     * lookup error is only logged and leaves the screen as it was.
     */
    private void atualizaDadosTela(GeracaoTitulos g) {
        try {
            GeracaoTitulos geracao = new GeracaoTitulos();
            geracao = (GeracaoTitulos) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGeracaoTitulos(), "identificador", g.getIdentificador(), 0);
            currentObject = geracao;
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * After the base confirmation, rewrites the history of every gerencial entry of every title.
     * Because this runs after super.confirmAction, the text is built from the titles as they stand
     * at that point, including their identificador.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        GeracaoTitulos vo = (GeracaoTitulos) this.currentObject;
        for (Titulo t : vo.getTitulos()) {
            updateTituloSetLancGerencial(t);
        }
    }

    /**
     * Deletion is handed entirely to the service method deleteGeracaoTitulo with the current
     * record; the base delete is not called.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoTitulo", this.currentObject);
        ServiceFactory.getServiceGeracaoTitulo().execute(request, "deleteGeracaoTitulo");
    }

    /**
     * For each gerencial entry of the title, sends its id and a history text to
     * TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL. The text is the title id and parcel plus the
     * person's name, then " OBS: " and the observation when it is not blank, cut to 500
     * characters. For id 15, parcel 2 and no observation it reads "Titulo/Parcela: 15/2. Pessoa:
     * Nome.". A failure shows an error for that entry and the loop goes on.
     */
    private void updateTituloSetLancGerencial(Titulo titulo) {
        for (Object o : titulo.getLancCtbGerencial()) {
            try {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                String historico = "Titulo/Parcela: " + titulo.getIdentificador() + "/" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + titulo.getPessoa().getNome() + ".";
                if (titulo.getObservacao() != null && titulo.getObservacao().trim().length() > 0) {
                    historico += " OBS: " + titulo.getObservacao();
                }
                if (historico.length() > 500) {
                    historico = historico.substring(0, 500);
                }
                CoreRequestContext c = new CoreRequestContext();
                c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                c.setAttribute("historico", historico);
                ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao atualizar os Lançamentos do Título");
            }
        }
    }

    /**
     * Shows only the search panel for the chosen filter and empties the hidden one, so
     * screenToCurrentObject never carries both a person and a group left from an earlier choice.
     */
    private void habilitaDesabilitaPessoaGrupoPessoa() {
        if (this.rdbFiltrarGrupoPessoa.isSelected()) {
            pnlPessoa.setCurrentObject(null);
            pnlPessoa.setVisible(false);
            pnlGrupoPessoa.setVisible(true);
        } else {
            pnlGrupoPessoa.setCurrentObject(null);
            pnlPessoa.setVisible(true);
            pnlGrupoPessoa.setVisible(false);
        }
    }

    /**
     * Builds vo.getNrParcelas() titles for vo's person. The dates depend on two radio choices read
     * directly: the variation mode decides which of emission and competence move along with the
     * due date, and the generation mode uses either monthly dates chained through lastDate or an
     * offset of i times the day interval from the entered dates. Installment 0 always takes the
     * entered dates.
     */
    private Collection criaTituloPessoa(GeracaoTitulos vo) {
        Date lastDate = vo.getDataVencimentoInicial();
        // Day of month of the initial due date; each chained fixed-date installment is compared
        // against it.
        Integer diaBaseVencimento = DateUtil.dayFromDate(lastDate);
        Short nrParcela = 1;
        List<Titulo> titulos = new ArrayList();
        for (int i = 0; i < vo.getNrParcelas(); i++) {
            Titulo t = new Titulo();
            t.setDataCadastro(new Date());
            // Variation mode 2: emission stays fixed and competence moves. The competence computed
            // here from lastDate, before this iteration moves lastDate, is overwritten for i = 0
            // and in day-interval mode, and kept in fixed-date mode.
            if (this.rdbVariarDataCompVenc.isSelected()) {

                t.setDataEmissao(vo.getDataEmissao());
                t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));

                if (i == 0) {
                    t.setDataVencimento(vo.getDataVencimentoInicial());
                    t.setDataCompetencia(vo.getDataCompetencia());
                } else {
                    // Fixed dates: the next-month candidate from lastDate is kept when its day
                    // equals the base day; otherwise DateUtil.getLastDayNextMonth is asked for a
                    // date from lastDate and the base day. In both cases lastDate advances, so
                    // each installment chains from the previous one.
                    if (rdbGerarDatasFixas.isSelected()) {
                        Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                        Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                        if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                            t.setDataVencimento(dt);
                            lastDate = dt;
                        } else {
                            Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                            t.setDataVencimento(newDate);
                            lastDate = newDate;
                        }
                    } else {
                        // Day-interval mode works from the entered dates, not from lastDate:
                        // installment i is offset by i × diasEntreParcelas, so i = 2 with 30 days
                        // passes 60.
                        t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                        t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                    }
                }

            } else if (this.rdbVariarDataEmisCompVenc.isSelected()) {

                // Variation mode 1: emission and competence both follow the due date and are
                // computed from lastDate before it moves; i = 0 and the day-interval mode
                // overwrite them.
                t.setDataEmissao(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao()));
                t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));

                if (i == 0) {
                    t.setDataVencimento(vo.getDataVencimentoInicial());
                    t.setDataCompetencia(vo.getDataCompetencia());
                    t.setDataEmissao(vo.getDataEmissao());
                } else {
                    if (rdbGerarDatasFixas.isSelected()) {
                        Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                        Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                        if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                            t.setDataVencimento(dt);
                            lastDate = dt;
                        } else {
                            Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                            t.setDataVencimento(newDate);
                            lastDate = newDate;
                        }
                    } else {
                        t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                        t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                        t.setDataEmissao(ContatoDateUtil.nextPreviousDays(vo.getDataEmissao(), (i * vo.getDiasEntreParcelas())));
                    }
                }

            } else {
                // No variation mode (code 0): emission and competence are copied unchanged into
                // every installment and only the due date varies.
                t.setDataEmissao(vo.getDataEmissao());
                t.setDataCompetencia(vo.getDataCompetencia());
                if (i == 0) {
                    t.setDataVencimento(vo.getDataVencimentoInicial());
                } else if (rdbGerarDatasFixas.isSelected()) {
                    Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                    Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                    if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                        t.setDataVencimento(dt);
                        lastDate = dt;
                    } else {
                        Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                        t.setDataVencimento(newDate);
                        lastDate = newDate;
                    }
                } else {
                    t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                }

            }
            // The antecipado flag comes from the checkbox, not from vo, although both hold the
            // same value after screenToCurrentObject.
            t.setAntecipado(chcAntecipado.isSelectedFlag());
            // The base due date starts equal to the computed due date.
            t.setDataVencimentoBase(t.getDataVencimento());
            t.setEmpresa(vo.getEmpresa());
            t.setObservacao(vo.getObservacao());
            t.setPagRec(vo.getPagRec());
            t.setCarteiraCobranca(vo.getCarteiraCobranca());
            t.setProvisao(vo.getTipoTitulo());
            t.setPessoa(vo.getPessoa());
            // Receivables (pagRec 1) also get the person's own charge portfolio as the destination
            // portfolio; payments leave it unset.
            if (t.getPagRec().shortValue() == 1) {
                t.setCartCobrancaDestino(vo.getPessoa().getCarteiraCobranca());
            }
            t.setPlanoConta(vo.getPlanoConta());
            // The title value adds the embedded interest to the entered value, so 1000 + 50 gives
            // 1050, while the gerencial entry below keeps 1000.
            t.setValor(Double.valueOf(vo.getValorTitulo() + vo.getJurosEmbutidos()));
            t.setTipoPessoa(Short.valueOf((short) 8));
            t.setTipoDoc(vo.getTipoDoc());
            t.setLancContAdicDocFinanc(vo.getLancContAdicDocFinanc());
            t.setNumParcTituloEstnota(nrParcela);
            t.setNumeroParcelas(vo.getNrParcelas().shortValue());
            t.setDescontoFinanceiro(vo.getDesconto());

            t.setPercJurosMes(txtPercentualJuros.getDouble());
            t.setPercMulta(txtPercentualMulta.getDouble());
            // Daily interest is the monthly rate spread over 30 days on the full title value: 1050
            // × 3 / 100 / 30 = 1.05. A rate of 0 or less gives 0.
            if (txtPercentualJuros.getDouble() > 0d) {
                t.setVrJurosDia(((t.getValor() * (t.getPercJurosMes() / 100d)) / 30d));
            } else {
                t.setVrJurosDia(0d);
            }

            t.setValorJurosEmbutido(vo.getJurosEmbutidos());
            t.setDataLimiteDesconto(vo.getDataLimiteDesconto());


            // Each title gets exactly one gerencial entry: its date is the title's competence, its
            // expected date the due date, its debit/credit code copied from pagRec (0 stays 0, 1
            // becomes 1), and its history the observation.
            List lanc = new ArrayList();
            LancamentoCtbGerencial l = new LancamentoCtbGerencial();
            l.setDataCadastro(t.getDataCompetencia());
            l.setDataPrevista(t.getDataVencimento());
            if (t.getPagRec().shortValue() == 0) {
                l.setDebCred(Short.valueOf((short) 0));
            } else {
                l.setDebCred(Short.valueOf((short) 1));
            }
            l.setTipoLancamento(Short.valueOf((short) 0));
            l.setProvRealizado(t.getProvisao());
            l.setEmpresa(t.getEmpresa());
            l.setCentroCusto(vo.getCentroCusto());
            l.setHistorico(vo.getObservacao());
            l.setValor(vo.getValorTitulo());
            l.setPlanoContaGerencial(vo.getPlanoContaGerencial());
            lanc.add(l);
            t.setLancCtbGerencial(lanc);

            // Parcel numbers run from 1 to n in creation order, so 3 installments get 1, 2 and 3,
            // each with numeroParcelas 3.
            nrParcela = (short) (nrParcela.shortValue() + 1);

            titulos.add(t);

        }
        return titulos;
    }

    /**
     * Applies the single-person date and value rules to every person of the group whose ativo is
     * 1. Each person gets their own lastDate and parcel numbering, while the base day comes once
     * from the initial due date. With a cooperative event chosen, each person who got titles also
     * gets one LancamentoEventoCooperado linked to all of that person's titles. getCooperado
     * throws when a person has no cooperado, which ends the whole run before any row reaches
     * either table.
     */
    private Collection criaTituloGrupoPessoa(GeracaoTitulos vo) throws ExceptionService {
        List<Titulo> titulos = new ArrayList();
        List<Titulo> tituloPorPessoa = new ArrayList();
        List<LancamentoEventoCooperado> listLancCooperado = new ArrayList();
        Integer diaBaseVencimento = DateUtil.dayFromDate(vo.getDataVencimentoInicial());
        for (Pessoa pessoa : vo.getGrupoPessoas().getPessoas()) {
            // Reset for every person, inactive ones included, so an inactive person leaves it
            // empty and gets no cooperative entry.
            tituloPorPessoa = new ArrayList();
            // Only ativo equal to 1 counts; any other value skips the person entirely.
            if (pessoa.getAtivo().equals((short) 1)) {
                // Date chaining and numbering restart for each person, so every person's parcel 1
                // falls on the initial due date.
                Date lastDate = vo.getDataVencimentoInicial();
                Short nrParcela = 1;
                for (int i = 0; i < vo.getNrParcelas(); i++) {
                    Titulo t = new Titulo();
                    t.setDataCadastro(new Date());
                    // The three variation branches below repeat criaTituloPessoa's rules line for
                    // line.
                    if (this.rdbVariarDataCompVenc.isSelected()) {

                        t.setDataEmissao(vo.getDataEmissao());
                        t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));

                        if (i == 0) {
                            t.setDataVencimento(vo.getDataVencimentoInicial());
                            t.setDataCompetencia(vo.getDataCompetencia());
                        } else {
                            if (rdbGerarDatasFixas.isSelected()) {
                                Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                                Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                                if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                                    t.setDataVencimento(dt);
                                    lastDate = dt;
                                } else {
                                    Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                                    t.setDataVencimento(newDate);
                                    lastDate = newDate;
                                }
                            } else {
                                t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                                t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                            }
                        }

                    } else if (this.rdbVariarDataEmisCompVenc.isSelected()) {

                        t.setDataEmissao(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao()));
                        t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));

                        if (i == 0) {
                            t.setDataVencimento(vo.getDataVencimentoInicial());
                            t.setDataCompetencia(vo.getDataCompetencia());
                            t.setDataEmissao(vo.getDataEmissao());
                        } else {
                            if (rdbGerarDatasFixas.isSelected()) {
                                Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                                Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                                if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                                    t.setDataVencimento(dt);
                                    lastDate = dt;
                                } else {
                                    Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                                    t.setDataVencimento(newDate);
                                    lastDate = newDate;
                                }
                            } else {
                                t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                                t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                                t.setDataEmissao(ContatoDateUtil.nextPreviousDays(vo.getDataEmissao(), (i * vo.getDiasEntreParcelas())));
                            }
                        }

                    } else {
                        t.setDataEmissao(vo.getDataEmissao());
                        t.setDataCompetencia(vo.getDataCompetencia());
                        if (i == 0) {
                            t.setDataVencimento(vo.getDataVencimentoInicial());
                        } else if (rdbGerarDatasFixas.isSelected()) {
                            Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                            Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                            if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                                t.setDataVencimento(dt);
                                lastDate = dt;
                            } else {
                                Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                                t.setDataVencimento(newDate);
                                lastDate = newDate;
                            }
                        } else {
                            t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                        }

                    }
                    t.setAntecipado(chcAntecipado.isSelectedFlag());
                    t.setDataVencimentoBase(t.getDataVencimento());
                    t.setEmpresa(vo.getEmpresa());
                    t.setObservacao(vo.getObservacao());
                    t.setPagRec(vo.getPagRec());
                    t.setCarteiraCobranca(vo.getCarteiraCobranca());
                    t.setProvisao(vo.getTipoTitulo());
                    t.setPessoa(pessoa);
                    // The destination portfolio comes from the group member being processed, not
                    // from vo.
                    if (t.getPagRec().shortValue() == 1) {
                        t.setCartCobrancaDestino(pessoa.getCarteiraCobranca());
                    }
                    t.setPlanoConta(vo.getPlanoConta());
                    // Same value rule as for a single person: entered value plus embedded
                    // interest.
                    t.setValor(Double.valueOf(vo.getValorTitulo() + vo.getJurosEmbutidos()));
                    t.setTipoPessoa(Short.valueOf((short) 8));
                    t.setTipoDoc(vo.getTipoDoc());
                    t.setLancContAdicDocFinanc(vo.getLancContAdicDocFinanc());
                    t.setNumParcTituloEstnota(nrParcela);
                    t.setNumeroParcelas(vo.getNrParcelas().shortValue());
                    t.setDescontoFinanceiro(vo.getDesconto());

                    t.setPercJurosMes(txtPercentualJuros.getDouble());
                    t.setPercMulta(txtPercentualMulta.getDouble());
                    if (txtPercentualJuros.getDouble() > 0d) {
                        t.setVrJurosDia(((t.getValor() * (t.getPercJurosMes() / 100d)) / 30d));
                    } else {
                        t.setVrJurosDia(0d);
                    }
                    t.setValorJurosEmbutido(vo.getJurosEmbutidos());
                    t.setDataLimiteDesconto(vo.getDataLimiteDesconto());

                    nrParcela = (short) (nrParcela.shortValue() + 1);

                    List lanc = new ArrayList();
                    LancamentoCtbGerencial l = new LancamentoCtbGerencial();
                    l.setDataCadastro(t.getDataCompetencia());
                    l.setDataPrevista(t.getDataVencimento());
                    if (t.getPagRec().shortValue() == 0) {
                        l.setDebCred(Short.valueOf((short) 0));
                    } else {
                        l.setDebCred(Short.valueOf((short) 1));
                    }
                    l.setTipoLancamento(Short.valueOf((short) 0));
                    l.setProvRealizado(t.getProvisao());
                    l.setEmpresa(t.getEmpresa());
                    l.setCentroCusto(vo.getCentroCusto());
                    l.setHistorico(vo.getObservacao());
                    l.setValor(vo.getValorTitulo());
                    l.setPlanoContaGerencial(vo.getPlanoContaGerencial());
                    lanc.add(l);
                    t.setLancCtbGerencial(lanc);


                    tituloPorPessoa.add(t);

                    // Each title is kept in the per-person list, used for the cooperative entry,
                    // and in the overall result.
                    titulos.add(t);
                }

            }

            // The entry takes the person from the first title, the movement date directly from the
            // competence field, and as operation value the entered value of one installment, so
            // 1000 even for 3 installments. Its history comes from the event's standard history
            // when the event has one.
            if (vo.getEventoCooperado() != null && !tituloPorPessoa.isEmpty()) {
                Pessoa pessoaCooperado = tituloPorPessoa.get(0).getPessoa();
                Cooperado cooperado = getCooperado(pessoaCooperado);
                LancamentoEventoCooperado lancCooperado = new LancamentoEventoCooperado();
                lancCooperado.setDataCadastro(new Date());
                lancCooperado.setEmpresa(vo.getEmpresa());
                lancCooperado.setDataMovimento(this.txtDataCompetencia.getDate());
                lancCooperado.setEventoCooperado(vo.getEventoCooperado());
                lancCooperado.setCooperado(cooperado);
                lancCooperado.setTitulos(tituloPorPessoa);
                for (Titulo t : tituloPorPessoa) {
                    t.setLancamentoCooperado(lancCooperado);
                }
                lancCooperado.setValorOperacao(vo.getValorTitulo());
                lancCooperado.setObservacao(vo.getObservacao());
                lancCooperado.setGeracaoTitulo(vo);
                if (vo.getEventoCooperado().getHistoricoPadrao() != null) {
                    lancCooperado.setHistoricoPadrao(vo.getEventoCooperado().getHistoricoPadrao());
                    lancCooperado.setHistorico(vo.getEventoCooperado().getHistoricoPadrao().getDescricao());
                }
                listLancCooperado.add(lancCooperado);
                // Called once per entry; JTabbedPane.insertTab first removes an existing tab for
                // the same component, so repeated calls leave a single cooperative tab at index 1.
                liberarPainelCooperado();
            }

        }

        // Cooperative rows are added only after every person has been processed.
        tblLancCooperado.addRows(listLancCooperado, false);
        return titulos;
    }

    /**
     * Fills the initial due date from the emission date only while it is still empty, so a due
     * date typed first is never replaced.
     */
    private void setarDataVencimento() {
        if (this.txtDataEmissao.getDate() != null && this.txtVencimentoInicial.getDate() == null) {
            this.txtVencimentoInicial.setDate(this.txtDataEmissao.getDate());
        }
    }

    /**
     * Routes item events from the two registered combos. A JComboBox fires one event for the
     * deselected item and one for the selected item, so each handler may run twice per change and
     * reads the current selection each time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(this.cmbTipoDocFinaceiro)) {
            cmbTipoDocFinanceiroItemStateChanged();
        } else if (e.getSource().equals(this.cmbLancAdicional)) {
            cmbLancAdicionalItemStateChanged();
        }

    }

    /**
     * Reloads the additional-entry choices from the chosen document type, clears their selection
     * and both history fields, then sets enablement. With no type selected the old list stays, but
     * setVisibleLancAd still disables it.
     */
    private void cmbTipoDocFinanceiroItemStateChanged() {
        TipoDoc tp = (TipoDoc) this.cmbTipoDocFinaceiro.getSelectedItem();
        if (tp != null) {
            this.cmbLancAdicional.setModel(new DefaultComboBoxModel(tp.getLancContAdicionais().toArray()));
            this.cmbLancAdicional.setSelectedIndex(-1);
            this.pnlHistoricoPadraoFrame.clearHistorico();
            this.pnlHistoricoPadraoFrame.clearComplementoHistorico();
        }
        setVisibleLancAd();
    }

    /**
     * Enables the additional-entry combo and the history panel only when the selected type has
     * obrigarLancAdicionais equal to 1; a null type or a null flag disables both.
     */
    private void setVisibleLancAd() {
        TipoDoc tp = (TipoDoc) this.cmbTipoDocFinaceiro.getSelectedItem();
        boolean enable = false;
        if (tp != null && tp.getObrigarLancAdicionais() != null && tp.getObrigarLancAdicionais().shortValue() == 1) {
            enable = true;
        }

        this.pnlHistoricoPadraoFrame.blockUnblockHistorico(enable);
        this.cmbLancAdicional.setEnabled(enable);
    }

    /**
     * Copies the chosen type's standard history into the panel; a cleared selection leaves the
     * panel as it is.
     */
    private void cmbLancAdicionalItemStateChanged() {
        LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem();
        if (l != null) {
            pnlHistoricoPadraoFrame.setHistorico(l.getHistoricoPadrao(), true);
        }

    }

    /**
     * Builds the accounting lot for one title only when its document type has
     * obrigarLancAdicionais 1 and an additional-entry type is set; otherwise it returns the
     * title's existing lot unchanged, which may be null. An existing lot is reused with its
     * entries replaced. The single Lancamento credits pcCredito and debits pcDebito of that type
     * for the full title value, dated by the lot date, which is the title's competence.
     */
    private LoteContabil gerarLancamentosTitulos(Titulo vo) {
        if (vo.getTipoDoc() != null && vo.getTipoDoc().getObrigarLancAdicionais() != null && vo.getTipoDoc().getObrigarLancAdicionais().shortValue() == 1 && vo.getLancContAdicDocFinanc() != null) {
            LoteContabil lote = vo.getLoteAdLancamentos();
            if (lote == null) {
                lote = new LoteContabil();
                // In both branches the entry list starts empty, so entries from a loaded lot are
                // dropped before the new one is added.
                lote.setLancamentos(new ArrayList());
            } else {
                lote.setLancamentos(new ArrayList());
            }

            lote.setDataCadastro(new java.util.Date());
            lote.setEmpresa(vo.getEmpresa());
            lote.setIndicador(0);
            lote.setDataLote(vo.getDataCompetencia());
            Lancamento l = new Lancamento();
            l.setDataCadastro(new java.util.Date());
            // The result centre comes from the company data of the title's company, so that chain
            // must be filled for a lot to be built.
            l.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
            l.setPlanoContaCred(vo.getLancContAdicDocFinanc().getPcCredito());
            l.setPlanoContaDeb(vo.getLancContAdicDocFinanc().getPcDebito());
            l.setGerado((short) 0);
            // The history is read from the panel when this runs, so every title built in the same
            // save gets the same text.
            l.setHistorico(this.pnlHistoricoPadraoFrame.getHistoricoFinal());
            l.setValor(vo.getValor());
            l.setLoteContabil(lote);
            l.setDataLancamento(l.getLoteContabil().getDataLote());
            List lanc = new ArrayList();
            lanc.add(l);
            lote.setLancamentos(lanc);
            return lote;
        }
        return vo.getLoteAdLancamentos();
    }

    /**
     * Searches for the Cooperado whose cliente.pessoa is this person and returns the first match;
     * when there is none it throws ExceptionService with the person's name.
     */
    private Cooperado getCooperado(Pessoa pessoaCooperado) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCooperado().getVOClass());
        bc.and().equal("cliente.pessoa", pessoaCooperado);
        List ret = Service.executeSearch(bc);
        if (ret != null && !ret.isEmpty()) {
            return (Cooperado) ret.get(0);
        }
        throw new ExceptionService("Não existe cooperado cadastrado com a Pessoa: " + pessoaCooperado.getNome());
    }

    /**
     * Shows the cooperative tab at index 1 only while an event is selected; JTabbedPane.remove
     * does nothing when the tab is already absent.
     */
    private void liberarPainelCooperado() {
        if (cmbEventoCooperado.getSelectedItem() != null) {
            tabbed.insertTab("Lançamento Cooperado", null, pnlLancCooperado, "Lançamento Cooperado", 1);
        } else {
            tabbed.remove(pnlLancCooperado);
        }
    }

    /**
     * Copies a record for reuse without its titles: cloneEntity is told to leave out titulos,
     * back-references on any titles are cleared, and the list is set to null, so the copy starts
     * with an empty title table.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        GeracaoTitulos vo = (GeracaoTitulos) toClone;
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("titulos");
        vo = (GeracaoTitulos) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        if (vo != null) {
            for (Titulo t : vo.getTitulos()) {
                t.setGeracaoTitulos(null);
            }
        }
        vo.setTitulos(null);
        return vo;
    }

    /**
     * For receivables, fills an empty or zero interest or fine field from the financial options
     * when the option holds a positive rate; a value already typed is kept. For payments, only
     * empty fields become 0, so a rate typed earlier survives switching to Pagamento.
     */
    private void tipoTituloSelected() {
        if (this.rdbRecebimento.isSelected()) {
            if ((StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira().getPercJurosMes() != null && StaticObjects.getOpcaoFinanceira().getPercJurosMes().doubleValue() > 0)
                    && (txtPercentualJuros.getDouble() == null || txtPercentualJuros.getDouble() == 0d)) {
                txtPercentualJuros.setDouble(StaticObjects.getOpcaoFinanceira().getPercJurosMes());
            }
            if ((StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira().getPercMulta() != null && StaticObjects.getOpcaoFinanceira().getPercMulta().doubleValue() > 0)
                    && (txtPercentualMulta.getDouble() == null || txtPercentualMulta.getDouble() == 0d)) {
                txtPercentualMulta.setDouble(StaticObjects.getOpcaoFinanceira().getPercMulta());
            }
        } else {
            if (txtPercentualJuros.getDouble() == null || txtPercentualJuros.getDouble() == 0d) {
                txtPercentualJuros.setDouble(0d);
            }
            if (txtPercentualMulta.getDouble() == null || txtPercentualMulta.getDouble() == 0d) {
                txtPercentualMulta.setDouble(0d);
            }
        }
    }

    /**
     * Restricts the pag/rec radios by the logged user's group tipoTitulo: 0 allows only
     * Recebimento and 1 only Pagamento. A missing group or value counts as 2, and that or any
     * other value enables both without changing the selection.
     */
    private void liberarTipoTituloPagRec() {
        Usuario vo = StaticObjects.getUsuario();
        Short tipoTitulo = (vo.getGrupo() != null && vo.getGrupo().getTipoTitulo() != null)
                ? vo.getGrupo().getTipoTitulo() : (short) 2;
        if (tipoTitulo.equals((short) 0)) {
            this.rdbPagamento.setEnabled(Boolean.FALSE);
            // The other radio is selected so a blocked type cannot stay chosen.
            this.rdbRecebimento.setSelected(Boolean.TRUE);
            this.rdbRecebimento.setEnabled(Boolean.TRUE);
        } else if (tipoTitulo.equals((short) 1)) {
            this.rdbRecebimento.setEnabled(Boolean.FALSE);
            this.rdbPagamento.setSelected(Boolean.TRUE);
            this.rdbPagamento.setEnabled(Boolean.TRUE);
        } else {
            this.rdbRecebimento.setEnabled(Boolean.TRUE);
            this.rdbPagamento.setEnabled(Boolean.TRUE);
        }
    }
}
