/*
 * Edits the purchasing and supplies settings record (OpcoesCompraSuprimentos) of the company that
 * is logged in, across six tabs: purchase options, CTe/CTRC posting, returns, XML import,
 * logistics status and ticket conversion. The constructor builds the widgets, connects each combo
 * box and search field to its DAO with any filters, and then ties the NF-conference panels to the
 * Conferir radio button. When the screen is shown, afterShow fills the combo boxes, fetches the
 * record whose empresa is the logged company and hands it to the display path, which ends in
 * currentObjectToScreen. Saving runs the other way: screenToCurrentObject builds a fresh value
 * object and isValidBeforeSave checks it. Radio groups are stored as short codes, checkboxes as
 * short flags and lookups as entity references. A new record is refused when the company already
 * has one, and the search action always throws.
 */
package mentor.gui.frame.suprimentos.ocpoescomprasuprimentos;

import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstConfereciaNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstModFichaTecConfNFTerc;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.tipoproducao.TipoProducaoFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumOrder;

import org.apache.log4j.Logger;

/**
 * Shares state with BasePanel only through the inherited currentObject and the data-atualização
 * accessors. Each overridden hook below reads that object, replaces it, or looks it up by the
 * logged company, so the screen never edits more than one record at a time.
 */
public class OpcoesCompraSuprimentosFrame extends BasePanel implements New {

    /**
     * Receives the afterShow failures that are logged instead of being turned into a
     * FrameDependenceException: an empty list of XML-import payment conditions, and an empty or
     * failed lookup of requisition natures.
     */
    private static Logger logger = Logger.getLogger(OpcoesCompraSuprimentosFrame.class);
    private ContatoCheckBox chcAtualizarDataLiberacaoOrdemCompra;
    private ContatoCheckBox chcAtualizarDataNFLiberacao;
    private ContatoCheckBox chcBloquearNFSalvarTitDifere;
    private ContatoCheckBox chcConsultarAutoNfeDest;
    private ContatoCheckBox chcInfSitCotacaoCompra;
    private ContatoCheckBox chcLibEdicaoOrdemCompraCotacao;
    /**
     * The four liberação checkboxes (estoque, fiscal, financeira, qualidade) are saved as separate
     * flags. When the conference mode is Conferir, isValidBeforeSave requires at least one of them
     * to be checked.
     */
    private ContatoCheckBox chcLiberacaoEstoque;
    private ContatoCheckBox chcLiberacaoFinanceira;
    private ContatoCheckBox chcLiberacaoFiscal;
    private ContatoCheckBox chcLiberacaoQualidade;
    private ContatoCheckBox chcPesquisarUltPrecoCompra;
    private ContatoCheckBox chcSalvarCotacaoSemModeloFiscal;
    private ContatoCheckBox chcSalvarLogLiberacao;
    private ContatoCheckBox chcUtilizaLiberacaoNecessidadeCompra;
    private ContatoCheckBox chcUtilizarSomenteLiberacoesSelecionadas;
    private ContatoCheckBox chkAlterarNrSequencialItemOrdemCompra;
    private ContatoCheckBox chkExibirNecCompraUsuaLogComp;
    private ContatoCheckBox chkGerarColetaAutFechamOS;
    private ContatoCheckBox chkNaoAlterarFornecedor;
    private ContatoCheckBox chkOrdemCompraSimplificada;
    private MentorComboBox cmbCentroEstoqueDevolucao;
    private MentorComboBox cmbCondicaoPagamento;
    private MentorComboBox cmbCondicaoPagamentoDevolucao;
    private MentorComboBox cmbCondicaoPagamentoImpXML;
    private MentorComboBox cmbNatRequisicaoConvTicket;
    private MentorComboBox cmbNaturezaOperacaoCompras;
    private MentorComboBox cmbNaturezaOperacaoDevolucao;
    private MentorComboBox cmbNaturezaOperacaoImpXMLCte;
    private MentorComboBox cmbSituacaoCotacaoCompra;
    private MentorComboBox cmbSituacaoCotacaoCompraGerarOC;
    private MentorComboBox cmbStatusOrdemCompraBloqueada;
    private MentorComboBox cmbStatusOrdemCompraFechada;
    private MentorComboBox cmbStatusOrdemCompraLiberado;
    private MentorComboBox cmbStatusOrdemCompraRecepcionadaParcialmente;
    private MentorComboBox cmbTipoFrete;
    private MentorComboBox cmbTipoProducaoConvTicket;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    /**
     * Search fields keep their selection as a currentObject of their own rather than as a combo
     * item. They are read back with getCurrentObject and filled either with setCurrentObject
     * followed by currentObjectToScreen or with setAndShowCurrentObject.
     */
    private SearchEntityFrame entityCentroCustoNecessidadeCompra;
    private SearchEntityFrame entityProdutoImportacaoCTE;
    private ContatoButtonGroup groupCidadeDestLancCTeNFPropria;
    private ContatoButtonGroup groupCidadeDestLancCTeNFTerceiros;
    private ContatoButtonGroup groupCidadeOrigLancCTeNFPropria;
    private ContatoButtonGroup groupCidadeOrigLancCTeNFTerceiros;
    private ContatoButtonGroup groupDescAcres;
    private ContatoButtonGroup groupTipoBaixaTitulosOC;
    /**
     * Holds the two item-conference choices. When neither is selected, screenToCurrentObject saves
     * CONF_CADASTRO_PROD.
     */
    private ContatoButtonGroup groupTipoConferenciaItens;
    /**
     * Maps to tipoLiberacaoOC: Nenhum is 0, Espécie is 1 and Classificação is 2. With nothing
     * selected the saved value is 0.
     */
    private ContatoButtonGroup groupTipoLiberacao;
    private ContatoButtonGroup groupTipoTef;
    /**
     * Conferir versus Não Conferir. The choice drives the panel visibility set up in initFields,
     * the forced reset of atualizarDataNFLiberacao on save, and the check in isValidBeforeSave.
     */
    private ContatoButtonGroup groupTiposConferencia;
    private ContatoLabel lblBloqueada;
    private ContatoLabel lblCondicaoPagamento;
    private ContatoLabel lblCondicaoPagamento1;
    private ContatoLabel lblCondicaoPagamento2;
    private ContatoLabel lblCondicaoPagamento3;
    private ContatoLabel lblFechada;
    private ContatoLabel lblFechada1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLiberado;
    private ContatoLabel lblLiberado1;
    private ContatoLabel lblNaturezaOperacaoCompras;
    private ContatoLabel lblNaturezaOperacaoCompras1;
    private ContatoLabel lblNaturezaOperacaoCompras2;
    private ContatoLabel lblNaturezaOperacaoImpXMLCte;
    private ContatoLabel lblNaturezaOperacaoImpXMLCte1;
    private ContatoLabel lblRecepcionadaParcialmente;
    private ContatoLabel lblTipoFrete;
    private SearchEntityFrame pnlBiOrdemCompraEmail;
    private CentroCustoSearchFrame pnlCentroCustoConvTicket;
    private SearchEntityFrame pnlCentroEstoqueConvTicket;
    private ContatoPanel pnlConfTodosItem;
    private ContatoPanel pnlConferenciaEstoque;
    private SearchEntityFrame pnlGradeCorConvTicket;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlLancamentoCTRC;
    private ContatoPanel pnlLancamentoCTRCTipoNotaPropria;
    private ContatoPanel pnlLancamentoCTRCTipoNotaPropria1;
    private ContatoPanel pnlLogisticaStatus;
    private SearchEntityFrame pnlLoteFabricacaoConvTicket;
    private ContatoPanel pnlNaturezaOperacaoCompras;
    private ContatoPanel pnlOpcoes;
    private ContatoPanel pnlOpcoesCompra;
    private ContatoPanel pnlParametrosCTeXML;
    private ContatoPanel pnlTipoLiberacao;
    private ContatoRadioButton rdbBaixaProporcionalTitOC;
    private ContatoRadioButton rdbBaixarTitulosAntigosOC;
    private ContatoRadioButton rdbConferenciaItensConfProduto;
    private ContatoRadioButton rdbConferenciaItensConfTodos;
    private ContatoRadioButton rdbConferenciaItensConferir;
    private ContatoRadioButton rdbConferenciaItensNaoConferir;
    private ContatoRadioButton rdbLiberacaoClassificacao;
    private ContatoRadioButton rdbLiberacaoEspecie;
    private ContatoRadioButton rdbLiberacaoNenhum;
    private ContatoRadioButton rdbModeloFichaTecNaoInformar;
    private ContatoRadioButton rdbModeloFichaTecTodosItens;
    private ContatoRadioButton rdbModeloFichaTecUmItem;
    private ContatoRadioButton rdbTipoNotaPropriaDestinoCliente;
    private ContatoRadioButton rdbTipoNotaPropriaDestinoEmpresaLogada;
    private ContatoRadioButton rdbTipoNotaPropriaDestinoNaoInformado;
    private ContatoRadioButton rdbTipoNotaPropriaOrigemCliente;
    private ContatoRadioButton rdbTipoNotaPropriaOrigemEmpresaLogada;
    private ContatoRadioButton rdbTipoNotaPropriaOrigemNaoInformado;
    private ContatoRadioButton rdbTipoNotaTerceirosDestinoEmpresaLogada;
    private ContatoRadioButton rdbTipoNotaTerceirosDestinoFornecedor;
    private ContatoRadioButton rdbTipoNotaTerceirosDestinoNaoInformado;
    private ContatoRadioButton rdbTipoNotaTerceirosOrigemEmpresaLogada;
    private ContatoRadioButton rdbTipoNotaTerceirosOrigemFornecedor;
    private ContatoRadioButton rdbTipoNotaTerceirosOrigemNaoInformado;
    private ContatoTabbedPane tabbedMain;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * The field starts at "3" in initComponents, and newAction sets it to 3 again for each new
     * record. It is saved as numeroMinimoCotacoes.
     */
    private ContatoShortTextField txtNumeroMinimoCotacoes;
    /**
     * The field starts at "0" and is read with getShort as the number of past purchase prices to
     * look up.
     */
    private ContatoShortTextField txtQtdePesquisaUltPrecoCompra;

    /**
     * The order matters. initDAOs and initFields use widgets that initComponents creates, so
     * calling either one first would hit null fields.
     */
    public OpcoesCompraSuprimentosFrame() {
        initComponents();
        initDAOs();
        initFields();
    }

    /**
     * Gives pnlConferenciaEstoque (the liberação types) and pnlConfTodosItem (item conference) to
     * the visibility control of rdbConferenciaItensConferir, with true as the flag for both.
     * Checkboxes added straight to contatoPanel4, such as the log and date options, are not part
     * of this link.
     */
    private void initFields() {
        rdbConferenciaItensConferir.addComponentToControlVisibility(pnlConferenciaEstoque, true);
        rdbConferenciaItensConferir.addComponentToControlVisibility(pnlConfTodosItem, true);
    }

    /**
     * Creates every widget first and then sets text, sizes and grid constraints, nesting panels
     * from the inside out. It ends by adding six tabs to tabbedMain and tabbedMain to this panel.
     * gridBagConstraints is reassigned to a fresh instance before most adds, so insets, weights
     * and anchors from one component do not carry over to the next. Where new GridBagConstraints()
     * is passed inline with nothing set, gridx and gridy keep their RELATIVE defaults, so each
     * component is placed to the right of the one added before it.
     */
    private void initComponents() {
        groupTipoTef = new ContatoButtonGroup();
        groupDescAcres = new ContatoButtonGroup();
        groupTipoBaixaTitulosOC = new ContatoButtonGroup();
        groupCidadeOrigLancCTeNFPropria = new ContatoButtonGroup();
        groupCidadeDestLancCTeNFPropria = new ContatoButtonGroup();
        groupCidadeOrigLancCTeNFTerceiros = new ContatoButtonGroup();
        groupCidadeDestLancCTeNFTerceiros = new ContatoButtonGroup();
        groupTipoConferenciaItens = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoLiberacao = new ContatoButtonGroup();
        groupTiposConferencia = new ContatoButtonGroup();
        tabbedMain = new ContatoTabbedPane();
        pnlOpcoesCompra = new ContatoPanel();
        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlNaturezaOperacaoCompras = new ContatoPanel();
        lblNaturezaOperacaoCompras = new ContatoLabel();
        cmbNaturezaOperacaoCompras = new MentorComboBox();
        lblNaturezaOperacaoCompras1 = new ContatoLabel();
        cmbSituacaoCotacaoCompra = new MentorComboBox();
        lblNaturezaOperacaoCompras2 = new ContatoLabel();
        cmbSituacaoCotacaoCompraGerarOC = new MentorComboBox();
        pnlOpcoes = new ContatoPanel();
        chkOrdemCompraSimplificada = new ContatoCheckBox();
        chcUtilizaLiberacaoNecessidadeCompra = new ContatoCheckBox();
        chcLibEdicaoOrdemCompraCotacao = new ContatoCheckBox();
        chkAlterarNrSequencialItemOrdemCompra = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        pnlConferenciaEstoque = new ContatoPanel();
        pnlTipoLiberacao = new ContatoPanel();
        chcLiberacaoEstoque = new ContatoCheckBox();
        chcLiberacaoFiscal = new ContatoCheckBox();
        chcLiberacaoFinanceira = new ContatoCheckBox();
        chcLiberacaoQualidade = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        rdbConferenciaItensNaoConferir = new ContatoRadioButton();
        contatoLabel6 = new ContatoLabel();
        rdbConferenciaItensConferir = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        rdbModeloFichaTecTodosItens = new ContatoRadioButton();
        rdbModeloFichaTecUmItem = new ContatoRadioButton();
        rdbModeloFichaTecNaoInformar = new ContatoRadioButton();
        pnlConfTodosItem = new ContatoPanel();
        rdbConferenciaItensConfProduto = new ContatoRadioButton();
        rdbConferenciaItensConfTodos = new ContatoRadioButton();
        chcSalvarLogLiberacao = new ContatoCheckBox();
        chcAtualizarDataNFLiberacao = new ContatoCheckBox();
        chcUtilizarSomenteLiberacoesSelecionadas = new ContatoCheckBox();
        chcBloquearNFSalvarTitDifere = new ContatoCheckBox();
        chcInfSitCotacaoCompra = new ContatoCheckBox();
        chcAtualizarDataLiberacaoOrdemCompra = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        chcPesquisarUltPrecoCompra = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtQtdePesquisaUltPrecoCompra = new ContatoShortTextField();
        chcSalvarCotacaoSemModeloFiscal = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        rdbLiberacaoNenhum = new ContatoRadioButton();
        rdbLiberacaoEspecie = new ContatoRadioButton();
        rdbLiberacaoClassificacao = new ContatoRadioButton();
        chkGerarColetaAutFechamOS = new ContatoCheckBox();
        contatoLabel8 = new ContatoLabel();
        txtNumeroMinimoCotacoes = new ContatoShortTextField();
        chkExibirNecCompraUsuaLogComp = new ContatoCheckBox();
        entityCentroCustoNecessidadeCompra = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        rdbBaixaProporcionalTitOC = new ContatoRadioButton();
        rdbBaixarTitulosAntigosOC = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        pnlBiOrdemCompraEmail = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        pnlParametrosCTeXML = new ContatoPanel();
        lblNaturezaOperacaoImpXMLCte = new ContatoLabel();
        cmbNaturezaOperacaoImpXMLCte = new MentorComboBox();
        lblCondicaoPagamento = new ContatoLabel();
        cmbCondicaoPagamento = new MentorComboBox();
        lblTipoFrete = new ContatoLabel();
        cmbTipoFrete = new MentorComboBox();
        entityProdutoImportacaoCTE = new SearchEntityFrame();
        pnlLancamentoCTRC = new ContatoPanel();
        pnlLancamentoCTRCTipoNotaPropria = new ContatoPanel();
        rdbTipoNotaPropriaOrigemEmpresaLogada = new ContatoRadioButton();
        rdbTipoNotaPropriaOrigemCliente = new ContatoRadioButton();
        rdbTipoNotaPropriaOrigemNaoInformado = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        rdbTipoNotaPropriaDestinoEmpresaLogada = new ContatoRadioButton();
        rdbTipoNotaPropriaDestinoCliente = new ContatoRadioButton();
        rdbTipoNotaPropriaDestinoNaoInformado = new ContatoRadioButton();
        pnlLancamentoCTRCTipoNotaPropria1 = new ContatoPanel();
        rdbTipoNotaTerceirosOrigemEmpresaLogada = new ContatoRadioButton();
        rdbTipoNotaTerceirosOrigemFornecedor = new ContatoRadioButton();
        rdbTipoNotaTerceirosOrigemNaoInformado = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        rdbTipoNotaTerceirosDestinoEmpresaLogada = new ContatoRadioButton();
        rdbTipoNotaTerceirosDestinoFornecedor = new ContatoRadioButton();
        rdbTipoNotaTerceirosDestinoNaoInformado = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        lblNaturezaOperacaoImpXMLCte1 = new ContatoLabel();
        cmbNaturezaOperacaoDevolucao = new MentorComboBox();
        lblCondicaoPagamento1 = new ContatoLabel();
        cmbCondicaoPagamentoDevolucao = new MentorComboBox();
        lblCondicaoPagamento2 = new ContatoLabel();
        cmbCentroEstoqueDevolucao = new MentorComboBox();
        contatoPanel5 = new ContatoPanel();
        lblCondicaoPagamento3 = new ContatoLabel();
        cmbCondicaoPagamentoImpXML = new MentorComboBox();
        chkNaoAlterarFornecedor = new ContatoCheckBox();
        chcConsultarAutoNfeDest = new ContatoCheckBox();
        pnlLogisticaStatus = new ContatoPanel();
        lblFechada = new ContatoLabel();
        cmbStatusOrdemCompraFechada = new MentorComboBox();
        lblLiberado = new ContatoLabel();
        cmbStatusOrdemCompraLiberado = new MentorComboBox();
        lblRecepcionadaParcialmente = new ContatoLabel();
        cmbStatusOrdemCompraRecepcionadaParcialmente = new MentorComboBox();
        lblBloqueada = new ContatoLabel();
        cmbStatusOrdemCompraBloqueada = new MentorComboBox();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        pnlCentroEstoqueConvTicket = new SearchEntityFrame();
        pnlGradeCorConvTicket = new SearchEntityFrame();
        pnlLoteFabricacaoConvTicket = new SearchEntityFrame();
        lblFechada1 = new ContatoLabel();
        cmbTipoProducaoConvTicket = new MentorComboBox();
        lblLiberado1 = new ContatoLabel();
        cmbNatRequisicaoConvTicket = new MentorComboBox();
        pnlCentroCustoConvTicket = new CentroCustoSearchFrame();
        // Only this outer panel gets an explicit layout here. The nested ContatoPanels receive
        // GridBagConstraints on every add and rely on the layout they are constructed with.
        setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);
        txtIdentificador.setMaximumSize(new Dimension(100, 18));
        txtIdentificador.setMinimumSize(new Dimension(100, 18));
        txtIdentificador.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Puts the registration date in column 2 of row 1 with a 200-pixel left inset. Column 1
        // has no component, so the gap comes entirely from the inset.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As the last header cell, the company field takes the spare width and height. This keeps
        // the identifier and date at their natural size, pinned to the north-west.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlHeader.add(txtEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesCompra.add(pnlHeader, gridBagConstraints);
        // The label text and the field names do not line up. This label, placed at column 2,
        // captions cmbSituacaoCotacaoCompraGerarOC below it. lblNaturezaOperacaoCompras1 (column
        // 0) captions the nature combo, and lblNaturezaOperacaoCompras2 (column 1) captions
        // cmbSituacaoCotacaoCompra. Use the column and the text, not the name, to find which combo
        // a label belongs to.
        lblNaturezaOperacaoCompras.setText("Situação ao gerar Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacaoCompras.add(lblNaturezaOperacaoCompras, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturezaOperacaoCompras.add(cmbNaturezaOperacaoCompras, gridBagConstraints);
        lblNaturezaOperacaoCompras1.setText("Natureza de Operação preferencial nas compras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturezaOperacaoCompras.add(lblNaturezaOperacaoCompras1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacaoCompras.add(cmbSituacaoCotacaoCompra, gridBagConstraints);
        lblNaturezaOperacaoCompras2.setText("Situação preferencial ao cadastrar Cotação de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacaoCompras.add(lblNaturezaOperacaoCompras2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacaoCompras.add(cmbSituacaoCotacaoCompraGerarOC, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesCompra.add(pnlNaturezaOperacaoCompras, gridBagConstraints);
        // Setting the minimum, maximum and preferred size to the same 600x24 fixes the checkbox
        // width, so a long caption does not widen the options column.
        chkOrdemCompraSimplificada.setText("Ordem de compra simplificada");
        chkOrdemCompraSimplificada.setMaximumSize(new Dimension(600, 24));
        chkOrdemCompraSimplificada.setMinimumSize(new Dimension(600, 24));
        chkOrdemCompraSimplificada.setPreferredSize(new Dimension(600, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkOrdemCompraSimplificada, gridBagConstraints);
        // The rows of pnlOpcoes are: 0 simplified order, 1 need-release, 2 other buyers' needs, 3
        // edit of quote-generated orders, 5 item renumbering, 6 NF block, 7 mandatory quote
        // situation, 8 order-release dates, 9 price lookup panel, 10 quotes without fiscal model,
        // 11 automatic pickup, 12 release methods, 15 conference panel, 17 and 18 minimum quotes.
        // Row indices 4, 13, 14 and 16 hold nothing, and under a GridBagLayout empty rows take no
        // height.
        chcUtilizaLiberacaoNecessidadeCompra.setText("Utiliza Liberação Necessidade Compra");
        chcUtilizaLiberacaoNecessidadeCompra.setMaximumSize(new Dimension(800, 24));
        chcUtilizaLiberacaoNecessidadeCompra.setMinimumSize(new Dimension(800, 24));
        chcUtilizaLiberacaoNecessidadeCompra.setPreferredSize(new Dimension(800, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chcUtilizaLiberacaoNecessidadeCompra, gridBagConstraints);
        chcLibEdicaoOrdemCompraCotacao.setText("Liberar edição de Ordem de compra gerada a partir de cotação (Não recomendado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chcLibEdicaoOrdemCompraCotacao, gridBagConstraints);
        chkAlterarNrSequencialItemOrdemCompra.setText("Recalcular Nr. Sequencial do Item Ordem Compra na edição da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkAlterarNrSequencialItemOrdemCompra, gridBagConstraints);
        // contatoPanel4 holds the third-party NF conference settings: row 1 is the technical-sheet
        // model, row 3 the conference type, row 4 pnlConferenciaEstoque, row 5 pnlConfTodosItem,
        // and rows 6 to 8 the date, selected-releases and log checkboxes.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Conferência de Notas "));
        pnlConferenciaEstoque.setBorder(BorderFactory.createTitledBorder(""));
        pnlTipoLiberacao.setBorder(BorderFactory.createTitledBorder("Tipos de Liberação"));
        chcLiberacaoEstoque.setText("Liberação de Estoque");
        chcLiberacaoEstoque.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcLiberacaoEstoqueActionPerformed(evt);
            }
        });
        // All four liberação checkboxes are added with default constraints, so they form one
        // left-to-right row in the order they are added: estoque, fiscal, financeira, qualidade.
        pnlTipoLiberacao.add(chcLiberacaoEstoque, new GridBagConstraints());
        chcLiberacaoFiscal.setText("Liberação Fiscal");
        chcLiberacaoFiscal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcLiberacaoFiscalActionPerformed(evt);
            }
        });
        pnlTipoLiberacao.add(chcLiberacaoFiscal, new GridBagConstraints());
        chcLiberacaoFinanceira.setText("Liberação Financeira");
        pnlTipoLiberacao.add(chcLiberacaoFinanceira, new GridBagConstraints());
        chcLiberacaoQualidade.setText("Liberação Qualidade");
        chcLiberacaoQualidade.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcLiberacaoQualidadeActionPerformed(evt);
            }
        });
        pnlTipoLiberacao.add(chcLiberacaoQualidade, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // pnlTipoLiberacao spans two columns in row 1 of pnlConferenciaEstoque. The outer panel
        // carries an empty titled border, so it shows a frame with no caption.
        pnlConferenciaEstoque.add(pnlTipoLiberacao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(pnlConferenciaEstoque, gridBagConstraints);
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Conferencia NF Terceiros"));
        // Conferir is placed at column 0 and Não Conferir at column 1 of row 0, the reverse of the
        // order in which they are created. Both belong to groupTiposConferencia, so only one can
        // be selected.
        groupTiposConferencia.add(rdbConferenciaItensNaoConferir);
        rdbConferenciaItensNaoConferir.setText("Não Conferir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbConferenciaItensNaoConferir, gridBagConstraints);
        contatoLabel6.setText("(Os títulos/estoque/fiscal/contábil são gerados provisionados, alterando para realizado somente mediante as devidas Liberações de NF Terceiros (Estoque, Fiscal, Financeira e ou Qualidade))");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The explanatory label sits in row 1, spans four columns and fills horizontally. The long
        // text therefore runs across the full width of the conference-type box instead of widening
        // a single column.
        contatoPanel6.add(contatoLabel6, gridBagConstraints);
        groupTiposConferencia.add(rdbConferenciaItensConferir);
        rdbConferenciaItensConferir.setText("Conferir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbConferenciaItensConferir, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Avaliacao dos Itens - Modelo Ficha Tecnica"));
        contatoButtonGroup1.add(rdbModeloFichaTecTodosItens);
        rdbModeloFichaTecTodosItens.setText("Informar para todos os itens");
        contatoPanel7.add(rdbModeloFichaTecTodosItens, new GridBagConstraints());
        contatoButtonGroup1.add(rdbModeloFichaTecUmItem);
        rdbModeloFichaTecUmItem.setText("Informar para ao menos um item");
        contatoPanel7.add(rdbModeloFichaTecUmItem, new GridBagConstraints());
        contatoButtonGroup1.add(rdbModeloFichaTecNaoInformar);
        rdbModeloFichaTecNaoInformar.setText("Não obrigar/Informar");
        contatoPanel7.add(rdbModeloFichaTecNaoInformar, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel7, gridBagConstraints);
        groupTipoConferenciaItens.add(rdbConferenciaItensConfProduto);
        rdbConferenciaItensConfProduto.setText("Conforme cadastro do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConfTodosItem.add(rdbConferenciaItensConfProduto, gridBagConstraints);
        groupTipoConferenciaItens.add(rdbConferenciaItensConfTodos);
        rdbConferenciaItensConfTodos.setText("Conferir Todos os Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConfTodosItem.add(rdbConferenciaItensConfTodos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // pnlConfTodosItem spans two columns in row 5 of contatoPanel4. initFields links its
        // visibility to the Conferir button.
        contatoPanel4.add(pnlConfTodosItem, gridBagConstraints);
        // The log, NF-date and selected-releases checkboxes are added directly to contatoPanel4,
        // in rows 8, 6 and 7. Each has a 5-pixel left inset to line up with the nested panels.
        chcSalvarLogLiberacao.setText("Salvar Log de Liberação ao editar uma Nota de Terceiros que ja esteja liberada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcSalvarLogLiberacao, gridBagConstraints);
        chcAtualizarDataNFLiberacao.setText("Atualizar data de entrada da NF para data da liberação que será realizada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcAtualizarDataNFLiberacao, gridBagConstraints);
        chcUtilizarSomenteLiberacoesSelecionadas.setText("Utilizar apenas liberações selecionadas, a(s) não selecionada(s) não ira gerar/provisionar suas atribuições (não recomendado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcUtilizarSomenteLiberacoesSelecionadas, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // The whole conference block fills row 15 of pnlOpcoes with a height of two rows. Its
        // weightx of 1 lets it take the panel's extra width.
        pnlOpcoes.add(contatoPanel4, gridBagConstraints);
        chcBloquearNFSalvarTitDifere.setText("Bloquear ao salvar a NF, caso o valor dos titulos não feche com o valor total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOpcoes.add(chcBloquearNFSalvarTitDifere, gridBagConstraints);
        chcInfSitCotacaoCompra.setText("Obrigar a informar Situação de Cotação de Compra ao cadastrar/editar uma Cotação de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOpcoes.add(chcInfSitCotacaoCompra, gridBagConstraints);
        chcAtualizarDataLiberacaoOrdemCompra.setText("Ao liberar as Ordens de Compras, atualizar as datas de emissão e previsão faturamento para a data do dia, e recalcular os títulos de acordo com essas novas datas.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOpcoes.add(chcAtualizarDataLiberacaoOrdemCompra, gridBagConstraints);
        chcPesquisarUltPrecoCompra.setText("Pesquisar os últimos preços de compra quando informado o produto na Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // All three widgets in contatoPanel8 use row 9 and columns 0 to 2, so the checkbox, its
        // caption and the quantity field sit on one line.
        contatoPanel8.add(chcPesquisarUltPrecoCompra, gridBagConstraints);
        contatoLabel7.setText("Qtde registros a serem pesquisados:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel8.add(contatoLabel7, gridBagConstraints);
        txtQtdePesquisaUltPrecoCompra.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtQtdePesquisaUltPrecoCompra, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(contatoPanel8, gridBagConstraints);
        chcSalvarCotacaoSemModeloFiscal.setText("Permitir salvar Cotação de Compra sem informar modelo fiscal nos itens da cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOpcoes.add(chcSalvarCotacaoSemModeloFiscal, gridBagConstraints);
        // A fixed minimum and preferred size of 270x46 keeps the release-method box compact even
        // though its three radio buttons are placed with default constraints.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Metodos de Liberação de Ordem Compra"));
        contatoPanel9.setMinimumSize(new Dimension(270, 46));
        contatoPanel9.setPreferredSize(new Dimension(270, 46));
        groupTipoLiberacao.add(rdbLiberacaoNenhum);
        rdbLiberacaoNenhum.setText("Nenhum");
        contatoPanel9.add(rdbLiberacaoNenhum, new GridBagConstraints());
        groupTipoLiberacao.add(rdbLiberacaoEspecie);
        rdbLiberacaoEspecie.setText("Espécie");
        contatoPanel9.add(rdbLiberacaoEspecie, new GridBagConstraints());
        groupTipoLiberacao.add(rdbLiberacaoClassificacao);
        rdbLiberacaoClassificacao.setText("Classificação");
        contatoPanel9.add(rdbLiberacaoClassificacao, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlOpcoes.add(contatoPanel9, gridBagConstraints);
        chkGerarColetaAutFechamOS.setText("Gerar Coleta automaticamente no Fechamento da Ordem de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkGerarColetaAutFechamOS, gridBagConstraints);
        contatoLabel8.setText("Número mínimo de fornecedores ao realizar as cotações de compra (Sugerido: 3)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOpcoes.add(contatoLabel8, gridBagConstraints);
        // This initial "3" matches the suggestion in the label. screenToCurrentObject reads the
        // field back as a short.
        txtNumeroMinimoCotacoes.setText("3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoes.add(txtNumeroMinimoCotacoes, gridBagConstraints);
        chkExibirNecCompraUsuaLogComp.setText("Exibir as Necessidades de Compra de outros usuários compradores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkExibirNecCompraUsuaLogComp, gridBagConstraints);
        // Within pnlOpcoesCompra the rows are: 0 header, 1 nature and situation combos, 2
        // need-purchase cost centre, 3 e-mail BI, 4 title settlement, 6 options. The options panel
        // spans 21 columns and takes all the extra space, which keeps the rows above it at their
        // natural height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesCompra.add(pnlOpcoes, gridBagConstraints);
        entityCentroCustoNecessidadeCompra.setBorder(BorderFactory.createTitledBorder("Centro de Custo Necessidades de Compra"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesCompra.add(entityCentroCustoNecessidadeCompra, gridBagConstraints);
        // The settlement radios map to tipoBaixaTitProvisionadoOC: 0 means proportional and 1
        // means the most recent due date. The label beneath them spans both columns.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Tipo baixa titulos OC"));
        groupTipoBaixaTitulosOC.add(rdbBaixaProporcionalTitOC);
        rdbBaixaProporcionalTitOC.setText("Baixar proporcional");
        contatoPanel3.add(rdbBaixaProporcionalTitOC, new GridBagConstraints());
        groupTipoBaixaTitulosOC.add(rdbBaixarTitulosAntigosOC);
        rdbBaixarTitulosAntigosOC.setText("Baixar c/ data vencimento mais recente");
        contatoPanel3.add(rdbBaixarTitulosAntigosOC, new GridBagConstraints());
        contatoLabel1.setText("A mudança das opções não altera recepções antigas. Estas inclusive, podem gerar discrepancias até o seu fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOpcoesCompra.add(contatoPanel3, gridBagConstraints);
        pnlBiOrdemCompraEmail.setBorder(BorderFactory.createTitledBorder("BI da Ordem de Compra para envio de E-mail"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesCompra.add(pnlBiOrdemCompraEmail, gridBagConstraints);
        tabbedMain.addTab("Opções de Compra", pnlOpcoesCompra);
        // The CTe XML import box stacks captions and fields in rows 0 to 6: the operation nature,
        // the entry payment condition, the freight type, and a product search field used as the
        // CTe line item.
        pnlParametrosCTeXML.setBorder(BorderFactory.createTitledBorder("Parametros importação CTe por XML"));
        lblNaturezaOperacaoImpXMLCte.setText("Natureza de Operação ao importar XML CTes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametrosCTeXML.add(lblNaturezaOperacaoImpXMLCte, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlParametrosCTeXML.add(cmbNaturezaOperacaoImpXMLCte, gridBagConstraints);
        lblCondicaoPagamento.setText("Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametrosCTeXML.add(lblCondicaoPagamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlParametrosCTeXML.add(cmbCondicaoPagamento, gridBagConstraints);
        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametrosCTeXML.add(lblTipoFrete, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlParametrosCTeXML.add(cmbTipoFrete, gridBagConstraints);
        entityProdutoImportacaoCTE.setBorder(BorderFactory.createTitledBorder("Item ao importar CTe(Ex: Frete)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlParametrosCTeXML.add(entityProdutoImportacaoCTE, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlParametrosCTeXML, gridBagConstraints);
        // Two stacked boxes make up the CTRC city settings, own notes at row 0 and third-party
        // notes at row 1. In each box column 0 holds the Origem and Destino captions for rows 1
        // and 2, and columns 1 to 3 hold the three choices for that row.
        pnlLancamentoCTRC.setBorder(BorderFactory.createTitledBorder("Lançamento CTRC - Cidade Origem/Destino"));
        pnlLancamentoCTRCTipoNotaPropria.setBorder(BorderFactory.createTitledBorder("Tipo Nota Própria"));
        groupCidadeOrigLancCTeNFPropria.add(rdbTipoNotaPropriaOrigemEmpresaLogada);
        rdbTipoNotaPropriaOrigemEmpresaLogada.setText("Empresa Logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria.add(rdbTipoNotaPropriaOrigemEmpresaLogada, gridBagConstraints);
        groupCidadeOrigLancCTeNFPropria.add(rdbTipoNotaPropriaOrigemCliente);
        rdbTipoNotaPropriaOrigemCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria.add(rdbTipoNotaPropriaOrigemCliente, gridBagConstraints);
        groupCidadeOrigLancCTeNFPropria.add(rdbTipoNotaPropriaOrigemNaoInformado);
        rdbTipoNotaPropriaOrigemNaoInformado.setText("Não Informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria.add(rdbTipoNotaPropriaOrigemNaoInformado, gridBagConstraints);
        contatoLabel2.setText("Cidade Origem:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria.add(contatoLabel2, gridBagConstraints);
        contatoLabel3.setText("Cidade Destino:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria.add(contatoLabel3, gridBagConstraints);
        groupCidadeDestLancCTeNFPropria.add(rdbTipoNotaPropriaDestinoEmpresaLogada);
        rdbTipoNotaPropriaDestinoEmpresaLogada.setText("Empresa Logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria.add(rdbTipoNotaPropriaDestinoEmpresaLogada, gridBagConstraints);
        groupCidadeDestLancCTeNFPropria.add(rdbTipoNotaPropriaDestinoCliente);
        rdbTipoNotaPropriaDestinoCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria.add(rdbTipoNotaPropriaDestinoCliente, gridBagConstraints);
        groupCidadeDestLancCTeNFPropria.add(rdbTipoNotaPropriaDestinoNaoInformado);
        rdbTipoNotaPropriaDestinoNaoInformado.setText("Não Informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria.add(rdbTipoNotaPropriaDestinoNaoInformado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlLancamentoCTRC.add(pnlLancamentoCTRCTipoNotaPropria, gridBagConstraints);
        // Despite its name ending in 1, this panel holds the third-party (Terceiros) choices,
        // where the second option is Fornecedor instead of Cliente.
        pnlLancamentoCTRCTipoNotaPropria1.setBorder(BorderFactory.createTitledBorder("Tipo Nota Terceiros"));
        groupCidadeOrigLancCTeNFTerceiros.add(rdbTipoNotaTerceirosOrigemEmpresaLogada);
        rdbTipoNotaTerceirosOrigemEmpresaLogada.setText("Empresa Logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria1.add(rdbTipoNotaTerceirosOrigemEmpresaLogada, gridBagConstraints);
        groupCidadeOrigLancCTeNFTerceiros.add(rdbTipoNotaTerceirosOrigemFornecedor);
        rdbTipoNotaTerceirosOrigemFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria1.add(rdbTipoNotaTerceirosOrigemFornecedor, gridBagConstraints);
        groupCidadeOrigLancCTeNFTerceiros.add(rdbTipoNotaTerceirosOrigemNaoInformado);
        rdbTipoNotaTerceirosOrigemNaoInformado.setText("Não Informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria1.add(rdbTipoNotaTerceirosOrigemNaoInformado, gridBagConstraints);
        contatoLabel4.setText("Cidade Origem:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlLancamentoCTRCTipoNotaPropria1.add(contatoLabel4, gridBagConstraints);
        contatoLabel5.setText("Cidade Destino:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria1.add(contatoLabel5, gridBagConstraints);
        groupCidadeDestLancCTeNFTerceiros.add(rdbTipoNotaTerceirosDestinoEmpresaLogada);
        rdbTipoNotaTerceirosDestinoEmpresaLogada.setText("Empresa Logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria1.add(rdbTipoNotaTerceirosDestinoEmpresaLogada, gridBagConstraints);
        groupCidadeDestLancCTeNFTerceiros.add(rdbTipoNotaTerceirosDestinoFornecedor);
        rdbTipoNotaTerceirosDestinoFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria1.add(rdbTipoNotaTerceirosDestinoFornecedor, gridBagConstraints);
        groupCidadeDestLancCTeNFTerceiros.add(rdbTipoNotaTerceirosDestinoNaoInformado);
        rdbTipoNotaTerceirosDestinoNaoInformado.setText("Não Informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        pnlLancamentoCTRCTipoNotaPropria1.add(rdbTipoNotaTerceirosDestinoNaoInformado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlLancamentoCTRC.add(pnlLancamentoCTRCTipoNotaPropria1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(pnlLancamentoCTRC, gridBagConstraints);
        tabbedMain.addTab("CTE/Lançamento CTRC", contatoPanel1);
        // In the returns tab the captions do not match their field names. lblCondicaoPagamento2
        // ("Condição de Pagamento", row 2) captions the payment combo in row 3, and
        // lblCondicaoPagamento1 ("Centro de Estoque", row 4) captions the stock-centre combo in
        // row 7. The rows in between are empty.
        lblNaturezaOperacaoImpXMLCte1.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblNaturezaOperacaoImpXMLCte1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbNaturezaOperacaoDevolucao, gridBagConstraints);
        lblCondicaoPagamento1.setText("Centro de Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblCondicaoPagamento1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbCondicaoPagamentoDevolucao, gridBagConstraints);
        lblCondicaoPagamento2.setText("Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblCondicaoPagamento2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbCentroEstoqueDevolucao, gridBagConstraints);
        tabbedMain.addTab("Devolução", contatoPanel2);
        // The caption states the same three conditions that initDAOs applies to this combo: entry
        // condition, mutante, and not fixed.
        lblCondicaoPagamento3.setText("Condição de Pagamento (Mutante não fixa / Utiliza na Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(lblCondicaoPagamento3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(cmbCondicaoPagamentoImpXML, gridBagConstraints);
        chkNaoAlterarFornecedor.setText("Não permitir cadastrar/alterar dados de Fornecedor durante a importação de notas por XML");
        chkNaoAlterarFornecedor.setMaximumSize(new Dimension(600, 24));
        chkNaoAlterarFornecedor.setMinimumSize(new Dimension(600, 24));
        chkNaoAlterarFornecedor.setPreferredSize(new Dimension(600, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(chkNaoAlterarFornecedor, gridBagConstraints);
        chcConsultarAutoNfeDest.setText("Consultar automaticamente NFe's destinadas ao importar XML");
        chcConsultarAutoNfeDest.setMaximumSize(new Dimension(600, 24));
        chcConsultarAutoNfeDest.setMinimumSize(new Dimension(600, 24));
        chcConsultarAutoNfeDest.setPreferredSize(new Dimension(600, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(chcConsultarAutoNfeDest, gridBagConstraints);
        tabbedMain.addTab("Importação XML", contatoPanel5);
        // The logistics tab has four caption and combo pairs (Fechada, Liberado, Recepcionada
        // Parcialmente, Bloqueada) in rows 0 to 7. The last combo carries the weights, so the
        // stack stays at the top.
        lblFechada.setText("Fechada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogisticaStatus.add(lblFechada, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogisticaStatus.add(cmbStatusOrdemCompraFechada, gridBagConstraints);
        lblLiberado.setText("Liberado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogisticaStatus.add(lblLiberado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogisticaStatus.add(cmbStatusOrdemCompraLiberado, gridBagConstraints);
        lblRecepcionadaParcialmente.setText("Recepcionada Parcialmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogisticaStatus.add(lblRecepcionadaParcialmente, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogisticaStatus.add(cmbStatusOrdemCompraRecepcionadaParcialmente, gridBagConstraints);
        lblBloqueada.setText("Bloqueada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogisticaStatus.add(lblBloqueada, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLogisticaStatus.add(cmbStatusOrdemCompraBloqueada, gridBagConstraints);
        tabbedMain.addTab("Logística / Status", pnlLogisticaStatus);
        // The ticket-conversion box places the cost centre in row 0 across three columns, then the
        // stock centre, colour grade and manufacturing lot in rows 1, 2 and 4, then production
        // type (rows 7 and 8) and requisition nature (rows 9 and 10). The search panels have their
        // borders set to null, so only the outer titled border frames the group.
        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Dados da Requisição do Conversor"));
        pnlCentroEstoqueConvTicket.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel11.add(pnlCentroEstoqueConvTicket, gridBagConstraints);
        pnlGradeCorConvTicket.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel11.add(pnlGradeCorConvTicket, gridBagConstraints);
        pnlLoteFabricacaoConvTicket.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel11.add(pnlLoteFabricacaoConvTicket, gridBagConstraints);
        lblFechada1.setText("Tipo Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(lblFechada1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbTipoProducaoConvTicket, gridBagConstraints);
        lblLiberado1.setText("Natureza Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(lblLiberado1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbNatRequisicaoConvTicket, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(pnlCentroCustoConvTicket, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);
        tabbedMain.addTab("Ticket Fiscal Terceiros / Conversão Estoque", contatoPanel10);
        // With fill BOTH and both weights at 1, the tabbed pane takes the whole panel as it is
        // resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedMain, gridBagConstraints);
    }

    private void chcLiberacaoEstoqueActionPerformed(ActionEvent evt) {
    }

    private void chcLiberacaoQualidadeActionPerformed(ActionEvent evt) {
    }

    private void chcLiberacaoFiscalActionPerformed(ActionEvent evt) {
    }

    /**
     * Points each lookup widget at the DAO that supplies its choices. Combo boxes receive a
     * CoreBaseDAO, optionally with filters and ordering; search fields receive a base DAO. Both
     * DAOFactory and CoreDAOFactory are used. Nothing is queried here: the combos are filled later
     * by updateComboBox in afterShow.
     */
    private void initDAOs() {
        entityProdutoImportacaoCTE.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        entityCentroCustoNecessidadeCompra.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        // The purchase nature and the CTe import nature lists keep only natures whose entradaSaida
        // equals 0. The returns nature combo at 1124 has no filter and lists every nature.
        cmbNaturezaOperacaoCompras.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO(), Arrays.asList(new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0)));
        cmbNaturezaOperacaoImpXMLCte.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO(), Arrays.asList(new BaseFilter("entradaSaida", BaseEnumCriteria.EQUAL, (short) 0)));
        // The CTe payment condition list keeps conditions with tipoCondEntrada equal to 1, sorted
        // by nome. The returns condition combo at 1123 is unfiltered.
        cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), Arrays.asList(new BaseFilter("tipoCondEntrada", BaseEnumCriteria.EQUAL, (short) 1)), Arrays.asList(new BaseOrder("nome")));
        // Only active situations (ativo equal to 1) are offered for new quotes, sorted by
        // descrição ascending. The order-generation situation combo at 1127 has no filter, so it
        // can also show inactive situations.
        cmbSituacaoCotacaoCompra.setCoreBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoCompra(), Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)), Arrays.asList(new BaseOrder("descricao", BaseEnumOrder.ASCEND)));
        // All three filters must match: tipoCondEntrada 1, condMutante 1 and mutanteFixa 0.
        // Because this list can be empty, afterShow only logs ExceptionNotFound for this combo.
        List<BaseFilter> lista = new ArrayList<BaseFilter>();
        lista.add(new BaseFilter("tipoCondEntrada", BaseEnumCriteria.EQUAL, (short) 1));
        lista.add(new BaseFilter("condMutante", BaseEnumCriteria.EQUAL, (short) 1));
        lista.add(new BaseFilter("mutanteFixa", BaseEnumCriteria.EQUAL, (short) 0));
        cmbCondicaoPagamentoImpXML.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), lista);

        cmbCondicaoPagamentoDevolucao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento());
        cmbNaturezaOperacaoDevolucao.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        cmbCentroEstoqueDevolucao.setCoreBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        cmbSituacaoCotacaoCompraGerarOC.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOSituacaoCotacaoCompra());
        // The four status combos share the same DAO but keep separate selections, each saved to
        // its own statusOC* property.
        cmbStatusOrdemCompraFechada.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
        cmbStatusOrdemCompraLiberado.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
        cmbStatusOrdemCompraRecepcionadaParcialmente.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
        cmbStatusOrdemCompraBloqueada.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
        pnlBiOrdemCompraEmail.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlCentroCustoConvTicket.setBaseDAO(DAOFactory.getInstance().getDAOCentroCusto());
        pnlCentroEstoqueConvTicket.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlGradeCorConvTicket.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        pnlLoteFabricacaoConvTicket.setBaseDAO(DAOFactory.getInstance().getDAOLoteFabricacao());
        cmbTipoProducaoConvTicket.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoProducao());
        cmbNatRequisicaoConvTicket.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAONaturezaRequisicao());
    }

    /**
     * Copies the record held in currentObject into the widgets. If currentObject is null, for
     * example when the company has no saved record yet, nothing changes and the widgets keep their
     * current state.
     */
    @Override
    public void currentObjectToScreen() {
        OpcoesCompraSuprimentos vo = (OpcoesCompraSuprimentos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            chkOrdemCompraSimplificada.setSelectedFlag(vo.getOrdemCompraSimp());

            // A tipoLiberacaoOC value other than 0, 1 or 2 selects no button, so the group keeps
            // whatever was selected before.
            if (vo.getTipoLiberacaoOC() == 0) {
                rdbLiberacaoNenhum.setSelected(true);
            } else if (vo.getTipoLiberacaoOC() == 1) {
                rdbLiberacaoEspecie.setSelected(true);
            } else if (vo.getTipoLiberacaoOC() == 2) {
                rdbLiberacaoClassificacao.setSelected(true);
            }

            cmbNaturezaOperacaoCompras.setSelectedItem(vo.getNaturezaOperacao());
            cmbSituacaoCotacaoCompra.setSelectedItem(vo.getSituacaoCotacaoCompraCadastro());
            cmbNaturezaOperacaoImpXMLCte.setSelectedItem(vo.getNaturezaOperacaoImpCTe());
            // Search fields need two steps, setting the object and then refreshing their display.
            // Later lines use setAndShowCurrentObject, which does both in one call.
            entityProdutoImportacaoCTE.setCurrentObject(vo.getProduto());
            entityProdutoImportacaoCTE.currentObjectToScreen();
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            cmbCondicaoPagamento.setSelectedItem(vo.getCondicoesPagamento());
            cmbCondicaoPagamentoImpXML.setSelectedItem(vo.getCondicoesPagamentoImportacaoXML());
            // A code that matches none of the three constants leaves the technical-sheet group as
            // it was.
            if (vo.getUtilizarModeloFichaConfNFTerceiros().shortValue() == EnumConstModFichaTecConfNFTerc.INFORMAR_TODOS.value) {
                rdbModeloFichaTecTodosItens.setSelected(true);
            } else if (vo.getUtilizarModeloFichaConfNFTerceiros().shortValue() == EnumConstModFichaTecConfNFTerc.INFORMAR_AO_MENOS_UM_ITEM.value) {
                rdbModeloFichaTecUmItem.setSelected(true);
            } else if (vo.getUtilizarModeloFichaConfNFTerceiros().shortValue() == EnumConstModFichaTecConfNFTerc.NAO_INFORMAR.value) {
                rdbModeloFichaTecNaoInformar.setSelected(true);
            }
            // Every value other than CONFERIR selects Não Conferir. This drives the visibility
            // linked in initFields, so a stored NAO_CONFERIR hides the liberação and
            // item-conference panels.
            if (vo.getConferirNFTerceiros().shortValue() == EnumConstConfereciaNFTerceiros.CONFERIR.value) {
                rdbConferenciaItensConferir.setSelected(true);
            } else {
                rdbConferenciaItensNaoConferir.setSelected(true);
            }
            // A value other than these two constants leaves the item-conference group unchanged.
            if (vo.getTipoConfNFTerceirosItens().shortValue() == EnumConstTipoConfNFTercItens.CONFERIR_TODOS_ITENS.value) {
                rdbConferenciaItensConfTodos.setSelected(true);
            } else if (vo.getTipoConfNFTerceirosItens().shortValue() == EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value) {
                rdbConferenciaItensConfProduto.setSelected(true);
            }

            entityCentroCustoNecessidadeCompra.setCurrentObject(vo.getCentroCustoNecessidadeCompra());
            entityCentroCustoNecessidadeCompra.currentObjectToScreen();

            chcUtilizaLiberacaoNecessidadeCompra.setSelectedFlag(vo.getUsarLibNecessidadeCompra());
            chcLibEdicaoOrdemCompraCotacao.setSelectedFlag(vo.getLiberarOCGeradaCotacao());

            cmbCondicaoPagamentoDevolucao.setSelectedItem(vo.getCondicoesPagamentoDevolucao());
            cmbNaturezaOperacaoDevolucao.setSelectedItem(vo.getNaturezaOperacaoDevolucao());
            cmbCentroEstoqueDevolucao.setSelectedItem(vo.getCentroEstoqueDevolucao());

            chkAlterarNrSequencialItemOrdemCompra.setSelectedFlag(vo.getAlterarNrSeqItemCompraNaEdicao());
            // A null or any value other than 1 selects proportional settlement. For example, a
            // stored 0 or a missing value both show Baixar proporcional.
            if (vo.getTipoBaixaTitProvisionadoOC() != null && vo.getTipoBaixaTitProvisionadoOC() == 1) {
                rdbBaixarTitulosAntigosOC.setSelected(true);
            } else {
                rdbBaixaProporcionalTitOC.setSelected(true);
            }
            chcAtualizarDataNFLiberacao.setSelectedFlag(vo.getAtualizarDataNFLiberacao());
            pnlBiOrdemCompraEmail.setAndShowCurrentObject(vo.getBiOrdemCompraEmail());
            chcBloquearNFSalvarTitDifere.setSelectedFlag(vo.getBloqSalvarNFVlrDifTitulo());
            // The four helpers below turn stored short codes into radio selections. A null or
            // unknown code selects Não Informado.
            setTipoOrigemDestinoNPOrigem(vo.getTipoOrigemDestinoNPOrigem());
            setTipoOrigemDestinoNPDestino(vo.getTipoOrigemDestinoNPDestino());
            setTipoOrigemDestinoNTOrigem(vo.getTipoOrigemDestinoNTOrigem());
            setTipoOrigemDestinoNTDestino(vo.getTipoOrigemDestinoNTDestino());
            chcInfSitCotacaoCompra.setSelectedFlag(vo.getInformarSituacaoCotacaoCompra());
            chcAtualizarDataLiberacaoOrdemCompra.setSelectedFlag(vo.getAtualizarDataOCLiberacao());
            cmbSituacaoCotacaoCompraGerarOC.setSelectedItem(vo.getSituacaoCotacaoCompraGerarOC());
            chcPesquisarUltPrecoCompra.setSelectedFlag(vo.getPesquisarUltimoPrecoCompra());
            // The short values go straight into the text fields, and screenToCurrentObject reads
            // them back with getShort.
            txtQtdePesquisaUltPrecoCompra.setShort(vo.getQtdePesquisaUltimoPrecoCompra());
            chcSalvarCotacaoSemModeloFiscal.setSelectedFlag(vo.getSalvarCotacaoCompraSemModeloFiscal());
            chkNaoAlterarFornecedor.setSelectedFlag(vo.getNaoAlterarDadosFornecedor());
            chcConsultarAutoNfeDest.setSelectedFlag(vo.getConsultarAutoNfeDest());
            cmbStatusOrdemCompraFechada.setSelectedItem(vo.getStatusOCFechada());
            cmbStatusOrdemCompraLiberado.setSelectedItem(vo.getStatusOCLiberado());
            cmbStatusOrdemCompraRecepcionadaParcialmente.setSelectedItem(vo.getStatusOCRecepParc());
            cmbStatusOrdemCompraBloqueada.setSelectedItem(vo.getStatusOCBloqueada());
            chkGerarColetaAutFechamOS.setSelectedFlag(vo.getGerarColetaAutFechamOS());
            txtNumeroMinimoCotacoes.setShort(vo.getNumeroMinimoCotacoes());
            chcLiberacaoEstoque.setSelectedFlag(vo.getLiberacaoEstoque());
            chcLiberacaoFinanceira.setSelectedFlag(vo.getLiberacaoFinanceiro());
            chcLiberacaoFiscal.setSelectedFlag(vo.getLiberacaoFiscal());
            chcLiberacaoQualidade.setSelectedFlag(vo.getLiberacaoQualidade());

            pnlCentroCustoConvTicket.setAndShowCurrentObject(vo.getCentroCustoConversaoTicket());
            pnlCentroEstoqueConvTicket.setAndShowCurrentObject(vo.getCentroEstoqueConversaoTicket());
            pnlGradeCorConvTicket.setAndShowCurrentObject(vo.getGradeCorConversaoTicket());
            pnlLoteFabricacaoConvTicket.setAndShowCurrentObject(vo.getLoteFabricacaoConversaoTicket());
            cmbNatRequisicaoConvTicket.setSelectedItem(vo.getNaturezaRequisicaoConversaoTicket());
            cmbTipoProducaoConvTicket.setSelectedItem(vo.getTipoProducaoConversaoTicket());
            chcSalvarLogLiberacao.setSelectedFlag(vo.getSalvarLogliberacao());
            chcUtilizarSomenteLiberacoesSelecionadas.setSelectedFlag(vo.getUtilizarSomenteLibSel());
            chkExibirNecCompraUsuaLogComp.setSelectedFlag(vo.getExibirNecCompraOutrosUs());
        }
    }

    /**
     * Builds a new OpcoesCompraSuprimentos from the widgets and replaces currentObject with it,
     * instead of changing the loaded instance. Any property this method does not set keeps
     * whatever value a freshly constructed object has. The identifier, dates and company come from
     * the header widgets and base-class state, so the rebuilt object still identifies the same
     * record.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesCompraSuprimentos vo = new OpcoesCompraSuprimentos();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // The update date comes from the value stored by setDataAtualizacaoCurrentObject while
        // loading, not from a widget.
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setOrdemCompraSimp(chkOrdemCompraSimplificada.isSelectedFlag());

        // With no button selected, for example on a new record that never chose a method,
        // tipoLiberacaoOC is saved as 0 (Nenhum).
        if (rdbLiberacaoEspecie.isSelected()) {
            vo.setTipoLiberacaoOC((short) 1);
        } else if (rdbLiberacaoClassificacao.isSelected()) {
            vo.setTipoLiberacaoOC((short) 2);
        } else {
            vo.setTipoLiberacaoOC((short) 0);
        }

        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacaoCompras.getSelectedItem());
        vo.setSituacaoCotacaoCompraCadastro((SituacaoCotacaoCompra) cmbSituacaoCotacaoCompra.getSelectedItem());
        vo.setNaturezaOperacaoImpCTe((NaturezaOperacao) cmbNaturezaOperacaoImpXMLCte.getSelectedItem());
        vo.setProduto((Produto) entityProdutoImportacaoCTE.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        vo.setCondicoesPagamentoImportacaoXML((CondicoesPagamento) cmbCondicaoPagamentoImpXML.getSelectedItem());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        // With no technical-sheet option selected, NAO_INFORMAR is saved.
        if (rdbModeloFichaTecTodosItens.isSelected()) {
            vo.setUtilizarModeloFichaConfNFTerceiros(EnumConstModFichaTecConfNFTerc.INFORMAR_TODOS.value);
        } else if (rdbModeloFichaTecUmItem.isSelected()) {
            vo.setUtilizarModeloFichaConfNFTerceiros(EnumConstModFichaTecConfNFTerc.INFORMAR_AO_MENOS_UM_ITEM.value);
        } else {
            vo.setUtilizarModeloFichaConfNFTerceiros(EnumConstModFichaTecConfNFTerc.NAO_INFORMAR.value);
        }
        // Any state other than Conferir selected, including none selected, saves NAO_CONFERIR.
        if (rdbConferenciaItensConferir.isSelected()) {
            vo.setConferirNFTerceiros(EnumConstConfereciaNFTerceiros.CONFERIR.value);
        } else {
            vo.setConferirNFTerceiros(EnumConstConfereciaNFTerceiros.NAO_CONFERIR.value);
        }
        if (rdbConferenciaItensConfTodos.isSelected()) {
            vo.setTipoConfNFTerceirosItens(EnumConstTipoConfNFTercItens.CONFERIR_TODOS_ITENS.value);
        } else {
            vo.setTipoConfNFTerceirosItens(EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value);
        }
        vo.setCentroCustoNecessidadeCompra((CentroCusto) entityCentroCustoNecessidadeCompra.getCurrentObject());
        vo.setUsarLibNecessidadeCompra(chcUtilizaLiberacaoNecessidadeCompra.isSelectedFlag());
        vo.setLiberarOCGeradaCotacao(chcLibEdicaoOrdemCompraCotacao.isSelectedFlag());
        vo.setNaturezaOperacaoDevolucao((NaturezaOperacao) cmbNaturezaOperacaoDevolucao.getSelectedItem());
        vo.setCondicoesPagamentoDevolucao((CondicoesPagamento) cmbCondicaoPagamentoDevolucao.getSelectedItem());
        vo.setCentroEstoqueDevolucao((CentroEstoque) cmbCentroEstoqueDevolucao.getSelectedItem());
        vo.setAlterarNrSeqItemCompraNaEdicao(chkAlterarNrSequencialItemOrdemCompra.isSelectedFlag());
        // Only the most-recent-due-date radio saves 1. Otherwise 0 (proportional) is saved.
        if (rdbBaixarTitulosAntigosOC.isSelected()) {
            vo.setTipoBaixaTitProvisionadoOC((short) 1);
        } else {
            vo.setTipoBaixaTitProvisionadoOC((short) 0);
        }

        // This reads back the conference mode that was set on vo at 1271 or 1273, so it must come
        // after those lines. When the mode is NAO_CONFERIR, the NF-date flag is forced to 0
        // whatever the checkbox shows. For example, Não Conferir with the box checked still saves
        // 0, and Conferir with the box checked saves the box's flag.
        if (vo.getConferirNFTerceiros().shortValue() == EnumConstConfereciaNFTerceiros.NAO_CONFERIR.value) {
            vo.setAtualizarDataNFLiberacao((short) 0);
        } else {
            vo.setAtualizarDataNFLiberacao(chcAtualizarDataNFLiberacao.isSelectedFlag());
        }

        vo.setBiOrdemCompraEmail((BusinessIntelligence) pnlBiOrdemCompraEmail.getCurrentObject());
        vo.setBloqSalvarNFVlrDifTitulo(chcBloquearNFSalvarTitDifere.isSelectedFlag());
        // The four helpers turn the city radio selections into codes 0, 1 or 2, with 2 when
        // nothing is selected.
        vo.setTipoOrigemDestinoNPOrigem(getTipoOrigemDestinoNPOrigem());
        vo.setTipoOrigemDestinoNPDestino(getTipoOrigemDestinoNPDestino());
        vo.setTipoOrigemDestinoNTOrigem(getTipoOrigemDestinoNTOrigem());
        vo.setTipoOrigemDestinoNTDestino(getTipoOrigemDestinoNTDestino());
        vo.setInformarSituacaoCotacaoCompra(chcInfSitCotacaoCompra.isSelectedFlag());
        vo.setAtualizarDataOCLiberacao(chcAtualizarDataLiberacaoOrdemCompra.isSelectedFlag());
        vo.setSituacaoCotacaoCompraGerarOC((SituacaoCotacaoCompra) cmbSituacaoCotacaoCompraGerarOC.getSelectedItem());
        vo.setPesquisarUltimoPrecoCompra(chcPesquisarUltPrecoCompra.isSelectedFlag());
        // A quantity field left blank or non-numeric produces whatever getShort returns for such
        // text. That value is saved unchanged, because this screen applies no range check.
        vo.setQtdePesquisaUltimoPrecoCompra(txtQtdePesquisaUltPrecoCompra.getShort());
        vo.setSalvarCotacaoCompraSemModeloFiscal(chcSalvarCotacaoSemModeloFiscal.isSelectedFlag());
        vo.setNaoAlterarDadosFornecedor(chkNaoAlterarFornecedor.isSelectedFlag());
        vo.setConsultarAutoNfeDest(chcConsultarAutoNfeDest.isSelectedFlag());
        vo.setStatusOCFechada((StatusOrdemCompra) cmbStatusOrdemCompraFechada.getSelectedItem());
        vo.setStatusOCLiberado((StatusOrdemCompra) cmbStatusOrdemCompraLiberado.getSelectedItem());
        vo.setStatusOCRecepParc((StatusOrdemCompra) cmbStatusOrdemCompraRecepcionadaParcialmente.getSelectedItem());
        vo.setStatusOCBloqueada((StatusOrdemCompra) cmbStatusOrdemCompraBloqueada.getSelectedItem());
        vo.setGerarColetaAutFechamOS(chkGerarColetaAutFechamOS.isSelectedFlag());
        vo.setNumeroMinimoCotacoes(txtNumeroMinimoCotacoes.getShort());
        vo.setLiberacaoEstoque(chcLiberacaoEstoque.isSelectedFlag());
        vo.setLiberacaoFinanceiro(chcLiberacaoFinanceira.isSelectedFlag());
        vo.setLiberacaoFiscal(chcLiberacaoFiscal.isSelectedFlag());
        vo.setLiberacaoQualidade(chcLiberacaoQualidade.isSelectedFlag());

        vo.setCentroCustoConversaoTicket((CentroCusto) pnlCentroCustoConvTicket.getCurrentObject());
        vo.setCentroEstoqueConversaoTicket((CentroEstoque) pnlCentroEstoqueConvTicket.getCurrentObject());
        vo.setGradeCorConversaoTicket((GradeCor) pnlGradeCorConvTicket.getCurrentObject());
        vo.setLoteFabricacaoConversaoTicket((LoteFabricacao) pnlLoteFabricacaoConvTicket.getCurrentObject());
        vo.setTipoProducaoConversaoTicket((TipoProducao) cmbTipoProducaoConvTicket.getSelectedItem());
        vo.setNaturezaRequisicaoConversaoTicket((NaturezaRequisicao) cmbNatRequisicaoConvTicket.getSelectedItem());
        vo.setSalvarLogliberacao(chcSalvarLogLiberacao.isSelectedFlag());
        vo.setUtilizarSomenteLibSel(chcUtilizarSomenteLiberacoesSelecionadas.isSelectedFlag());
        vo.setExibirNecCompraOutrosUs(chkExibirNecCompraUsuaLogComp.isSelectedFlag());
        // Replacing currentObject here is what later save steps see. isValidBeforeSave reads the
        // conference mode from this new object.
        currentObject = vo;
    }

    /**
     * The per-company lookups in afterShow and newAction both query through this DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesCompraSuprimentos();
    }

    /**
     * Focus goes to the purchase nature combo, the first field of the first tab.
     */
    @Override
    public void getFirstFocus() {
        cmbNaturezaOperacaoCompras.requestFocus();
    }

    /**
     * Runs once the screen is shown. It fills the combo boxes group by group, then loads the
     * company's record, then fills the two conversion combos. A FrameDependenceException stops the
     * rest of the method. For most groups, a service failure becomes a plain message and an empty
     * result becomes a message linked to the screen where the missing entities are registered. The
     * exceptions to this are noted below.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // All three nature combos share one try block, so the first one that fails or comes
            // back empty stops the other two.
            cmbNaturezaOperacaoCompras.updateComboBox();
            cmbNaturezaOperacaoImpXMLCte.updateComboBox();
            cmbNaturezaOperacaoDevolucao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre uma Natureza de Operação!"));
        }
        try {
            cmbStatusOrdemCompraFechada.updateComboBox();
            cmbStatusOrdemCompraLiberado.updateComboBox();
            cmbStatusOrdemCompraRecepcionadaParcialmente.updateComboBox();
            cmbStatusOrdemCompraBloqueada.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Status da Ordem de Compra!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre os Status da Ordem de Compra!"));
        }
        try {
            cmbCondicaoPagamento.updateComboBox();
            cmbCondicaoPagamentoDevolucao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre uma Condição de Pagamento!"));
        }
        try {
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre um Tipo de Frete!"));
        }
        try {
            // An empty list of XML-import payment conditions is only logged, so the screen still
            // opens with that combo empty. A service failure still stops the method.
            cmbCondicaoPagamentoImpXML.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento!");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage());
        }
        try {
            cmbCentroEstoqueDevolucao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Centros de Estoque!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(CentroEstoqueFrame.class).setTexto("Primeiro, cadastre uma Centro de Estoque!"));
        }
        try {
            // ExceptionNotFound is caught and ignored for both situation combos, so having no
            // quote situations registered does not block the screen.
            cmbSituacaoCotacaoCompra.updateComboBox();
            cmbSituacaoCotacaoCompraGerarOC.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Situações de Cotação de Compra!");
        } catch (ExceptionNotFound found) {
        }
        try {
            // Finds the record whose empresa is the logged company and hands it to the base class
            // for display. When no record exists, currentObject becomes whatever the lookup
            // returns for no match. currentObjectToScreen then skips the widgets if that is null.
            // This step comes after the nature, status, payment, freight, stock-centre and
            // situation combos have been filled.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de compra: \n" + ex.getMessage());
        }
        try {
            // An empty production-type list blocks the screen and links to the production-type
            // registration, even though the conversion fields are optional to fill.
            cmbTipoProducaoConvTicket.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Produção! E");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(TipoProducaoFrame.class).setTexto("Primeiro, cadastre um Tipo de Produção!"));
        }
        try {
            // This is the only group where a service failure does not stop the screen: it shows an
            // error dialog and logs the message. An empty list is only logged.
            cmbNatRequisicaoConvTicket.updateComboBox();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Requisiçao");
            logger.error(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Enforces one record per company. The lookup uses the same criteria as afterShow, and if it
     * finds anything the new action fails with an error. For example, if the logged company
     * already has its options saved, clicking new throws "Só pode haver um registro cadastrado."
     * and no defaults are applied. Otherwise the technical-sheet choice is preset to NAO_INFORMAR
     * and the minimum number of quotes to 3.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        rdbModeloFichaTecNaoInformar.setSelected(true);
        txtNumeroMinimoCotacoes.setShort(new Short("3"));
    }

    /**
     * The dialog appears only after super.confirmAction returns normally. If that call throws, the
     * exception propagates and no message is shown.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito!");
    }

    /**
     * Searching is always refused. The record is reached through afterShow's per-company lookup,
     * and changes go through new or edit, as the message tells the user.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar!");
    }

    /**
     * Own-note origin: Empresa Logada gives 0, Cliente gives 1, and anything else, including no
     * selection, gives 2. For example, choosing Cliente saves 1. The same scheme applies to the
     * three getters that follow.
     */
    private Short getTipoOrigemDestinoNPOrigem() {
        if (rdbTipoNotaPropriaOrigemEmpresaLogada.isSelected()) {
            return 0;
        } else if (rdbTipoNotaPropriaOrigemCliente.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Own-note destination, using the same codes: 0 for Empresa Logada, 1 for Cliente, 2
     * otherwise.
     */
    private Short getTipoOrigemDestinoNPDestino() {
        if (rdbTipoNotaPropriaDestinoEmpresaLogada.isSelected()) {
            return 0;
        } else if (rdbTipoNotaPropriaDestinoCliente.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Third-party origin, where 1 means Fornecedor: 0 for Empresa Logada, 1 for Fornecedor, 2
     * otherwise.
     */
    private Short getTipoOrigemDestinoNTOrigem() {
        if (rdbTipoNotaTerceirosOrigemEmpresaLogada.isSelected()) {
            return 0;
        } else if (rdbTipoNotaTerceirosOrigemFornecedor.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Third-party destination, using the same codes as the origin getter above.
     */
    private Short getTipoOrigemDestinoNTDestino() {
        if (rdbTipoNotaTerceirosDestinoEmpresaLogada.isSelected()) {
            return 0;
        } else if (rdbTipoNotaTerceirosDestinoFornecedor.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * The inverse of the getter. 0 selects Empresa Logada and 1 selects Cliente. A null or any
     * other value selects Não Informado, so a stored 2, or a record saved before this field had a
     * value, both show Não Informado.
     */
    private void setTipoOrigemDestinoNPOrigem(Short tipo) {
        if (tipo != null && tipo.equals((short) 0)) {
            rdbTipoNotaPropriaOrigemEmpresaLogada.setSelected(true);
        } else if (tipo != null && tipo.equals((short) 1)) {
            rdbTipoNotaPropriaOrigemCliente.setSelected(true);
        } else {
            rdbTipoNotaPropriaOrigemNaoInformado.setSelected(true);
        }
    }

    /**
     * Same decoding for the own-note destination: 0, 1, or Não Informado for null and any other
     * value.
     */
    private void setTipoOrigemDestinoNPDestino(Short tipo) {
        if (tipo != null && tipo.equals((short) 0)) {
            rdbTipoNotaPropriaDestinoEmpresaLogada.setSelected(true);
        } else if (tipo != null && tipo.equals((short) 1)) {
            rdbTipoNotaPropriaDestinoCliente.setSelected(true);
        } else {
            rdbTipoNotaPropriaDestinoNaoInformado.setSelected(true);
        }
    }

    /**
     * Same decoding for the third-party origin, where 1 selects Fornecedor.
     */
    private void setTipoOrigemDestinoNTOrigem(Short tipo) {
        if (tipo != null && tipo.equals((short) 0)) {
            rdbTipoNotaTerceirosOrigemEmpresaLogada.setSelected(true);
        } else if (tipo != null && tipo.equals((short) 1)) {
            rdbTipoNotaTerceirosOrigemFornecedor.setSelected(true);
        } else {
            rdbTipoNotaTerceirosOrigemNaoInformado.setSelected(true);
        }
    }

    /**
     * Same decoding for the third-party destination, where 1 selects Fornecedor.
     */
    private void setTipoOrigemDestinoNTDestino(Short tipo) {
        if (tipo != null && tipo.equals((short) 0)) {
            rdbTipoNotaTerceirosDestinoEmpresaLogada.setSelected(true);
        } else if (tipo != null && tipo.equals((short) 1)) {
            rdbTipoNotaTerceirosDestinoFornecedor.setSelected(true);
        } else {
            rdbTipoNotaTerceirosDestinoNaoInformado.setSelected(true);
        }
    }

    /**
     * Reads the conference mode from currentObject, which is the object built by
     * screenToCurrentObject, but reads the liberação choices directly from the checkboxes. For
     * example, with Conferir selected and all four boxes unchecked, it shows an error and returns
     * false. With Não Conferir selected, or with at least one box checked, it returns true.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        OpcoesCompraSuprimentos vo = (OpcoesCompraSuprimentos) currentObject;
        if ((vo.getConferirNFTerceiros().shortValue() == EnumConstConfereciaNFTerceiros.CONFERIR.value)) {
            if (!chcLiberacaoEstoque.isSelected() && !chcLiberacaoFinanceira.isSelected() && !chcLiberacaoFiscal.isSelected() && !chcLiberacaoQualidade.isSelected()) {
                DialogsHelper.showError("Ao utilizar a opção de conferir, se torna necessario selecionar ao menos um tipo de liberação!");
                return false;
            }
        }
        return retValue;
    }
}
