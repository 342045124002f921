package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.vo.Representante;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.event.CaretListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {


    /**
     * These subpanels are built as fields are initialised, before initFields runs, so initFields
     * can place them and link them to this frame.
     */
    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();
    private ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();
    private ObservacaoFaturamentoPedidoFrame pnlObservacao = new ObservacaoFaturamentoPedidoFrame();
    private static final Logger logger = Logger.getLogger(PedidoFrame.class);

    /**
     * Wires the form once. This frame is the single focus, action, item, caret and entity-changed
     * listener for the fields below, so every event lands in this class's own handlers.
     * Registering a field twice would make its handler fire twice.
     */
    private void initFields() {
        pnlNotaFiscalPropria.setReadOnly();
        pnlNotaFiscalPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        // Gives the items panel a back-reference to this order frame. It is set before any item
        // event can reach it.
        pnlItensPedidos.setPedido(this);
        getTxtDataSaida().addFocusListener(this);
        txtDataEmissao.addFocusListener(this);
        txtPercDescontoInf.addFocusListener(this);
        txtPercDespAcessoriaInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);
        txtVlrDescontoInf.addFocusListener(this);
        txtVlrDespAcessoriaInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);
        btnGerarTitulos.addActionListener(this);
        cmbCondicoesPagamento.addActionListener(this);
        cmbTipoFrete.addActionListener(this);
        getTxtNumPedido().setColuns(15);
        // The installments field is watched both on focus loss and on caret moves (see the caret
        // listener added further down), so edits are handled while typing as well as on leaving
        // the field.
        txtParcelas.addFocusListener(this);
        txtPesoTotal.setReadOnly();
        txtValorComissao.setReadOnly();
        txtPercComissao.setReadOnly();
        txtNrSequencial.setReadOnly();
        txtPercBonusRep.setReadOnly();
        txtVrBonusRep.setReadOnly();
        rdbDescontoPercentual.addActionListener(this);
        rdbDescontoValor.addActionListener(this);
        rdbSeguroPercentual.addActionListener(this);
        rdbSeguroValor.addActionListener(this);
        rdbFretePercentual.addActionListener(this);
        rdbFreteValor.addActionListener(this);
        rdbDespAcessPercentual.addActionListener(this);
        rdbDespAcessValor.addActionListener(this);
        btnExcluirVarios.addActionListener(this);
        chcReservarEstoque.addActionListener(this);
        tblItem.setDontController();
        btnMudarItem.addActionListener(this);
        btnOrdenar.addActionListener(this);
        txtParcelas.setColuns(100);
        // Installments are typed as day offsets, each ended by a semicolon. For example,
        // "30;60;90;" gives three installments.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");

        scrollObsIntCont.setViewportView(pnlObservacao);
        scrollObsIntFisco.setViewportView(pnlObservacaoIntFisco);

        txtObservacao.setColumns(2000);

        // The two option checks run in this order on purpose: the first opens the percent-discount
        // field when tipoTabelaPreco is 0, and the second closes it again when
        // permitirVrDescPedido is 1. With both settings on, the field stays read-only. Swapping
        // the blocks would change that outcome.
        if ((StaticObjects.getOpcoesFaturamento() != null)
                && (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() == 0)) {
            txtPercDescontoInf.setEnabled(true);
            txtPercDescontoInf.setReadWrite();
        }

        if (
                (StaticObjects.getOpcoesFaturamento() != null) &&
                        (StaticObjects.getOpcoesFaturamento().getPermitirVrDescPedido().shortValue() == 1)
        ) {
            txtPercDescontoInf.setEnabled(false);
            txtPercDescontoInf.setReadOnly();
        }

        // The financial discount percent field is hidden only when permitirDescFinanceiro is
        // exactly 1. A null value, or any other value, leaves it visible.
        if (
                (StaticObjects.getOpcoesFaturamento() != null) &&
                        (StaticObjects.getOpcoesFaturamento().getPermitirDescFinanceiro() != null) &&
                        (StaticObjects.getOpcoesFaturamento().getPermitirDescFinanceiro().shortValue() == 1)
        ) {
            txtPercDescFinanceiroInf.setVisible(false);
        }
        txtObservacaoSistema.setReadOnly();
        pnlCotacao.putClientProperty("ACCESS", 0);
        pnlCotacao.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoVendas());
        pnlAgenteLoja.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlIndicante.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());

        // Restrict the client search to the logged user's representative when so configured
        if ((StaticObjects.getOpcoesFaturamento() != null)
                && (StaticObjects.getOpcoesFaturamento().getPesquisarClienteRepreLog() != null)
                && (StaticObjects.getOpcoesFaturamento().getPesquisarClienteRepreLog().equals((short) 1))) {
            // pnlUnidadeFatCliente gets a base DAO here only when a representative is found. If
            // the search returns null or throws, setBaseDAO is not called for it in this method,
            // and a failure is only logged.
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());
                // The match is on the person of the logged user. Because a unique result is
                // requested, one representative per person is expected.
                b.and().equal("pessoa", StaticObjects.getUsuario().getPessoa());
                Representante rep = (Representante) Service.executeSearchUniqueResult(b);
                if (rep != null) {
                    // The filter path goes from the billing unit through
                    // cliente.faturamento.representante. Only units of clients served by this
                    // representative can be picked.
                    pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente(), Arrays.asList(new BaseFilter("cliente.faturamento.representante", BaseEnumCriteria.EQUAL, rep)));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
            }
        } else {
            pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        }

        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlTransportadorRedespacho.setBaseDAO(DAOFactory.getInstance().getTransportadorRedespachoDAO());
        // Changes to the billing unit are reported back to this frame through entityChanged.
        pnlUnidadeFatCliente.addEntityChangedListener(this);
        pnlCotacao.setReadOnly();
        pnlLiberacaoPedidos.setBaseDAO(DAOFactory.getInstance().getDAOLiberacaoPedidoPed());
        pnlLiberacaoPedidos.setReadOnly();
        pnlPedidoPai.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
        pnlPedidoBonificacao.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
        pnlPedidoPai.setReadOnly();
        pnlPedidoBonificacao.setReadOnly();
        pnlUnificacaoPedido.setBaseDAO(DAOFactory.getInstance().getDAOUnificacaoPedido());
        pnlUnificacaoPedido.setReadOnly();

        // Fill BOTH with both weights at 1.0 lets the items panel take all of pnlItem's space as
        // the frame is resized.
        pnlItem.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;
        cons.fill = GridBagConstraints.BOTH;
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        pnlItem.add(pnlItensPedidos, cons);
        pnlCentroEstoqueReserva.setReadOnly();
        pnlTotalizadores.setReadOnly();
        // By default, titles are generated from the expected departure date.
        rdbTitulosDataPrevSaida.setSelected(true);
        txtVolumeTotal.setReadOnly();

        pnlUsuario.setReadOnly();
        txtIdPedidoMobile.setReadOnly();
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCotacaoMoeda.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoMoeda());
        cmbMoeda.setCoreBaseDAO(DAOFactory.getInstance().getDAOMoeda());
        // A currency change reaches this frame through itemStateChanged.
        cmbMoeda.addItemListener(this);
        txtPercDescontoSuframa.setReadOnly();
        btnProcurarPedidoFilhos.addActionListener(this);
        txtParcelas.addCaretListener(this);
        // The previous situation is shown only. The current situation combo, not this one, is
        // watched for changes.
        cmbSituacaoPedidoAnt.setReadOnly();
        btnProcurarPedidoFilhos.setDontController();
        // Situation changes arrive through itemStateChanged, the same handler that receives
        // currency changes.
        cmbSituacaoPedido.addItemListener(this);
        pnlUsuarioUltMod.setReadOnly();
        pnlUsuarioUltMod.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        btnAdicionarPagamento.addActionListener(this);
        btnExcluirPagamento.addActionListener(this);
        txtNotaEmpenhoOrgaoPub.setColuns(17);
        txtContratoOrgaoPub.setColuns(60);
    }

    /**
     * Starts the generated-titles table empty and editable. Rows are expected to be supplied later
     * through the table model.
     */
    private void initTblTitulos() {
        tblTitulosGerados.setModel(new TituloGeradoAntecipadoTableModel(new ArrayList()));
        tblTitulosGerados.setColumnModel(new TituloGeradoAntecipadoColumnModel());
        tblTitulosGerados.setFocusCycleRoot(false);
        tblTitulosGerados.setReadWrite();
    }

    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnExcluirPagamento;
    private ContatoButton btnExcluirVarios;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnMudarItem;
    private ContatoButton btnOrdenar;
    private ContatoButton btnProcurarPedidoFilhos;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoComboBox cmbCondicoesPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoComboBox cmbSituacaoPedidoAnt;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel lblParcelas;
    private SearchEntityFrame pnlAgenteLoja;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlCotacao;
    private SearchEntityFrame pnlCotacaoMoeda;
    private SearchEntityFrame pnlIndicante;
    private ContatoPanel pnlItem;
    private SearchEntityFrame pnlLiberacaoPedidos;
    private SearchEntityFrame pnlNotaFiscalPropria;
    private SearchEntityFrame pnlPedidoBonificacao;
    private SearchEntityFrame pnlPedidoPai;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlTotalizadores;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlTransportadorRedespacho;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private SearchEntityFrame pnlUnificacaoPedido;
    private SearchEntityFrame pnlUsuario;
    private SearchEntityFrame pnlUsuarioUltMod;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoRadioButton rdbTitulosDataPrevSaida;
    private ContatoScrollPane scrollObsIntCont;
    private ContatoScrollPane scrollObsIntFisco;
    private ContatoTable tblItem;
    private ContatoTable tblTitulosGerados;
    private ContatoTextField txtContratoOrgaoPub;
    private ContatoDateTextField txtDataEmissao;
    private ContatoLongTextField txtIdPedidoMobile;
    private ContatoTextField txtNotaEmpenhoOrgaoPub;
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtObservacaoSistema;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDescontoSuframa;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtValorComissao;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVolumeTotal;
    private ContatoDoubleTextField txtVrBonusRep;
}
