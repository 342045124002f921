/*
 * Edits one sales order (Pedido) on a form with tabs down the left edge, and keeps the order's
 * money fields in step with its items. The constructor builds the widgets, installs the real table
 * models and wires this panel as listener. afterShow then fills the reference combos, or throws
 * FrameDependenceException when required base data is missing. currentObjectToScreen copies a
 * loaded Pedido into fields, tables and sub-panels, and getScreenToCurrentPedido builds a new
 * Pedido from them, pointing the child objects it gathers back at it; confirmAction sends that
 * object to the salvarPedido service. Changes to the order-level discount, freight, insurance and
 * accessory-expense fields go through ratearValoresAcessorios, which spreads them over the items,
 * recomputes item values and taxes, and refreshes the totalizers. State is shared through
 * currentObject from BasePanel, the item list owned by pnlItensPedidos and the global options in
 * StaticObjects.
 */
package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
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
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.event.CaretListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import mentor.dao.DAOFactory;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoAntecipadoTableModel;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import com.touchcomp.basementormedia.ImageProviderFact;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import mentor.gui.controller.FixedLengthDocument;
import java.util.Collection;
import java.util.HashMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.AncestorEvent;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.model.LinkClass;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Usuario;
import contato.util.ContatoClearUtil;
import java.math.BigInteger;
import java.util.Date;
import java.util.LinkedList;
import mentor.dao.BaseDAO;
import mentor.gui.controller.ManageComponents;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import contato.dialog.ContatoDialogsHelper;
import java.util.HashSet;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.service.ServiceFactory;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import util.ExceptionUtilities;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import contato.manage.ContatoManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.model.OptionMenu;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import com.touchcomp.basementor.model.vo.Cliente;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import contato.swing.ContatoDialog;
import java.util.Collections;
import java.util.Comparator;
import java.util.Optional;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.frame.estoque.transferenciaestoque.model.TransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.TransfEstTableModel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ImportarExcelFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedFrameColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedFrameTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoTableModel;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.vo.LogPedido;
import java.util.Iterator;
import javax.swing.event.CaretEvent;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoFilhosColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoFilhosTableModel;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.InfPagamentoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.InfPagamentoPedidoTableModel;
import mentor.validation.text.TextValidation;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Screen for creating and editing a Pedido. It listens to its own fields for focus, action, item,
 * caret and entity changes, and it answers the controller's show, new, edit and confirm steps.
 *
 * Order entry panel built as a form of fifteen tabs placed down the left edge. It implements
 * several Swing listener interfaces, but every listener wired in initComponents is an anonymous
 * class that forwards to a private handler of this panel.
 *
 * Editor panel for a Pedido. afterShow loads the reference lists and refuses to open when required
 * base data is missing. currentObjectToScreen copies a loaded Pedido into the fields and
 * sub-panels.
 *
 * Sales order panel. It maps the order form to a Pedido and back, and supplies the defaults for a
 * new order.
 */
public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener  {

    /**
     * Update timestamp read from the loaded Pedido in currentObjectToScreen and written back
     * unchanged by getScreenToCurrentPedido. That method builds a new Pedido each time and no
     * widget shows this value, so this field is the only place it survives. clearScreen resets it
     * to null, so a new order starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Its list is the order's item collection. getItensPedido relinks and returns that same list,
     * ratearValoresAcessorios and the totalizers read it, and initFields passes this frame to it
     * through setPedido so it can call back.
     */
    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();// Frame exclusivo da Tabela de Itens do Pedido.
    /**
     * Holds the ObsIntFiscoPedido entries shown in the Obs. Fisco tab.
     * atualizarObservacoesIntFisco appends entries for fiscal-model observations, and
     * getScreenToCurrentPedido points each entry at the Pedido being built.
     */
    private ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();
    /**
     * Holds the ObservacaoPedidoFaturamento entries shown in the Obs. Contribuinte tab.
     * atualizarObservacoes merges fiscal-model, freight-type, redespacho and delivery observations
     * into it and removes none.
     */
    private ObservacaoFaturamentoPedidoFrame pnlObservacao = new ObservacaoFaturamentoPedidoFrame();
    /**
     * Shared by all instances; most handlers below log a caught service exception here before they
     * show a dialog.
     */
    private static final Logger logger = Logger.getLogger(PedidoFrame.class); // pega nome da classe
    private List listaTabela = new ArrayList();
    /**
     * Parent order kept aside in currentObjectToScreen. pnlPedidoPai is read-only, and
     * getScreenToCurrentPedido copies this field rather than the panel's object. desvincularPedido
     * clears the link on the saved order, not in this field.
     */
    private Pedido pedidoPai;
    /**
     * Expedition list of the loaded order, exposed through getExpedicoes. The Pedido built from
     * the screen takes its expeditions from tblExpedicao, not from this field.
     */
    private List<Expedicao> expedicoes;
    /**
     * Customer order number stored by verificaPedido after its duplicate check has run for a
     * client; clearScreen nulls it.
     */
    private String nrPedido;
    /**
     * Mirrors the cmbMoeda selection through itemStateChanged, so other code can read the currency
     * with getMoeda without going to the combo.
     */
    private Moeda moeda;
    /**
     * Archived document link carried over from the loaded order. It has no widget, so the save
     * keeps whatever the loaded order had.
     */
    private ArquivamentoDoc arquivamentoDoc;
    /**
     * Unification the loaded order belongs to, written back on save. editAction, deleteAction and
     * goToFatPedido refuse to act while the order's unification is set.
     */
    private UnificacaoPedido unificacaoPedido;
    private ContatoButtonGroup bgpTipoFrete;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnCalcularFrete;
    private ContatoButton btnExcluirPagamento;
    private ContatoButton btnExcluirVarios;
    private ContatoButton btnGerarTitulos;
    private ContatoButtonGroup btnGroupDesconto;
    private ContatoButtonGroup btnGroupDespAcess;
    private ContatoButtonGroup btnGroupFrete;
    private ContatoButtonGroup btnGroupSeguro;
    private ContatoButton btnMudarItem;
    private ContatoButton btnOrdenar;
    private ContatoButton btnProcurarPedidoFilhos;
    private ContatoButtonGroup buttonTabela;
    /**
     * The four destacar checkboxes take their defaults from the faturamento options in newAction,
     * are shown from the order in exibirPercentuais and are saved as the order's destacar flags.
     */
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    /**
     * When selected, getScreenToCurrentPedido reads pnlEnderecoEntrega into the order. When
     * cleared, the order's delivery address is set to null and enabledDisablePnlEnderecoEntrega
     * empties the address panel.
     */
    private ContatoCheckBox chcInfEnderecoEntrega;
    /**
     * Visible only when the options enable stock reservation. Ticking it makes
     * carregarCentroEstoqueReserva load the reserve stock centre from the options.
     */
    private ContatoCheckBox chcReservarEstoque;
    // variables declaration - do not modify
    private ContatoCheckBox chkBloqueado;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacao;
    /**
     * Filled in afterShow with the situations of the logged user's group. currentObjectToScreen
     * appends the order's own situation when it is not in that list, so it can still be shown.
     */
    private ContatoComboBox cmbSituacaoPedido;
    /**
     * Read-only combo over the same situation list. It shows the order's previous situation and is
     * saved back as situacaoPedAnt.
     */
    private ContatoComboBox cmbSituacaoPedidoAnt;
    private ContatoComboBox cmbTipoFrete;
    private ContatoComboBox cmbUFEmbarque;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTable contatoTable1;
    private ContatoButtonGroup groupConsumidorFinal;
    private ContatoButtonGroup groupTipoDataTitulos;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblBancoCredito1;
    private ContatoLabel lblBancoCredito2;
    private ContatoLabel lblBancoCredito3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataPrevisaoFaturamento;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNumPedido;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacao1;
    private ContatoLabel lblParcelas;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDesconto2;
    private ContatoLabel lblPercDesconto3;
    private ContatoLabel lblPercDesconto5;
    private ContatoLabel lblPercDesconto6;
    private ContatoLabel lblPercDesconto7;
    private ContatoLabel lblPercFrete;
    private ContatoLabel lblPercFrete1;
    private ContatoLabel lblRedespacho3;
    private ContatoLabel lblTipoFrete;
    private ContatoLabel lblTipoFrete1;
    private ContatoLabel lblTipoFrete2;
    private ContatoLabel lblTotalCusto;
    private ContatoLabel lblTotalItens;
    private ContatoLabel lblValorNaoFaturado;
    private ContatoLabel lblValorNaoFaturado1;
    private ContatoLabel lblValorNaoFaturado3;
    private ContatoLabel lblVlrDesconto;
    private ContatoLabel lblVlrDesconto1;
    private ContatoLabel lblVlrDesconto2;
    private ContatoLabel lblVlrDesconto3;
    private ContatoLabel lblVlrDesconto4;
    private ContatoLabel lblVlrDesconto6;
    private ContatoLabel lblVlrFaturado;
    private ContatoLabel lblVlrFrete;
    private ContatoLabel lblVlrFrete1;
    private SearchEntityFrame pnlAgenteLoja;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlCotacao;
    private SearchEntityFrame pnlCotacaoMoeda;
    private EnderecoFrame pnlEnderecoEntrega;
    private ContatoPanel pnlEntrega;
    private ContatoPanel pnlExportacao;
    private ContatoPanel pnlFechamento;
    private ContatoPanel pnlFechamentoPedido;
    private SearchEntityFrame pnlIndicante;
    private ContatoPanel pnlItem;
    private SearchEntityFrame pnlLiberacaoPedidos;
    private SubLogPedidoFrame pnlLogsOBS;
    private ContatoPanel pnlMunicipo1;
    private SearchEntityFrame pnlNotaFiscalPropria;
    private ContatoPanel pnlOrgaoPublico;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlPedido;
    private SearchEntityFrame pnlPedidoBonificacao;
    private SearchEntityFrame pnlPedidoPai;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlReservaEstoque;
    private ContatoPanel pnlTitulos;
    private ContatoPanel pnlTotalizadores;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlTransportadorRedespacho;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private SearchEntityFrame pnlUnificacaoPedido;
    private SearchEntityFrame pnlUsuario;
    private SearchEntityFrame pnlUsuarioUltMod;
    private ContatoPanel pnlbuttonsSubprojetos;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbNaoConsumidorFinal;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoRadioButton rdbSimConsumidorFinal;
    private ContatoRadioButton rdbTitulosDataEmissao;
    private ContatoRadioButton rdbTitulosDataPrevSaida;
    private ContatoScrollPane scrollObsIntCont;
    private ContatoScrollPane scrollObsIntFisco;
    private ContatoTabbedPane tabPagePedido;
    private ContatoTable tblExpedicao;
    /**
     * Payment rows of the order. Each row owns a Titulo list, and getScreenToCurrentPedido points
     * those titles back at their row.
     */
    private ContatoTable tblInfPagamento;
    private ContatoTable tblItem;
    /**
     * Filled on demand by the Procurar button of the Divisoes tab through the findPedidoFilhos
     * service.
     */
    private MentorTable tblPedidoFilhos;
    /**
     * Shows the Titulo list of the row selected in tblInfPagamento. The titles are saved inside
     * their payment row, not from this table.
     */
    private ContatoTable tblTitulosGerados;
    private ContatoTable tblTransferencias;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoLongTextField txtCodPedido;
    private ContatoTextField txtContratoOrgaoPub;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoDateTextField txtDataSaida;
    /**
     * Read-only. Recomputed from the condition and txtParcelas on every caret change;
     * currentObjectToScreen finally overwrites it with the stored value.
     */
    private ContatoShortTextField txtDiasMedios;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdLiberacao;
    private ContatoLongTextField txtIdPedidoMobile;
    /**
     * Read-only primary key of the loaded order. getScreenToCurrentPedido and verificaPedido treat
     * a value above zero as an order that is already saved.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtNotaEmpenhoOrgaoPub;
    /**
     * Read-only; newAction starts it at 1, and the save copies it into nrSequencialPedido.
     */
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoIntegerTextField txtNriItens;
    private ContatoTextField txtNumPedido;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtObservacaoSistema;
    private ContatoTextComponent txtObservacaoUsoInterno;
    /**
     * Instalment-days text for mutant payment conditions. enableDisableCondMutante enables, clears
     * or fills it with fixed days, and focusLost validates it against the condition.
     */
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    /**
     * Fields without the Inf suffix show totals computed back from the items by the getTotalizador
     * methods. They are saved as the order's real percentages and values.
     */
    private ContatoDoubleTextField txtPercDesconto;
    /**
     * The Inf fields hold the discount, freight, insurance and accessory expense entered for the
     * whole order; ratearValoresAcessorios spreads them over the items.
     */
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDescontoSuframa;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtTotalPedido;
    private ContatoDoubleTextField txtTotalPedidoComImpostos;
    private ContatoDoubleTextField txtTotalPedidoSemDesconto;
    private ContatoDoubleTextField txtValorComissao;
    private ContatoDoubleTextField txtValorFaturado;
    private ContatoDoubleTextField txtValorNaoFaturado;
    private ContatoDoubleTextField txtValorTotalCusto;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVolumeTotal;
    private ContatoDoubleTextField txtVrBonusRep;

    /**
     * Creates new form PedidoFrame
     */
    public PedidoFrame() {
        // initComponents must run first, because every init method below and initFields use the
        // widgets it creates. The init methods then replace the placeholder DefaultTableModels it
        // installs with the real table and column models.
        initComponents();
        initTblTitulos();
        initFields();
        // Overrides the 850 by 700 sizes set inside initComponents with a fixed 1100 by 1000
        // preferred, current and minimum size.
        Dimension d = new Dimension(1100, 1000);
        setPreferredSize(d);
        setSize(d);
        setMinimumSize(d);

        // Each of these swaps a placeholder table model for its real model and column model:
        // items, transfers, expeditions, child orders and payment rows.
        initTblItens();

        initTblTransferencias();
        initTblExpedicao();
        initTblDivisoes();
        initTableInfPagamentoNfPropria();

        // Billed, unbilled and total-cost fields are hidden. calcularTotalizadores and
        // currentObjectToScreen still fill them, and getScreenToCurrentPedido still saves their
        // values.
        lblValorNaoFaturado.setVisible(false);
        lblVlrFaturado.setVisible(false);
        txtValorFaturado.setVisible(false);
        txtValorNaoFaturado.setVisible(false);
        txtValorTotalCusto.setVisible(false);
        lblTotalCusto.setVisible(false);
        // Dias médios is derived by calcularNrDiasMedios and the liberação id is loaded from the
        // order, so neither is typed by the user.
        txtDiasMedios.setReadOnly();
        txtIdLiberacao.setReadOnly();
    }

    /**
     * Returns the selected natureza de operação, or null when the combo has no selection.
     */
    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    @Override
    public void print() {

        // Opens the order report dialog; the argument passed is null and the current order is not
        // handed over.
        RelatoriosPedidoDialogFrame.showDialog(null);
    }

    /**
     * Package-private access to the raw instalment text, in the form the label set in initFields
     * shows (for example 30;60;90;). No parsing or validation happens here.
     */
    String getParcelas() {
        return txtParcelas.getText();
    }

    /**
     * Prever Pagamentos handler. It first rebuilds currentObject from the screen, so validation
     * and title generation both see the values being edited. It then validates with the
     * title-person check off, since the titles are about to be regenerated.
     */
    private void btnGerarTitulosActionPerformed() {
        screenToCurrentObject();

        if (this.isValidBeforeSave(false)) {

            // Generation is refused when any title already listed has antecipado set to 1. The
            // message asks the user to clear that flag in tblTitulosGerados and regenerate, or to
            // change the other titles by hand.
            if (this.tblTitulosGerados.getObjects() != null) {
                for (Object o : this.tblTitulosGerados.getObjects()) {
                    Titulo t = (Titulo) o;
                    if (t.getAntecipado() != null && t.getAntecipado() == 1) {
                        DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado."
                            + "\nSe o título não foi baixado ou utilizado em algum borderô,"
                            + "desmarque a opção antecipado e gere novamente os títulos,"
                            + "\ncaso contrário, altere os outros títulos manualmente.");
                        return;
                    }
                }
            }
            try {

                // criarTitulos works on this Pedido. The payment rows are then read back from
                // currentObject and shown, and selecting row 0 lets tblInfPagamento's selection
                // listener load that row's titles.
                Pedido p = (Pedido) currentObject;

                CoreUtilityFactory.getUtilityTitulos().criarTitulos(p, StaticObjects.getOpcaoFinanceira());

                tblInfPagamento.addRows(((Pedido) currentObject).getInfPagamentoPedido(), false);
                tblInfPagamento.setSelectRows(0, 0);

            } catch (ExceptionGeracaoTitulos ex) {
                // A generation failure is logged and shown, and the tables keep the rows they had.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    /**
     * Runs for every item event of the conditions combo and does not check the event type, so
     * selections made in code (currentObjectToScreen, showDadosCliente) trigger it too. After the
     * condition is applied, a default payment row is added when the payment table is empty.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        criarMeioPagamentoPadrao();
    }

    /**
     * Applies a payment condition to the screen. It turns the instalment field on or off by the
     * condMutante flag (1 turns it on), recomputes dias médios, reprices the items when the
     * condition differs from the saved one, and selects the condition's meio de pagamento if it
     * has one. editAction calls it directly with the order's condition.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if (cp != null
            && cp.getCondMutante() != null
            && cp.getCondMutante() == 1) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
        calcularNrDiasMedios();
        recalcularValoresPelaCondicaoPagamento();
        setMeioPagamento(cp);
    }

    /* Recalcula se a condição de pagamento for alterada */
    private void recalcularValoresPelaCondicaoPagamento() {
        // Does nothing in state 0 or without a selected condition. It also returns early when the
        // selection equals the condition stored in currentObject, so loading or reselecting the
        // saved condition does not reprice the items.
        if (getCurrentState() != 0) {
            try {
                CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
                if (cond == null) {
                    return;
                }
                if (currentObject != null) {
                    Pedido p = (Pedido) currentObject;
                    if (p.getCondicoesPagamento().equals(cmbCondicoesPagamento.getSelectedItem())) {
                        return;
                    }
                }
                // For each item, the price table is asked for values under the screen's condition,
                // instalments, currency, issue date, freight type, client, representative and
                // natureza. Limits, suggested value, cost, bonus, promo discount and both formulas
                // are replaced for every item.
                if (pnlItensPedidos.getList() != null && !pnlItensPedidos.getList().isEmpty()) {
                    List<ItemPedido> itens = new ArrayList<>();
                    for (Object o : pnlItensPedidos.getList()) {
                        ItemPedido i = (ItemPedido) o;
                        ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(
                            (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem(),
                            txtParcelas.getText(), (Moeda) cmbMoeda.getSelectedItem(),
                            txtDataEmissao.getDate(), (TipoFrete) cmbTipoFrete.getSelectedItem(),
                            (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(),
                            (Representante) pnlRepresentante.getCurrentObject(), i.getProduto(),
                            (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(), null
                        );
                        i.setValorMaximo(val.getValorMaximo());
                        i.setValorSugerido(val.getValorSugerido());
                        i.setValorCusto(val.getValorCusto());
                        i.setPercBonusRep(val.getPercBonus());
                        i.setValorMinimo(val.getValorMinimo());
                        i.setValorDescFinanceiro(val.getValorDescontoPromo());
                        i.setFormTabDinCalcComissao(val.getComissaoItemPedido().getAvaliadorExpFormulasCalComissao());
                        i.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
                        // Unit price and the three commission percentages are overwritten only
                        // when AlterarValorUnitarioItemPedidoPorCondPagamento is 1. Otherwise the
                        // unit price typed by the user stays and only the bounds around it move.
                        if (StaticObjects.getOpcoesFaturamento().getAlterarValorUnitarioItemPedidoPorCondPagamento().equals((short) 1)) {
                            i.setValorUnitario(val.getValorSugerido());
                            i.setPercComissao(val.getComissaoItemPedido().getPercComissao());
                            i.setPercComissaoMax(val.getComissaoItemPedido().getPercComissaoMax());
                            i.setPercComissaoMin(val.getComissaoItemPedido().getPercComissaoMin());
                        }
                        itens.add(i);
                    }
                    // The repriced list replaces the panel's list, the panel goes back to its
                    // first item, and the rateio spreads the order-level values again and
                    // recomputes the totals.
                    pnlItensPedidos.setList(itens);
                    pnlItensPedidos.first();
                    ratearValoresAcessorios(itens);
                }
            } catch (ExceptionService ex) {
                // A pricing failure stops the loop. Items already processed keep their new values,
                // because they are the same instances the item panel holds.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * After b sets the field and its label, three cases follow. A fixed mutant condition
     * (mutanteFixa 1) disables the field and fills it with parcelasMutante. A non-fixed mutant one
     * (mutanteFixa 0 and condMutante 1) enables it. Anything else, a null condition included,
     * clears the text and leaves the enabled state as b; for example a condition with condMutante
     * 0 arrives with b false and ends disabled and empty.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        this.txtParcelas.setEnabled(b);
        this.lblParcelas.setEnabled(b);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa() == 1) {
            this.txtParcelas.setEnabled(false);
            this.txtParcelas.setText(cp.getParcelasMutante());
        } else if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa().equals((short) 0) && Short.valueOf((short) 1).equals(cp.getCondMutante())) {
            this.txtParcelas.setEnabled(true);
        } else {
            this.txtParcelas.clear();
        }
    }

    /**
     * Wiring done after initComponents. It registers this panel as the focus, action, item, caret
     * and entity listener of the fields its handlers test by source, makes computed fields
     * read-only, sets the DAOs of the search panels, and applies faturamento options that decide
     * which discount fields can be edited.
     */
    private void initFields() {
        pnlNotaFiscalPropria.setReadOnly();
        pnlNotaFiscalPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        // Gives the item panel a back-reference to this frame.
        pnlItensPedidos.setPedido(this);
        // These focus registrations feed focusLost. The eight order-level value fields trigger the
        // rateio; the dates and txtParcelas trigger their own checks.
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
        // Action events from these sources are dispatched by source in actionPerformed. The
        // conditions combo also has its own item listener from initComponents, so one change
        // reaches both handlers.
        btnGerarTitulos.addActionListener(this);
        cmbCondicoesPagamento.addActionListener(this);
        cmbTipoFrete.addActionListener(this);
        getTxtNumPedido().setColuns(15);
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
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");

        scrollObsIntCont.setViewportView(pnlObservacao);
        scrollObsIntFisco.setViewportView(pnlObservacaoIntFisco);

        txtObservacao.setColumns(2000);

        // The two option checks run in this order. When tipoTabelaPreco is 0 and
        // PermitirVrDescPedido is 1, the discount percentage therefore ends read-only.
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

        // With PermitirDescFinanceiro at 1 the financial discount field is hidden, but its value
        // is still read on save and isValidBeforeSave still requires it below 100.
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
            // When no Representante is found for the user's pessoa, no DAO is set on the client
            // search. afterShow then refuses to open the screen under the same option. With the
            // option off, the client search gets the unfiltered DAO.
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());
                b.and().equal("pessoa", StaticObjects.getUsuario().getPessoa());
                Representante rep = (Representante) Service.executeSearchUniqueResult(b);
                if (rep != null) {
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
        // Client selections reach objectFindChanged, which runs showDadosCliente.
        pnlUnidadeFatCliente.addEntityChangedListener(this);
        pnlCotacao.setReadOnly();
        // The liberação, parent, bonus and unification panels are display-only; their values come
        // from the loaded order.
        pnlLiberacaoPedidos.setBaseDAO(DAOFactory.getInstance().getDAOLiberacaoPedidoPed());
        pnlLiberacaoPedidos.setReadOnly();
        pnlPedidoPai.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
        pnlPedidoBonificacao.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
        pnlPedidoPai.setReadOnly();
        pnlPedidoBonificacao.setReadOnly();
        pnlUnificacaoPedido.setBaseDAO(DAOFactory.getInstance().getDAOUnificacaoPedido());
        pnlUnificacaoPedido.setReadOnly();

        // The item sub-panel fills pnlItem in both directions, taking the area left of the item
        // table inside contatoPanel12.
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
        // Default title-date mode; newAction then chooses between the two radios from the options.
        rdbTitulosDataPrevSaida.setSelected(true);
        txtVolumeTotal.setReadOnly();

        pnlUsuario.setReadOnly();
        txtIdPedidoMobile.setReadOnly();
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCotacaoMoeda.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoMoeda());
        cmbMoeda.setCoreBaseDAO(DAOFactory.getInstance().getDAOMoeda());
        // Currency and situation changes are handled in itemStateChanged.
        cmbMoeda.addItemListener(this);
        txtPercDescontoSuframa.setReadOnly();
        btnProcurarPedidoFilhos.addActionListener(this);
        // Each caret move in txtParcelas recomputes dias médios through caretUpdate.
        txtParcelas.addCaretListener(this);
        cmbSituacaoPedidoAnt.setReadOnly();
        btnProcurarPedidoFilhos.setDontController();
        cmbSituacaoPedido.addItemListener(this);
        pnlUsuarioUltMod.setReadOnly();
        pnlUsuarioUltMod.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        // Add and remove buttons for payment rows in tblInfPagamento.
        btnAdicionarPagamento.addActionListener(this);
        btnExcluirPagamento.addActionListener(this);
        txtNotaEmpenhoOrgaoPub.setColuns(17);
        txtContratoOrgaoPub.setColuns(60);
    }

    private void initTblTitulos() {
        // Replaces the placeholder model with the title model. The table stays editable so flags
        // such as antecipado can be changed in place.
        tblTitulosGerados.setModel(new TituloGeradoAntecipadoTableModel(new ArrayList()));
        tblTitulosGerados.setColumnModel(new TituloGeradoAntecipadoColumnModel());
        tblTitulosGerados.setFocusCycleRoot(false);
        tblTitulosGerados.setReadWrite();
    }

    /**
     * Creates the widgets and nests them with GridBagLayout into the tab pane. Tables receive
     * four-column placeholder DefaultTableModels that the init methods called by the constructor
     * replace.
     */
    private void initComponents() {
        buttonTabela = new ContatoButtonGroup();
        jScrollPane3 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        bgpTipoFrete = new ContatoButtonGroup();
        btnGroupFrete = new ContatoButtonGroup();
        btnGroupDesconto = new ContatoButtonGroup();
        btnGroupSeguro = new ContatoButtonGroup();
        btnGroupDespAcess = new ContatoButtonGroup();
        groupTipoDataTitulos = new ContatoButtonGroup();
        groupConsumidorFinal = new ContatoButtonGroup();
        // Tabs are added in this order: Pedido, ItensPedido, Obs. Contribuinte, Obs. Fisco,
        // Compras, Fechamento, Endereço Entrega, Outros, Reserva Estoque, Exportação, Mobile,
        // Expedição, Moeda, Divisoes, Logs/OBS.
        tabPagePedido = new ContatoTabbedPane();
        pnlPedido = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        lblObservacao = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        pnlRepresentante = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        pnlTransportadorRedespacho = new SearchEntityFrame();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        txtCodPedido = new ContatoLongTextField();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        chkBloqueado = new ContatoCheckBox();
        contatoLabel8 = new ContatoLabel();
        lblRedespacho3 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        lblDataPrevisaoFaturamento = new ContatoLabel();
        txtDataPrevisaoFaturamento = new ContatoDateTextField();
        lblNumPedido = new ContatoLabel();
        txtNumPedido = new ContatoTextField();
        lblDataSaida = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNrSequencial = new ContatoIntegerTextField();
        chcReservarEstoque = new ContatoCheckBox();
        contatoPanel16 = new ContatoPanel();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtDiasMedios = new ContatoShortTextField();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        pnlMunicipo1 = new ContatoPanel();
        rdbSimConsumidorFinal = new ContatoRadioButton();
        rdbNaoConsumidorFinal = new ContatoRadioButton();
        txtIdentificador = new ContatoLongTextField();
        lblObservacao1 = new ContatoLabel();
        jScrollPane7 = new JScrollPane();
        txtObservacaoUsoInterno = new ContatoTextComponent();
        contatoPanel18 = new ContatoPanel();
        lblTipoFrete1 = new ContatoLabel();
        cmbSituacaoPedido = new ContatoComboBox();
        lblTipoFrete2 = new ContatoLabel();
        cmbSituacaoPedidoAnt = new ContatoComboBox();
        txtIdLiberacao = new ContatoLongTextField();
        lblCodigo1 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        tblItem = new ContatoTable();
        pnlItem = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnExcluirVarios = new ContatoButton();
        btnMudarItem = new ContatoButton();
        btnOrdenar = new ContatoButton();
        scrollObsIntCont = new ContatoScrollPane();
        scrollObsIntFisco = new ContatoScrollPane();
        pnlOrgaoPublico = new ContatoPanel();
        txtNotaEmpenhoOrgaoPub = new ContatoTextField();
        txtContratoOrgaoPub = new ContatoTextField();
        contatoLabel38 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        pnlFechamento = new ContatoPanel();
        pnlTitulos = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnGerarTitulos = new ContatoButton();
        btnExcluirPagamento = new ContatoButton();
        btnAdicionarPagamento = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblInfPagamento = new ContatoTable();
        jScrollPane9 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        rdbTitulosDataEmissao = new ContatoRadioButton();
        rdbTitulosDataPrevSaida = new ContatoRadioButton();
        pnlFechamentoPedido = new ContatoPanel();
        pnlTotalizadores = new ContatoPanel();
        txtTotalPedido = new ContatoDoubleTextField();
        jLabel1 = new ContatoLabel();
        lblTotalItens = new ContatoLabel();
        txtTotalItens = new ContatoDoubleTextField();
        lblValorNaoFaturado = new ContatoLabel();
        txtBancoCredito = new ContatoDoubleTextField();
        txtPesoTotal = new ContatoDoubleTextField();
        lblBancoCredito1 = new ContatoLabel();
        txtValorComissao = new ContatoDoubleTextField();
        txtPercComissao = new ContatoDoubleTextField();
        lblBancoCredito2 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblVlrDesconto3 = new ContatoLabel();
        txtVlrDesconto = new ContatoDoubleTextField();
        lblPercFrete1 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblVlrFrete1 = new ContatoLabel();
        txtVlrFrete = new ContatoDoubleTextField();
        lblPercDesconto5 = new ContatoLabel();
        txtPercDespAcessoria = new ContatoDoubleTextField(4);
        lblVlrDesconto4 = new ContatoLabel();
        txtVlrDespAcessoria = new ContatoDoubleTextField();
        lblPercDesconto6 = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(4);
        lblVlrFaturado = new ContatoLabel();
        txtVlrSeguro = new ContatoDoubleTextField();
        lblPercDesconto7 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtTotalPedidoComImpostos = new ContatoDoubleTextField();
        jLabel4 = new ContatoLabel();
        txtVolumeTotal = new ContatoDoubleTextField();
        jLabel5 = new ContatoLabel();
        txtPercBonusRep = new ContatoDoubleTextField();
        jLabel6 = new ContatoLabel();
        txtVrBonusRep = new ContatoDoubleTextField();
        jLabel7 = new ContatoLabel();
        txtTotalPedidoSemDesconto = new ContatoDoubleTextField();
        lblVlrDesconto6 = new ContatoLabel();
        txtValorFaturado = new ContatoDoubleTextField();
        lblBancoCredito3 = new ContatoLabel();
        txtValorNaoFaturado = new ContatoDoubleTextField();
        txtPercDescontoSuframa = new ContatoDoubleTextField();
        jLabel8 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        lblValorNaoFaturado1 = new ContatoLabel();
        lblTotalCusto = new ContatoLabel();
        txtValorTotalCusto = new ContatoDoubleTextField();
        lblValorNaoFaturado3 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField();
        txtNriItens = new ContatoIntegerTextField();
        contatoPanel2 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        lblPercFrete = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrFrete = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        btnCalcularFrete = new ContatoButton();
        rdbFreteValor = new ContatoRadioButton();
        rdbFretePercentual = new ContatoRadioButton();
        chcDestacarFrete = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto = new ContatoLabel();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        lblPercDesconto3 = new ContatoLabel();
        txtPercDescFinanceiroInf = new ContatoDoubleTextField(4);
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        chcDestacarDesconto = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        lblPercDesconto1 = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrDesconto1 = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        chcDestacarSeguro = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        lblPercDesconto2 = new ContatoLabel();
        txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        lblVlrDesconto2 = new ContatoLabel();
        txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        chcDestacarDespAcessoria = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        pnlEntrega = new ContatoPanel();
        chcInfEnderecoEntrega = new ContatoCheckBox();
        pnlEnderecoEntrega = new EnderecoFrame();
        pnlOutros = new ContatoPanel();
        pnlIndicante = new SearchEntityFrame();
        pnlCotacao = new SearchEntityFrame();
        pnlAgenteLoja = new SearchEntityFrame();
        contatoLabel10 = new ContatoLabel();
        txtObservacaoSistema = new ContatoTextField();
        pnlLiberacaoPedidos = new SearchEntityFrame();
        pnlPedidoPai = new SearchEntityFrame();
        pnlPedidoBonificacao = new SearchEntityFrame();
        pnlNotaFiscalPropria = new SearchEntityFrame();
        pnlUnificacaoPedido = new SearchEntityFrame();
        pnlUsuarioUltMod = new SearchEntityFrame();
        pnlReservaEstoque = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTransferencias = new ContatoTable();
        pnlCentroEstoqueReserva = new SearchEntityFrame();
        pnlExportacao = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        txtLocalEmbarque = new ContatoTextField();
        cmbUFEmbarque = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtIdPedidoMobile = new ContatoLongTextField();
        contatoPanel10 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblExpedicao = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        contatoLabel4 = new ContatoLabel();
        pnlCotacaoMoeda = new SearchEntityFrame();
        contatoPanel17 = new ContatoPanel();
        pnlbuttonsSubprojetos = new ContatoPanel();
        btnProcurarPedidoFilhos = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblPedidoFilhos = new MentorTable();
        pnlLogsOBS = new SubLogPedidoFrame();

        contatoTable1.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(contatoTable1);

        // The constructor overrides these sizes right after this method returns.
        setMinimumSize(new Dimension(850, 700));
        setPreferredSize(new Dimension(850, 700));
        setRequestFocusEnabled(false);
        setLayout(new GridBagLayout());

        // Tabs are stacked along the left edge of the pane.
        tabPagePedido.setTabPlacement(JTabbedPane.LEFT);
        tabPagePedido.setMinimumSize(new Dimension(444, 533));
        tabPagePedido.setPreferredSize(new Dimension(675, 592));

        pnlPedido.setMinimumSize(new Dimension(255, 476));
        pnlPedido.setPreferredSize(new Dimension(110, 16));

        // Labels the liberação id field at column 2 of the top rows; that field shows the
        // identifier of the order's LiberacaoPedidoPed.
        lblCodigo.setText("Liberação");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlPedido.add(lblCodigo, gridBagConstraints1);

        lblObservacao.setText("Observação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 21;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblObservacao, gridBagConstraints1);

        // Read-only company name, taken from the loaded order or, on a cleared screen, from the
        // logged company.
        txtEmpresa.setToolTipText("Empresa que foi efetuado o Cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        pnlPedido.add(txtEmpresa, gridBagConstraints1);

        // Registration date; clearScreen fills it with the current date.
        txtDataCadastro.setToolTipText("Data Cadastro de Pedido");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlPedido.add(txtDataCadastro, gridBagConstraints1);

        jScrollPane2.setMinimumSize(new Dimension(400, 100));
        jScrollPane2.setPreferredSize(new Dimension(400, 100));

        txtObservacao.setToolTipText("Informe a Observação do Pedido");
        txtObservacao.setColumns(20);
        txtObservacao.setMinimumSize(new Dimension(400, 100));
        txtObservacao.setPreferredSize(new Dimension(400, 100));
        txtObservacao.setRows(5);
        txtObservacao.setDocument(new FixedLengthDocument(250));
        txtObservacao.setReadWrite();
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 22;
        gridBagConstraints1.gridwidth = 25;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(jScrollPane2, gridBagConstraints1);

        // contatoPanel1 groups the representative, carrier and redespacho searches and the client
        // search. It sits at row 8 of pnlPedido and spans five rows.
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder("Representante"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlRepresentante, gridBagConstraints1);

        pnlTransportador.setBorder(BorderFactory.createTitledBorder("Transportador"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlTransportador, gridBagConstraints1);

        pnlTransportadorRedespacho.setBorder(BorderFactory.createTitledBorder("Redespacho"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlTransportadorRedespacho, gridBagConstraints1);

        // The client search is added with default constraints, so GridBagLayout places it after
        // the previously added cell.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlUnidadeFatCliente, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 25;
        gridBagConstraints1.gridheight = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(contatoPanel1, gridBagConstraints1);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Condição de Pagamento");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(450, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // Action events from the natureza combo reach cmbNaturezaOperacaoActionPerformed.
        cmbNaturezaOperacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PedidoFrame.this.cmbNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(cmbNaturezaOperacao, gridBagConstraints1);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblNaturezaOperacao, gridBagConstraints1);

        txtCodPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtCodPedido, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 18;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(cmbTipoFrete, gridBagConstraints1);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 17;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(lblTipoFrete, gridBagConstraints1);

        // Display-only. currentObjectToScreen ticks it unless the order's liberação has liberado
        // set to 1.
        chkBloqueado.setText("Pedido Bloqueado");
        chkBloqueado.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(chkBloqueado, gridBagConstraints1);

        contatoLabel8.setText("Nr. Sequencial do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 40);
        pnlPedido.add(contatoLabel8, gridBagConstraints1);

        lblRedespacho3.setText("Indicante");
        lblRedespacho3.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblRedespacho3, gridBagConstraints1);

        // contatoPanel11 puts the issue date, departure date, expected billing date and customer
        // order number on one row.
        lblDataPrevisaoFaturamento.setText("Prev. Faturamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataPrevisaoFaturamento, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataPrevisaoFaturamento, gridBagConstraints1);

        lblNumPedido.setText("Número Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblNumPedido, gridBagConstraints1);

        // Customer order number. Its focus loss runs the duplicate check in verificaPedido through
        // the adapter below.
        txtNumPedido.setToolTipText("Informe o número do pedido do cliente");
        txtNumPedido.setMinimumSize(new Dimension(150, 18));
        txtNumPedido.setPreferredSize(new Dimension(150, 18));
        txtNumPedido.setDocument(new FixedLengthDocument(20));
        txtNumPedido.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                PedidoFrame.this.txtNumPedidoFocusLost(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtNumPedido, gridBagConstraints1);

        lblDataSaida.setText("Data Saída");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataSaida, gridBagConstraints1);

        // Departure date. focusLost calls verificarData, which warns about past dates and copies
        // the date into the expected billing date when that is empty.
        txtDataSaida.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataSaida, gridBagConstraints1);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblDataEmissao, gridBagConstraints1);

        // Issue date. focusLost passes it to the item panel as the movement date.
        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataEmissao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(contatoPanel11, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtNrSequencial, gridBagConstraints1);

        // Reserve-stock checkbox on the top row; newAction and editAction decide whether it is
        // visible.
        chcReservarEstoque.setText("Reservar Estoque");
        chkBloqueado.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(chcReservarEstoque, gridBagConstraints1);

        // Despite its name, this label is the meio de pagamento caption and sits above
        // cmbMeioPagamento at column 4 of contatoPanel16; the conditions combo's caption is
        // lblCondicoesPagamento1.
        lblCondicoesPagamento.setText("Meio de Pagamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel16.add(lblCondicoesPagamento, gridBagConstraints1);

        cmbCondicoesPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.setMinimumSize(new Dimension(300, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(300, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // Item events on the conditions combo reach cmbCondicoesPagamentoItemStateChanged, which
        // applies the condition and may add a default payment row.
        cmbCondicoesPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                PedidoFrame.this.cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        contatoPanel16.add(cmbCondicoesPagamento, gridBagConstraints1);

        lblParcelas.setText("Parcelas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(lblParcelas, gridBagConstraints1);

        // txtParcelas sits between the conditions combo and txtDiasMedios in contatoPanel16.
        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 4, 0);
        contatoPanel16.add(txtParcelas, gridBagConstraints1);

        contatoLabel7.setText("Dias Médios");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(contatoLabel7, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 4, 0);
        contatoPanel16.add(txtDiasMedios, gridBagConstraints1);

        lblCondicoesPagamento1.setText("Condições de Pagamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel16.add(lblCondicoesPagamento1, gridBagConstraints1);

        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        cmbMeioPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                PedidoFrame.this.cmbMeioPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        contatoPanel16.add(cmbMeioPagamento, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 14;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(contatoPanel16, gridBagConstraints1);

        contatoLabel9.setText("Código do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlPedido.add(contatoLabel9, gridBagConstraints1);

        // The consumidor final radios share groupConsumidorFinal, so at most one is on. The choice
        // is saved as tipoConsumidor 1 for Sim and 0 otherwise.
        pnlMunicipo1.setBorder(BorderFactory.createTitledBorder("Consumidor final"));
        pnlMunicipo1.setPreferredSize(new Dimension(190, 50));
        rdbSimConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        groupConsumidorFinal.add(rdbSimConsumidorFinal);

        rdbSimConsumidorFinal.setText("Sim");
        rdbSimConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                PedidoFrame.this.rdbSimConsumidorFinalKeyPressed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlMunicipo1.add(rdbSimConsumidorFinal, gridBagConstraints1);

        rdbNaoConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        groupConsumidorFinal.add(rdbNaoConsumidorFinal);

        rdbNaoConsumidorFinal.setText("Não");
        rdbNaoConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                PedidoFrame.this.rdbNaoConsumidorFinalKeyTyped(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlMunicipo1.add(rdbNaoConsumidorFinal, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(pnlMunicipo1, gridBagConstraints1);

        // Read-only order id at row 1. getScreenToCurrentPedido treats a value above zero as an
        // existing order.
        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtIdentificador, gridBagConstraints1);

        // The internal-use observation takes rows 26 and 27 and gets the remaining vertical weight
        // of pnlPedido.
        lblObservacao1.setText("Observação uso interno");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 26;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblObservacao1, gridBagConstraints1);

        jScrollPane7.setMinimumSize(new Dimension(400, 100));
        jScrollPane7.setPreferredSize(new Dimension(400, 100));

        txtObservacaoUsoInterno.setToolTipText("Informe a Observação do Pedido");
        txtObservacaoUsoInterno.setColumns(250);
        txtObservacaoUsoInterno.setMinimumSize(new Dimension(400, 100));
        txtObservacaoUsoInterno.setPreferredSize(new Dimension(400, 100));
        txtObservacaoUsoInterno.setRows(5);
        txtObservacaoUsoInterno.setDocument(new FixedLengthDocument(1000));
        txtObservacaoUsoInterno.setReadWrite();
        jScrollPane7.setViewportView(txtObservacaoUsoInterno);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 27;
        gridBagConstraints1.gridwidth = 25;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(jScrollPane7, gridBagConstraints1);

        // contatoPanel18 places the current and previous situation combos side by side at row 14.
        lblTipoFrete1.setText("Situação do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblTipoFrete1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbSituacaoPedido, gridBagConstraints1);

        lblTipoFrete2.setText("Situação do Pedido Anterior");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel18.add(lblTipoFrete2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(cmbSituacaoPedidoAnt, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(contatoPanel18, gridBagConstraints1);

        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        // Liberação id, made read-only in the constructor.
        pnlPedido.add(txtIdLiberacao, gridBagConstraints1);

        lblCodigo1.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlPedido.add(lblCodigo1, gridBagConstraints1);

        tabPagePedido.addTab("Pedido", pnlPedido);

        contatoScrollPane1.setMinimumSize(new Dimension(350, 403));
        contatoScrollPane1.setPreferredSize(new Dimension(350, 403));

        // Item table placeholder. initTblItens swaps the model and links row selection to the item
        // panel.
        tblItem.setModel(new DefaultTableModel(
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
        contatoScrollPane1.setViewportView(tblItem);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel13.add(contatoScrollPane1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel12.add(contatoPanel13, gridBagConstraints1);

        // pnlItem receives the item sub-panel in initFields and spans two rows on the left of
        // contatoPanel12.
        pnlItem.setMinimumSize(new Dimension(700, 100));
        pnlItem.setPreferredSize(new Dimension(700, 100));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(pnlItem, gridBagConstraints1);

        // Three item tools, for bulk delete, move by index and alphabetical sort; actionPerformed
        // dispatches their clicks.
        btnExcluirVarios.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnExcluirVarios.setText("Excluir vários");
        btnExcluirVarios.setMinimumSize(new Dimension(136, 20));
        btnExcluirVarios.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        contatoPanel14.add(btnExcluirVarios, gridBagConstraints1);

        btnMudarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnMudarItem.setText("Mudar Item");
        btnMudarItem.setMinimumSize(new Dimension(136, 20));
        btnMudarItem.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        contatoPanel14.add(btnMudarItem, gridBagConstraints1);

        btnOrdenar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnOrdenar.setText("Ordenar");
        btnOrdenar.setMinimumSize(new Dimension(136, 20));
        btnOrdenar.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        contatoPanel14.add(btnOrdenar, gridBagConstraints1);

        contatoPanel12.add(contatoPanel14, new GridBagConstraints());

        tabPagePedido.addTab("ItensPedido", contatoPanel12);

        // Both observation tabs show scroll panes whose views initFields sets to the observation
        // frames.
        tabPagePedido.addTab("Obs. Contribuinte", scrollObsIntCont);

        tabPagePedido.addTab("Obs. Fisco", scrollObsIntFisco);

        // Compras tab: nota de empenho at row 1 and contract at row 7 of pnlOrgaoPublico, both
        // saved as plain text on the order.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 2, 0);
        pnlOrgaoPublico.add(txtNotaEmpenhoOrgaoPub, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 5, 2, 0);
        pnlOrgaoPublico.add(txtContratoOrgaoPub, gridBagConstraints1);

        contatoLabel38.setText("Nota de Empenho - Órgão Público");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlOrgaoPublico.add(contatoLabel38, gridBagConstraints1);

        contatoLabel45.setText("Contrato");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlOrgaoPublico.add(contatoLabel45, gridBagConstraints1);

        tabPagePedido.addTab("Compras", pnlOrgaoPublico);

        // pnlTitulos stacks, from top to bottom, the title-date radios, the payment buttons, the
        // payment-row table and the title table of the selected row.
        pnlTitulos.setMinimumSize(new Dimension(950, 430));
        pnlTitulos.setPreferredSize(new Dimension(950, 430));
        // The button captioned Prever Pagamentos is btnGerarTitulos; its click reaches
        // btnGerarTitulosActionPerformed through actionPerformed.
        btnGerarTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarTitulos.setText("Prever Pagamentos");
        btnGerarTitulos.setMinimumSize(new Dimension(175, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(175, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnGerarTitulos, gridBagConstraints1);

        btnExcluirPagamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnExcluirPagamento.setToolTipText("Excluir Pagamento");
        btnExcluirPagamento.setMinimumSize(new Dimension(30, 20));
        btnExcluirPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnExcluirPagamento, gridBagConstraints1);

        btnAdicionarPagamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarPagamento.setToolTipText("Novo");
        btnAdicionarPagamento.setMinimumSize(new Dimension(30, 20));
        btnAdicionarPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnAdicionarPagamento, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        pnlTitulos.add(contatoPanel19, gridBagConstraints1);

        jScrollPane8.setMinimumSize(new Dimension(900, 120));
        jScrollPane8.setPreferredSize(new Dimension(900, 120));

        // Payment table placeholder. initTableInfPagamentoNfPropria installs the real model, the
        // selection listener and the search button column.
        tblInfPagamento.setModel(new DefaultTableModel(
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
        tblInfPagamento.setMinimumSize(new Dimension(300, 60));
        tblInfPagamento.setPreferredSize(new Dimension(300, 60));
        jScrollPane8.setViewportView(tblInfPagamento);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        pnlTitulos.add(jScrollPane8, gridBagConstraints1);

        jScrollPane9.setMinimumSize(new Dimension(25, 250));
        jScrollPane9.setPreferredSize(new Dimension(25, 250));

        tblTitulosGerados.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblTitulosGerados);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlTitulos.add(jScrollPane9, gridBagConstraints1);

        // Title-date radios. Emissão is saved as tipoDataTitulo 0 and previsão de saída as 1.
        groupTipoDataTitulos.add(rdbTitulosDataEmissao);
        rdbTitulosDataEmissao.setText("Títulos por data emissão");
        contatoPanel20.add(rdbTitulosDataEmissao, new GridBagConstraints());

        groupTipoDataTitulos.add(rdbTitulosDataPrevSaida);
        rdbTitulosDataPrevSaida.setText("Titulos por data Prev. Saída");
        contatoPanel20.add(rdbTitulosDataPrevSaida, new GridBagConstraints());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        pnlTitulos.add(contatoPanel20, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlFechamento.add(pnlTitulos, gridBagConstraints1);

        // Fechamento tab: the order-level value panels of contatoPanel2 sit above the read-only
        // totalizers.
        pnlFechamentoPedido.setBorder(BorderFactory.createTitledBorder("Fechamento do Pedido"));
        pnlFechamentoPedido.setMinimumSize(new Dimension(950, 360));
        pnlFechamentoPedido.setPreferredSize(new Dimension(950, 360));
        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder("Totalizadores"));
        pnlTotalizadores.setMinimumSize(new Dimension(880, 150));
        pnlTotalizadores.setPreferredSize(new Dimension(880, 150));
        // Totalizer fields are rewritten by calcularTotalizadores after each rateio and by
        // exibirPercentuais when an order is loaded.
        txtTotalPedido.setToolTipText("Valor Total do Pedido");
        txtTotalPedido.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPedido, gridBagConstraints1);

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Valor c/ Imp.");
        jLabel1.setToolTipText("Valor Total do Pedido");
        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel1.setMinimumSize(new Dimension(100, 14));
        jLabel1.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel1, gridBagConstraints1);

        lblTotalItens.setHorizontalAlignment(SwingConstants.LEFT);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTotalItens, gridBagConstraints1);

        txtTotalItens.setToolTipText("Total dos itens");
        txtTotalItens.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalItens, gridBagConstraints1);

        lblValorNaoFaturado.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorNaoFaturado.setText("Valor Nao Faturado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado, gridBagConstraints1);

        txtBancoCredito.setReadOnly();
        txtBancoCredito.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtBancoCredito, gridBagConstraints1);

        txtPesoTotal.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPesoTotal, gridBagConstraints1);

        lblBancoCredito1.setHorizontalAlignment(SwingConstants.LEFT);
        lblBancoCredito1.setText("Valor Comissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblBancoCredito1, gridBagConstraints1);

        txtBancoCredito.setReadOnly();
        txtValorComissao.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorComissao, gridBagConstraints1);

        txtBancoCredito.setReadOnly();
        txtPercComissao.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercComissao, gridBagConstraints1);

        lblBancoCredito2.setHorizontalAlignment(SwingConstants.LEFT);
        lblBancoCredito2.setText("Perc. Comissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblBancoCredito2, gridBagConstraints1);

        txtPercDesconto.setToolTipText("Percentual de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtPercDesconto, gridBagConstraints1);

        lblVlrDesconto3.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto3.setText("Valor Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlTotalizadores.add(lblVlrDesconto3, gridBagConstraints1);

        txtVlrDesconto.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtVlrDesconto, gridBagConstraints1);

        lblPercFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete1.setText("% de Frete");
        lblPercFrete1.setMinimumSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercFrete1, gridBagConstraints1);

        txtPercFrete.setToolTipText("Percentual de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercFrete, gridBagConstraints1);

        lblVlrFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete1.setText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrFrete1, gridBagConstraints1);

        txtVlrFrete.setToolTipText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtVlrFrete, gridBagConstraints1);

        lblPercDesconto5.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto5.setText("% de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercDesconto5, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtPercDespAcessoria, gridBagConstraints1);

        lblVlrDesconto4.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto4.setText("Desp. Acessoria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrDesconto4, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtVlrDespAcessoria, gridBagConstraints1);

        lblPercDesconto6.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto6.setText("% de Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercDesconto6, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtPercSeguro, gridBagConstraints1);

        lblVlrFaturado.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFaturado.setText("Valor Faturado");
        lblVlrFaturado.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrFaturado, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtVlrSeguro, gridBagConstraints1);

        lblPercDesconto7.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto7.setText("% Desp. Acessoria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercDesconto7, gridBagConstraints1);

        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Total Pedido s/ Desc.");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel2, gridBagConstraints1);

        txtTotalPedidoComImpostos.setToolTipText("Valor Total do Pedido");
        txtTotalPedidoComImpostos.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPedidoComImpostos, gridBagConstraints1);

        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("% Bonus Rep.");
        jLabel4.setToolTipText("Valor Total do Pedido");
        jLabel4.setMinimumSize(new Dimension(40, 14));
        jLabel4.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel4, gridBagConstraints1);

        txtVolumeTotal.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtVolumeTotal, gridBagConstraints1);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Vr. Bonus Rep.");
        jLabel5.setToolTipText("Valor Total do Pedido");
        jLabel5.setMinimumSize(new Dimension(80, 14));
        jLabel5.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel5, gridBagConstraints1);

        txtPercBonusRep.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercBonusRep, gridBagConstraints1);

        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("Vol. do Pedido");
        jLabel6.setToolTipText("Valor Total do Pedido");
        jLabel6.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel6, gridBagConstraints1);

        txtVrBonusRep.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtVrBonusRep, gridBagConstraints1);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("Total do Pedido");
        jLabel7.setToolTipText("Valor Total do Pedido");
        jLabel7.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel7, gridBagConstraints1);

        txtTotalPedidoSemDesconto.setToolTipText("Valor Total do Pedido");
        txtTotalPedidoSemDesconto.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPedidoSemDesconto, gridBagConstraints1);

        lblVlrDesconto6.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto6.setText("Valor do Seguro");
        lblVlrDesconto6.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrDesconto6, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtValorFaturado, gridBagConstraints1);

        lblBancoCredito3.setHorizontalAlignment(SwingConstants.LEFT);
        lblBancoCredito3.setText("Banco de Crédito");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblBancoCredito3, gridBagConstraints1);

        txtValorNaoFaturado.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorNaoFaturado, gridBagConstraints1);

        txtPercDescontoSuframa.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercDescontoSuframa, gridBagConstraints1);

        jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel8.setText("Peso do Ped.");
        jLabel8.setToolTipText("Valor Total do Pedido");
        jLabel8.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel8, gridBagConstraints1);

        contatoLabel5.setText("% Desconto Suframa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(contatoLabel5, gridBagConstraints1);

        lblValorNaoFaturado1.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorNaoFaturado1.setText("Nr Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado1, gridBagConstraints1);

        lblTotalCusto.setHorizontalAlignment(SwingConstants.LEFT);
        lblTotalCusto.setText("Total Custo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTotalCusto, gridBagConstraints1);

        txtValorTotalCusto.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorTotalCusto, gridBagConstraints1);

        lblValorNaoFaturado3.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorNaoFaturado3.setText("Qtde Total");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado3, gridBagConstraints1);

        txtQuantidadeTotal.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtQuantidadeTotal, gridBagConstraints1);

        // Placeholder text, overwritten by setInteger when totals or a loaded order are shown.
        txtNriItens.setText("contatoIntegerTextField1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtNriItens, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(7, 0, 0, 0);
        pnlFechamentoPedido.add(pnlTotalizadores, gridBagConstraints1);

        // Frete panel: percent and value inputs chosen by a radio pair, the destacar flag and the
        // freight calculation button.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Frete"));
        contatoPanel5.setMinimumSize(new Dimension(520, 81));
        contatoPanel5.setPreferredSize(new Dimension(520, 81));
        lblPercFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete.setText("% de Frete");
        lblPercFrete.setMinimumSize(new Dimension(75, 14));
        lblPercFrete.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPercFrete, gridBagConstraints1);

        txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtPercFreteInf, gridBagConstraints1);

        lblVlrFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete.setText("Valor do Frete");
        lblVlrFrete.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblVlrFrete, gridBagConstraints1);

        txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVlrFreteInf, gridBagConstraints1);

        // Freight calculation button, handled by btnCalcularFreteActionPerformed.
        btnCalcularFrete.setText("Calcular Frete");
        btnCalcularFrete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PedidoFrame.this.btnCalcularFreteActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnCalcularFrete, gridBagConstraints1);

        btnGroupFrete.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFreteValor, gridBagConstraints1);

        btnGroupFrete.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setPreferredSize(new Dimension(100, 23));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFretePercentual, gridBagConstraints1);

        chcDestacarFrete.setText("Destacar Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(chcDestacarFrete, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 18;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel5, gridBagConstraints1);

        // Descontos panel with percent, value and financial discount inputs and the percent/value
        // radio pair.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Descontos"));
        contatoPanel6.setMinimumSize(new Dimension(350, 81));
        contatoPanel6.setPreferredSize(new Dimension(350, 81));
        lblPercDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto.setText("% de Desconto");
        lblPercDesconto.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto, gridBagConstraints1);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescontoInf, gridBagConstraints1);

        lblVlrDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto.setText("Valor do Desconto");
        lblVlrDesconto.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblVlrDesconto, gridBagConstraints1);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtVlrDescontoInf, gridBagConstraints1);

        lblPercDesconto3.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto3.setText("% de Desconto Financeiro");
        lblPercDesconto3.setPreferredSize(new Dimension(130, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto3, gridBagConstraints1);

        txtPercDescFinanceiroInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescFinanceiroInf, gridBagConstraints1);

        btnGroupDesconto.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoPercentual, gridBagConstraints1);

        btnGroupDesconto.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoValor, gridBagConstraints1);

        chcDestacarDesconto.setText("Destacar Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcDestacarDesconto, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel6, gridBagConstraints1);

        // Seguro panel, with the same percent/value layout as the discount panel.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Seguro"));
        contatoPanel7.setMinimumSize(new Dimension(350, 81));
        contatoPanel7.setPreferredSize(new Dimension(350, 81));
        lblPercDesconto1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto1.setText("% de Seguro");
        lblPercDesconto1.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(lblPercDesconto1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 3, 0);
        contatoPanel7.add(txtPercSeguroInf, gridBagConstraints1);

        lblVlrDesconto1.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto1.setText("Valor do Seguro");
        lblVlrDesconto1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVlrDesconto1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel7.add(txtVlrSeguroInf, gridBagConstraints1);

        btnGroupSeguro.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroPercentual, gridBagConstraints1);

        btnGroupSeguro.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroValor, gridBagConstraints1);

        chcDestacarSeguro.setText("Destacar Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        contatoPanel7.add(chcDestacarSeguro, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel7, gridBagConstraints1);

        // Despesa acessória panel, with the same percent/value layout.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        contatoPanel8.setMinimumSize(new Dimension(520, 81));
        contatoPanel8.setPreferredSize(new Dimension(520, 81));
        lblPercDesconto2.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto2.setText("% de Desp. Acessoria");
        lblPercDesconto2.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblPercDesconto2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtPercDespAcessoriaInf, gridBagConstraints1);

        lblVlrDesconto2.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto2.setText("Valor do Desp. Acessoria");
        lblVlrDesconto2.setPreferredSize(new Dimension(122, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblVlrDesconto2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtVlrDespAcessoriaInf, gridBagConstraints1);

        btnGroupDespAcess.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessPercentual, gridBagConstraints1);

        btnGroupDespAcess.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessValor, gridBagConstraints1);

        chcDestacarDespAcessoria.setText("Destacar Desp. Acessoria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 24, 0, 0);
        contatoPanel8.add(chcDestacarDespAcessoria, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 18;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel8, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        pnlFechamentoPedido.add(contatoPanel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 5;
        pnlFechamentoPedido.add(contatoPanel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.gridheight = 10;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlFechamento.add(pnlFechamentoPedido, gridBagConstraints1);

        tabPagePedido.addTab("Fechamento", pnlFechamento);

        // Delivery-address checkbox; toggling it calls enabledDisablePnlEnderecoEntrega.
        chcInfEnderecoEntrega.setText("Informar Endereço de Entrega");
        chcInfEnderecoEntrega.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PedidoFrame.this.chcInfEnderecoEntregaActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 6;
        pnlEntrega.add(chcInfEnderecoEntrega, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 28;
        gridBagConstraints1.gridheight = 16;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlEntrega.add(pnlEnderecoEntrega, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.2;
        contatoPanel9.add(pnlEntrega, gridBagConstraints1);

        tabPagePedido.addTab("Endereço Entrega", contatoPanel9);

        pnlIndicante.setBorder(BorderFactory.createTitledBorder("Indicante"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlIndicante, gridBagConstraints1);

        // Outros tab: read-only links to other records, plus the indicante and agente/loja
        // searches.
        pnlCotacao.setBorder(BorderFactory.createTitledBorder("Cotação Vendas"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlCotacao, gridBagConstraints1);

        pnlAgenteLoja.setBorder(BorderFactory.createTitledBorder("Agente/Loja"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 4, 0, 0);
        pnlOutros.add(pnlAgenteLoja, gridBagConstraints1);

        contatoLabel10.setText("Observação Sistema");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(contatoLabel10, gridBagConstraints1);

        txtObservacaoSistema.setToolTipText("Nome do Transportador de Redespacho");
        txtObservacaoSistema.setMinimumSize(new Dimension(450, 18));
        txtObservacaoSistema.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtObservacaoSistema, gridBagConstraints1);

        pnlLiberacaoPedidos.setBorder(BorderFactory.createTitledBorder("Liberação de Pedidos"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlLiberacaoPedidos, gridBagConstraints1);

        pnlPedidoPai.setBorder(BorderFactory.createTitledBorder("Pedido Pai"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlPedidoPai, gridBagConstraints1);

        pnlPedidoBonificacao.setBorder(BorderFactory.createTitledBorder("Pedido bonificação"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlPedidoBonificacao, gridBagConstraints1);

        pnlNotaFiscalPropria.setBorder(BorderFactory.createTitledBorder("Nota Fiscal"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlNotaFiscalPropria, gridBagConstraints1);

        pnlUnificacaoPedido.setBorder(BorderFactory.createTitledBorder("Unificação Pedido"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlUnificacaoPedido, gridBagConstraints1);

        pnlUsuarioUltMod.setBorder(BorderFactory.createTitledBorder("Usuario - Ultima modificação"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlUsuarioUltMod, gridBagConstraints1);

        tabPagePedido.addTab("Outros", pnlOutros);

        // Transfer table of the Reserva Estoque tab; initTblTransferencias replaces this model.
        tblTransferencias.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTransferencias);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlReservaEstoque.add(jScrollPane1, gridBagConstraints1);

        pnlCentroEstoqueReserva.setBorder(BorderFactory.createTitledBorder("Centro Estoque"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReservaEstoque.add(pnlCentroEstoqueReserva, gridBagConstraints1);

        tabPagePedido.addTab("Reserva Estoque", pnlReservaEstoque);

        // Exportação tab: UF and place of shipment, which isValidBeforeSave requires together or
        // not at all.
        contatoLabel2.setText("UF de Embarque");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel2, gridBagConstraints1);

        contatoLabel37.setText("Local de Embarque");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel37, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(txtLocalEmbarque, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(cmbUFEmbarque, gridBagConstraints1);

        tabPagePedido.addTab("Exportação", pnlExportacao);

        // Mobile tab: the user and id of an order created on a mobile device, both read-only.
        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuário"));
        pnlUsuario.setToolTipText("Usuario que realizou o cadastro do pedido no dispositivo movel");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(pnlUsuario, gridBagConstraints1);

        contatoLabel3.setText("Id. Pedido Mobile");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 4, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints1);

        txtIdPedidoMobile.setToolTipText("Código Gerado pelo dispositivo movel para o pedido");
        txtIdPedidoMobile.setMinimumSize(new Dimension(110, 18));
        txtIdPedidoMobile.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(txtIdPedidoMobile, gridBagConstraints1);

        tabPagePedido.addTab("Mobile", contatoPanel4);

        // Expedition table placeholder; initTblExpedicao installs its model and makes it
        // read-only.
        tblExpedicao.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblExpedicao);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(jScrollPane5, gridBagConstraints1);

        tabPagePedido.addTab("Expedição", contatoPanel10);

        // Moeda tab: the currency combo filled by updateComboBox in afterShow, plus the
        // exchange-rate search, whose currency must match the order's.
        cmbMoeda.setMaximumSize(new Dimension(100, 20));
        cmbMoeda.setMinimumSize(new Dimension(200, 20));
        cmbMoeda.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(cmbMoeda, gridBagConstraints1);

        contatoLabel4.setText("Moeda");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel15.add(contatoLabel4, gridBagConstraints1);

        pnlCotacaoMoeda.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel15.add(pnlCotacaoMoeda, gridBagConstraints1);

        tabPagePedido.addTab("Moeda", contatoPanel15);

        // Divisoes tab: the search button loads the current order's child orders into
        // tblPedidoFilhos.
        btnProcurarPedidoFilhos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarPedidoFilhos.setText("Procurar");
        btnProcurarPedidoFilhos.setMaximumSize(new Dimension(99, 20));
        btnProcurarPedidoFilhos.setMinimumSize(new Dimension(99, 20));
        btnProcurarPedidoFilhos.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        pnlbuttonsSubprojetos.add(btnProcurarPedidoFilhos, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 520;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel17.add(pnlbuttonsSubprojetos, gridBagConstraints1);

        tblPedidoFilhos.setModel(new DefaultTableModel(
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
        tblPedidoFilhos.setMaximumSize(new Dimension(100, 64));
        jScrollPane6.setViewportView(tblPedidoFilhos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        contatoPanel17.add(jScrollPane6, gridBagConstraints1);

        tabPagePedido.addTab("Divisoes", contatoPanel17);

        // Logs/OBS tab, holding the order log sub-panel.
        tabPagePedido.addTab("Logs/OBS", pnlLogsOBS);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        // The tab pane is the panel's only child and fills it.
        add(tabPagePedido, gridBagConstraints1);

    }

    private void pnlItensPedidoAncestorAdded(AncestorEvent evt) {
    }

    /**
     * Adapter from the anonymous item listener to the no-argument handler, which
     * habilitarCondicoesPagamento also calls.
     */
    private void cmbCondicoesPagamentoItemStateChanged(ItemEvent evt) {
        cmbCondicoesPagamentoItemStateChanged();
    }

    /**
     * Adapter for the Calcular Frete button.
     */
    private void btnCalcularFreteActionPerformed(ActionEvent evt) {
        btnCalcularFreteActionPerformed();
    }

    /**
     * Runs the duplicate customer-order-number check each time the field loses focus.
     */
    private void txtNumPedidoFocusLost(FocusEvent evt) {
        verificaPedido();
    }

    private void cmbNaturezaOperacaoActionPerformed(ActionEvent evt) {
    }

    /**
     * Keeps the delivery-address panel in step with the checkbox.
     */
    private void chcInfEnderecoEntregaActionPerformed(ActionEvent evt) {
        enabledDisablePnlEnderecoEntrega();
    }

    private void rdbSimConsumidorFinalKeyPressed(KeyEvent evt) {
    }

    private void rdbNaoConsumidorFinalKeyTyped(KeyEvent evt) {
    }

    private void cmbMeioPagamentoItemStateChanged(ItemEvent evt) {
    }

    /**
     * Loads reference data once the panel is shown. It throws FrameDependenceException, carrying a
     * link to the registration frame where one applies, at the first lookup that fails or comes
     * back empty. The order is fixed: naturezas, payment conditions, freight types, the user
     * group's situations, the faturamento options, federal units, payment means, currencies and,
     * when the option asks for it, the user's Representante. The item sub-panel's afterShow runs
     * only after all of these pass.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgNaturezaOperacao = "Primeiro, cadastre as naturezas de operação!";
        String msgCondicoesPagamento = "Primeiro, cadastre as condições de pagamento!";

        HashMap h = new HashMap();
        h.put("pessoa", "p");

        try {
            // Only active exit naturezas are listed.
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        // A null or empty list throws with a LinkClass whose text asks for the naturezas to be
        // registered first.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(NaturezaOperacaoFrame.class).setTexto(msgNaturezaOperacao));
        }

        // Each load installs a new model, replacing whatever the combo held.
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbNaturezaOperacao.setModel(model);

        try {
            // Exit conditions come from the conditions service through the command
            // findCondicoesPagamentoSaida.
            lista = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(CondicoesPagamentoFrame.class).setTexto(msgCondicoesPagamento));
        }

        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbCondicoesPagamento.setModel(model1);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Frete." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
        }

        DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
        getCmbTipoFrete().setModel(model2);

        try {
            // Situations are limited to the logged user's group; both situation combos get
            // separate models over the same list.
            lista = SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            getCmbSituacaoPedido().setModel(new DefaultComboBoxModel(lista.toArray()));
            cmbSituacaoPedidoAnt.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }

        // The faturamento options were non-null when the screen opened past this point, and
        // newAction and many handlers read them without further checks.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(
                    new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre as Unidades Federativas"));
        }

        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
        cmbUFEmbarque.setModel(model3);

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }

        DefaultComboBoxModel model4 = new DefaultComboBoxModel(lista.toArray());
        cmbMeioPagamento.setModel(model4);

        try {
            // updateComboBox reads currencies through the DAO set in initFields; ExceptionNotFound
            // means none are registered.
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar as Moedas.\n" + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Nenhuma moeda cadastrada. Entre em contato com o suporte técnico!" + ex.getMessage());
        }
        try {
            // Same representative lookup as initFields: with the option on, a user whose pessoa is
            // not a Representante cannot open the screen.
            if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getPesquisarClienteRepreLog() != null
                    && StaticObjects.getOpcoesFaturamento().getPesquisarClienteRepreLog().equals((short) 1)) {
                BaseCriteria b = BaseCriteria.create(
                        CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());

                b.and().equal("pessoa", StaticObjects.getUsuario().getPessoa());
                Representante rep = (Representante) Service.executeSearchUniqueResult(b);
                if (rep == null) {
                    throw new FrameDependenceException("Usuário Logado não é um Representante. Entre no sistema com um usuário valido!\n");
                }

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar o Representante.\n" + ex.getMessage());
        }
        // The item sub-panel loads its own reference data last.
        getPnlItensPedidos().afterShow();
    }

    /**
     * Copies currentObject onto the form when it is not null. Some setters fire listeners;
     * selecting the payment condition runs the condition logic. Stored values those listeners
     * overwrite, such as instalments and dias médios, are therefore set again later in this
     * method.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Pedido vo = (Pedido) currentObject;
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Requires the order to have an empresa with a pessoa.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // The identificador and the liberação id are written only when present; otherwise the
            // fields keep their current content.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            if (vo.getLiberacaoPedidoPed() != null) {
                txtIdLiberacao.setLong(vo.getLiberacaoPedidoPed().getIdentificador());
            }
            // The liberação panel receives the value even when it is null, so the previous order's
            // link is replaced.
            pnlLiberacaoPedidos.setCurrentObject(vo.getLiberacaoPedidoPed());
            pnlLiberacaoPedidos.currentObjectToScreen();

            txtCodPedido.setLong(vo.getCodigoPedido());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataPrevisaoFaturamento.setDate(vo.getDataPrevisaoFat());
            getTxtDataSaida().setDate(vo.getDataPrevisaoSaida());
            dataAtualizacao = vo.getDataAtualizacao();

            txtCodPedido.setLong(vo.getCodigoPedido());
            getTxtNumPedido().setText(vo.getNrPedidoCliente());

            // The condition is selected here and again further down. Its item listener may clear
            // or refill txtParcelas through enableDisableCondMutante.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());

            pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();

            pnlTransportador.setCurrentObject(vo.getTransportador());
            pnlTransportador.currentObjectToScreen();

            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();

            pnlTransportadorRedespacho.setCurrentObject(vo.getTransportadorRedes());
            pnlTransportadorRedespacho.currentObjectToScreen();

            txtObservacao.setText(vo.getObservacao());

            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());

            // The stored instalment text is written after the condition is selected, so it
            // replaces whatever the condition listener put there.
            txtParcelas.setText(vo.getCondPagMut());

            getPnlObservacao().setList(vo.getObservacoes());
            getPnlObservacao().first();

            pnlObservacaoIntFisco.setList(vo.getObservacaoIntFisco());
            pnlObservacaoIntFisco.first();

            // The situation is selected from the group's list; the block below covers a situation
            // missing from it.
            getCmbSituacaoPedido().setSelectedItem(vo.getSituacaoPedido());

            // situação fora da lista do grupo: inclui no combo para poder exibi-la
            if (getCmbSituacaoPedido().getSelectedIndex() < 0 && vo.getSituacaoPedido() != null) {
                ((DefaultComboBoxModel) getCmbSituacaoPedido().getModel()).addElement(vo.getSituacaoPedido());
                getCmbSituacaoPedido().setSelectedItem(vo.getSituacaoPedido());
            }

            // Items are shown sorted by nrSequencial in a new list; the item panel works on that
            // list, not on the order's own list object.
            getPnlItensPedidos().setList(ordenarNrItem(vo.getItemPedido()));
            getPnlItensPedidos().first();
            // The item panel uses the issue date as its movement date.
            getPnlItensPedidos().setDataMovimentacao(vo.getDataEmissao());
            getCmbTipoFrete().setSelectedItem(vo.getTipoFrete());
            // Only the first expedition is consulted for the invoice shown in the Outros tab.
            if (vo.getExpedicao() != null && !vo.getExpedicao().isEmpty()) {
                Expedicao exp = ((Expedicao) vo.getExpedicao().get(0));
                if (exp.getNotaFiscalPropria() != null) {
                    pnlNotaFiscalPropria.setCurrentObject(exp.getNotaFiscalPropria());
                    pnlNotaFiscalPropria.currentObjectToScreen();
                }
            }

            txtPercBonusRep.setDouble(vo.getPercBonusRep());
            txtVrBonusRep.setDouble(vo.getValorBonusRep());
            // The bloqueado box is cleared only for a liberação whose liberado is 1. No liberação,
            // a null flag or any other value shows the order as blocked.
            if (vo.getLiberacaoPedidoPed() != null
                    && vo.getLiberacaoPedidoPed().getLiberado() != null
                    && vo.getLiberacaoPedidoPed().getLiberado().shortValue() == 1) {
                chkBloqueado.setSelected(false); // Pedido liberado.
            } else {
                chkBloqueado.setSelected(true); // Pedido bloqueado.
            }

            txtObservacaoSistema.setText(vo.getObservacaoSistema());

            pnlCotacao.setCurrentObject(vo.getCotacaoVendas());
            pnlCotacao.currentObjectToScreen();
            pnlAgenteLoja.setCurrentObject(vo.getAgenteLoja());
            pnlAgenteLoja.currentObjectToScreen();
            pnlIndicante.setCurrentObject(vo.getIndicante());
            pnlIndicante.currentObjectToScreen();
            chcInfEnderecoEntrega.setSelectedFlag(vo.getInformarLocalEntrega());
            pnlEnderecoEntrega.setCurrentObject(vo.getEnderecoEntrega());
            pnlEnderecoEntrega.currentObjectToScreen();
            txtNrSequencial.setInteger(vo.getNrSequencialPedido());
            chcReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
            // Transfers are shown as loaded; getScreenToCurrentPedido passes the table's list back
            // without relinking it.
            tblTransferencias.addRows(vo.getTransferencias(), false);
            pnlCentroEstoqueReserva.setCurrentObject(vo.getCentroEstoqueReserva());
            pnlCentroEstoqueReserva.currentObjectToScreen();

            // The parent order goes into the pedidoPai field as well as the read-only panel,
            // because the save reads the field.
            pedidoPai = vo.getPedidoPai();
            pnlPedidoPai.setAndShowCurrentObject(pedidoPai);
            // Fills the order-level and computed value fields, the radios, the destacar flags and
            // the totals, then recomputes the suframa percentage from the client panel.
            exibirPercentuais(vo);
            // tipoDataTitulo 0 selects issue-date titles and any other value selects previsão de
            // saída; null leaves the radios as they are.
            if (vo.getTipoDataTitulo() != null) {
                if (vo.getTipoDataTitulo().shortValue() == (0)) {
                    rdbTitulosDataEmissao.setSelected(true);
                } else {
                    rdbTitulosDataPrevSaida.setSelected(true);
                }
            }

            cmbUFEmbarque.setSelectedItem(vo.getUfEmbarque());
            txtLocalEmbarque.setText(vo.getLocalEmbarque());

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();

            txtVolumeTotal.setDouble(vo.getVolumeTotal());

            if (vo.getIdPedidoMobile() != null) {
                txtIdPedidoMobile.setLong(vo.getIdPedidoMobile().longValue());
            }
            // The total without financial discount is recomputed from the items rather than read
            // from a stored value.
            calcularValorValorSemDescontoFinanceiro(vo.getItemPedido());

            if (vo.getTipoConsumidor() != null && vo.getTipoConsumidor().shortValue() == 1) { // Informou que é consumidor final
                rdbSimConsumidorFinal.setSelected(true);
            } else { // Informou que não é consumidor final
                rdbNaoConsumidorFinal.setSelected(true);
            }

            // The expedition list is both shown in the table and kept in the expedicoes field.
            tblExpedicao.addRows(vo.getExpedicao(), false);
            setExpedicoes(vo.getExpedicao());
            txtValorFaturado.setDouble(vo.getValorFaturado());
            txtValorNaoFaturado.setDouble(vo.getValorNaoFaturado());
            pnlPedidoBonificacao.setCurrentObject(vo.getPedidoBonificacaoBrinde());
            pnlPedidoBonificacao.currentObjectToScreen();

            // The exchange rate goes to the search panel; isValidBeforeSave later requires its
            // currency to match the selected one.
            cmbMoeda.setSelectedItem(vo.getMoeda());
            pnlCotacaoMoeda.setAndShowCurrentObject(vo.getCotacaoMoeda());
            this.arquivamentoDoc = vo.getArquivoDoc();
            // The stored dias médios replaces the value the caret listener may have computed while
            // the instalments were being set.
            txtDiasMedios.setShort(vo.getDiasMediosCondPag());
            txtObservacaoUsoInterno.setText(vo.getObservacaoUsoInterno());
            cmbSituacaoPedidoAnt.setSelectedItem(vo.getSituacaoPedAnt());
            txtNriItens.setInteger(vo.getNrTotalItens());
            txtQuantidadeTotal.setDouble(vo.getQtdeTotalItens());
            txtValorTotalCusto.setDouble(vo.getVlrTotalCusto());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            // The log panel receives the order's logs and its situation.
            pnlLogsOBS.setList(vo.getLogsPedido());
            pnlLogsOBS.first();
            pnlLogsOBS.setSituacaoPedidos(vo.getSituacaoPedido());
            this.unificacaoPedido = vo.getUnificacaoPedido();
            pnlUnificacaoPedido.setAndShowCurrentObject(unificacaoPedido);
            pnlUsuarioUltMod.setAndShowCurrentObject(vo.getUsuarioUltMod());

            // Payment rows are loaded last; selecting the first one makes the selection listener
            // show its titles.
            tblInfPagamento.addRows(vo.getInfPagamentoPedido(), false);
            if (tblInfPagamento.getObjects() != null && !tblInfPagamento.getObjects().isEmpty()) {
                tblInfPagamento.setSelectRows(0, 0);
            }
            txtNotaEmpenhoOrgaoPub.setText(vo.getNotaEmpenho());
            txtContratoOrgaoPub.setText(vo.getNrContrato());

        }
    }


    @Override
    public void screenToCurrentObject() {
        // Replaces currentObject with a new Pedido built from the screen; the loaded instance is
        // dropped, not updated.
        currentObject = getScreenToCurrentPedido();
    }

    /**
     * Builds a new Pedido from every field and sub-panel. Items with their grades, expeditions,
     * observations, payment rows with their titles, logs and liberação items are the same
     * instances the sub-panels and tables hold, and each is pointed back at the new Pedido. This
     * happens even when the caller discards the result, as btnCalcularFreteActionPerformed does.
     * With the recalculation option on, item price limits and commissions are refreshed before
     * returning.
     */
    private Pedido getScreenToCurrentPedido() {
        Pedido vo = new Pedido();
        // A positive identificador marks a saved order. Its empresa is then taken from
        // currentObject, which must hold a Pedido; a new order takes the logged company.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
            vo.setEmpresa(((Pedido) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Totals are copied from the read-only totalizer fields, so they reflect the last rateio
        // rather than a fresh calculation.
        vo.setValorTotalBruto(this.txtTotalItens.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(this.txtDataCadastro.getDate());
        // The typed code fills both codigoPedido and codigoPedInformado.
        vo.setCodigoPedido(this.txtCodPedido.getLong());
        vo.setCodigoPedInformado(this.txtCodPedido.getLong());
        vo.setDataEmissao(this.txtDataEmissao.getDate());
        vo.setDataEmissao(this.txtDataEmissao.getDate());
        vo.setDataPrevisaoSaida(this.getTxtDataSaida().getDate());
        vo.setDataPrevisaoSaida(this.getTxtDataSaida().getDate());
        vo.setUnidadeFatCliente(this.getUnidadeFatCliente());
        vo.setNaturezaOperacao((NaturezaOperacao) this.cmbNaturezaOperacao.getSelectedItem());
        vo.setRepresentante((Representante) this.pnlRepresentante.getCurrentObject());
        vo.setIndicante((Pessoa) this.pnlIndicante.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem());
        vo.setObservacao(this.txtObservacao.getText());
        vo.setPercBonusRep(this.txtPercBonusRep.getDouble());
        vo.setValorBonusRep(this.txtVrBonusRep.getDouble());
        vo.setNrPedidoCliente(this.getTxtNumPedido().getText());
        vo.setCondPagMut(this.txtParcelas.getText());
        vo.setSituacaoPedido((SituacaoPedidos) this.getCmbSituacaoPedido().getSelectedItem());
        // getExpedicao and getItensPedido set each child's pedido to vo and return the live lists
        // of the table and the item panel.
        vo.setExpedicao(this.getExpedicao(vo));
        vo.setTipoFrete((TipoFrete) this.getCmbTipoFrete().getSelectedItem());
        vo.setItemPedido(this.getItensPedido(vo));
        vo.setDataPrevisaoFat(this.txtDataPrevisaoFaturamento.getDate());
        vo.setLiberacaoPedidoPed((LiberacaoPedidoPed) this.pnlLiberacaoPedidos.getCurrentObject());
        // The liberação and its items are pointed at the new order, so the saved object graph
        // links back consistently.
        if (vo.getLiberacaoPedidoPed() != null) {
            vo.getLiberacaoPedidoPed().getItens().forEach((i) -> i.setLiberacaoPedidoPed(vo.getLiberacaoPedidoPed()));
            vo.getLiberacaoPedidoPed().setPedido(vo);
        }
        vo.setObservacaoSistema(this.txtObservacaoSistema.getText());
        // Observations of both kinds are relinked before their lists are attached.
        for (Object o : this.getPnlObservacao().getList()) {
            ObservacaoPedidoFaturamento obs = (ObservacaoPedidoFaturamento) o;
            obs.setPedido(vo);
        }
        vo.setObservacoes(this.getPnlObservacao().getList());
        for (Object o : pnlObservacaoIntFisco.getList()) {
            ObsIntFiscoPedido obs = (ObsIntFiscoPedido) o;
            obs.setPedido(vo);
        }
        vo.setObservacaoIntFisco(pnlObservacaoIntFisco.getList());
        // Payment rows come straight from the table, and each row and each of its titles is
        // relinked.
        vo.setInfPagamentoPedido(tblInfPagamento.getObjects());
        for (Object o : tblInfPagamento.getObjects()) {
            InfPagamentoPedido p = (InfPagamentoPedido) o;
            p.setPedido(vo);
            for (Titulo t : p.getTitulos()) {
                t.setInfPagamentoPedido(p);
            }
        }
        vo.setValorTotal(this.txtTotalPedido.getDouble());
        vo.setValorTotalComImpostos(txtTotalPedidoComImpostos.getDouble());
        vo.setPercDescFinanceiro(txtPercDescFinanceiroInf.getDouble());
        vo.setTransportador((Transportador) this.pnlTransportador.getCurrentObject());
        vo.setTransportadorRedes((TransportadorRedespacho) this.pnlTransportadorRedespacho.getCurrentObject());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setPesoTotal(txtPesoTotal.getDouble());
        vo.setTotalComissao(this.txtValorComissao.getDouble());
        vo.setObservacaoSistema(this.txtObservacaoSistema.getText());
        vo.setCotacaoVendas((CotacaoVendas) this.pnlCotacao.getCurrentObject());
        vo.setReservarEstoque(this.chcReservarEstoque.isSelectedFlag());
        // Each order-level value mode is stored as 0 for the Percentual radio and 1 otherwise; for
        // example Valor selected for freight gives tipoFreteInf 1.
        if (rdbDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else {
            vo.setTipoDesconto((short) 1);
        }
        if (rdbFretePercentual.isSelected()) {
            vo.setTipoFreteInf((short) 0);
        } else {
            vo.setTipoFreteInf((short) 1);
        }
        if (rdbSeguroPercentual.isSelected()) {
            vo.setTipoSeguroInf((short) 0);
        } else {
            vo.setTipoSeguroInf((short) 1);
        }
        if (rdbDespAcessPercentual.isSelected()) {
            vo.setTipoDespAcessInf((short) 0);
        } else {
            vo.setTipoDespAcessInf((short) 1);
        }
        vo.setDestacarDesconto(chcDestacarDesconto.isSelectedFlag());
        vo.setDestacarDespAcessoria(chcDestacarDespAcessoria.isSelectedFlag());
        vo.setDestacarSeguro(chcDestacarSeguro.isSelectedFlag());
        vo.setDestacarFrete(chcDestacarFrete.isSelectedFlag());
        vo.setAgenteLoja((Pessoa) pnlAgenteLoja.getCurrentObject());
        vo.setInformarLocalEntrega(chcInfEnderecoEntrega.isSelectedFlag());
        // The delivery-address panel is read into its object only when the flag is 1; otherwise
        // the order's address is set to null.
        if (vo.getInformarLocalEntrega().shortValue() == 1) {
            pnlEnderecoEntrega.screenToCurrentObject();
            vo.setEnderecoEntrega((Endereco) pnlEnderecoEntrega.getCurrentObject());
        } else {
            vo.setEnderecoEntrega(null);
        }
        vo.setNrSequencialPedido(txtNrSequencial.getInteger());
        vo.setTransferencias(this.tblTransferencias.getObjects());
        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        // Order-level values that ratearValoresAcessorios spreads over the items.
        vo.setPercFreteInf(txtPercFreteInf.getDouble());
        vo.setPercDescontoInf(this.txtPercDescontoInf.getDouble());
        vo.setPercSeguroInf(this.txtPercSeguroInf.getDouble());
        vo.setPercDespAcessoriaInf(txtPercDespAcessoriaInf.getDouble());
        vo.setValorFreteInf(txtVlrFreteInf.getDouble());
        vo.setValorSeguroInf(txtVlrSeguroInf.getDouble());
        vo.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        vo.setValorDespAcessoriaInf(txtVlrDespAcessoriaInf.getDouble());

        //Campos reais
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setValorFrete(txtVlrFrete.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setValorDesconto(txtVlrDesconto.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        vo.setValorSeguro(txtVlrSeguro.getDouble());
        vo.setPercDespAcessoria(txtPercDespAcessoria.getDouble());
        vo.setValorDespAcessoria(txtVlrDespAcessoria.getDouble());

        vo.setValorBancoCredito(txtBancoCredito.getDouble());
        // pedidoPai comes from the field kept at load time, not from the read-only panel.
        vo.setPedidoPai(this.pedidoPai);
        // tipoDataTitulo is 0 for issue date and 1 for previsão de saída.
        if (rdbTitulosDataEmissao.isSelected()) {
            vo.setTipoDataTitulo((short) 0);
        } else {
            vo.setTipoDataTitulo((short) 1);
        }
        vo.setUfEmbarque((UnidadeFederativa) cmbUFEmbarque.getSelectedItem());
        vo.setLocalEmbarque(txtLocalEmbarque.getText());
        // The mobile id and its user are copied only when the id is above zero; the BigInteger is
        // built from the Long's decimal text.
        if (this.txtIdPedidoMobile.getLong() != null && this.txtIdPedidoMobile.getLong() > 0) {
            vo.setIdPedidoMobile(new BigInteger(this.txtIdPedidoMobile.getLong().toString()));
            vo.setUsuario((Usuario) this.pnlUsuario.getCurrentObject());
        }
        vo.setVolumeTotal(this.txtVolumeTotal.getDouble());
        // tipoConsumidor is 1 only when Sim is selected; Não or no selection give 0.
        if (rdbSimConsumidorFinal.isSelected()) {
            vo.setTipoConsumidor((short) 1);
        } else {
            vo.setTipoConsumidor((short) 0);
        }
        vo.setValorFaturado(this.txtValorFaturado.getDouble());
        vo.setValorNaoFaturado(this.txtValorNaoFaturado.getDouble());
        vo.setPedidoBonificacaoBrinde((Pedido) this.pnlPedidoBonificacao.getCurrentObject());
        vo.setMoeda((Moeda) this.cmbMoeda.getSelectedItem());
        vo.setCotacaoMoeda((CotacaoMoeda) this.pnlCotacaoMoeda.getCurrentObject());
        // Links with no widget (archived document, unification) are copied from the fields set at
        // load time.
        vo.setArquivoDoc(arquivamentoDoc);
        vo.setDiasMediosCondPag(this.txtDiasMedios.getShort());
        vo.setObservacaoUsoInterno(this.txtObservacaoUsoInterno.getText());
        vo.setSituacaoPedAnt((SituacaoPedidos) this.cmbSituacaoPedidoAnt.getSelectedItem());
        vo.setQtdeTotalItens(this.txtQuantidadeTotal.getDouble());
        vo.setNrTotalItens(this.txtNriItens.getInteger());
        vo.setVlrTotalCusto(this.txtValorTotalCusto.getDouble());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // Logs are relinked like the other children.
        vo.setLogsPedido(this.getLogsPedido(vo));
        // The price recalculation runs on the finished object; with the option on, a pricing
        // failure surfaces here as a RuntimeException.
        this.recalcularValoresSugeridos(vo);
        vo.setUnificacaoPedido(this.unificacaoPedido);
        vo.setUsuarioUltMod((Usuario) pnlUsuarioUltMod.getCurrentObject());
        vo.setNotaEmpenho(this.txtNotaEmpenhoOrgaoPub.getText());
        vo.setNrContrato(this.txtContratoOrgaoPub.getText());
        return vo;
    }

    /**
     * Resets the form beyond what the base class does. The item panel and both observation panels
     * get new empty lists, so later loops over them see an empty list rather than null. Today's
     * date and the logged company name are filled in, and the values kept in fields are dropped.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.getPnlItensPedidos().clearScreen();
        this.getPnlItensPedidos().setList(new LinkedList());
        this.getPnlObservacao().setList(new ArrayList());
        this.getPnlObservacao().clearScreen();
        this.getPnlObservacao().setCurrentObject(null);
        this.pnlObservacaoIntFisco.setList(new ArrayList());
        this.pnlObservacaoIntFisco.clearScreen();
        this.pnlObservacaoIntFisco.setCurrentObject(null);
        this.getPnlItensPedidos().setCurrentObject(null);
        this.txtDataCadastro.setDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        this.pedidoPai = null;
        this.setExpedicoes(null);
        this.setNrPedido(null);
        this.arquivamentoDoc = null;
        this.unificacaoPedido = null;
    }


    @Override
    public BaseDAO getDAO() {
        // DAO used by the save, search and reload helpers of this panel.
        return DAOFactory.getInstance().getPedidoDAO();
    }

    @Override
    public void initializeObject(Object o) {
        Pedido vo = (Pedido) o;

    }

    /**
     * Fills defaults for a new order: today's dates; natureza, situation, meio de pagamento,
     * currency and destacar flags from the options; Valor mode for all four order-level values;
     * sequential number 1; and the logged user. The item panel is reset and cleared, then
     * enableItensPedido re-applies its state only when client, condition, freight type and
     * representative are already set.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.txtDataEmissao.setDate(new Date());
        this.getTxtDataSaida().setDate(new Date());
        this.chkBloqueado.setSelected(Boolean.FALSE);
        this.enableDisableClienteNatOpInternal(true);
        this.cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        this.getCmbSituacaoPedido().setSelectedItem(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
        cmbMeioPagamento.setSelectedItem(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        // Passing null empties the instalment field and leaves it disabled.
        this.enableDisableCondMutante(false, null);
        ManageComponents.manageComponentsState(this.getPnlItensPedidos(), 0, false);
        ContatoClearUtil.clearContainerContatoComponents(this.getPnlItensPedidos());
        this.getPnlItensPedidos().setDataMovimentacao(new Date());
        this.enableItensPedido();
        // Valor is the default mode for discount, freight, insurance and accessory expense;
        // habilitarDemaisCampos then enables the matching input of each pair.
        this.rdbDescontoValor.setSelected(Boolean.TRUE);
        this.rdbFreteValor.setSelected(Boolean.TRUE);
        this.rdbSeguroValor.setSelected(Boolean.TRUE);
        this.rdbDespAcessValor.setSelected(Boolean.TRUE);
        habilitarDemaisCampos();
        chcDestacarDesconto.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getDestacarDesconto());
        chcDestacarDespAcessoria.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getDestacarDespAcessoria());
        chcDestacarSeguro.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getDestacarSeguro());
        chcDestacarFrete.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getDestacarFrete());
        enableDisableAcordoOpFat(true);
        txtNrSequencial.setInteger(1);
        // Reserve stock is offered only when TrabReservaEstPed is 1, and the box starts with that
        // same flag.
        chcReservarEstoque.setVisible(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() != null && StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() == (short) 1);
        this.pnlCentroEstoqueReserva.setCurrentObject(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        this.pnlCentroEstoqueReserva.currentObjectToScreen();
        this.chcReservarEstoque.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed());
        txtIdPedidoMobile.setLong(null);
        habilitaDesabilitaDadosPedidoParcial(true);
        this.cmbMoeda.setSelectedItem(StaticObjects.getOpcoesFaturamento().getMoeda());
        // The option uses 1 for issue-date titles, whereas the order stores issue-date titles as
        // tipoDataTitulo 0.
        if (StaticObjects.getOpcoesFaturamento().getTipoDataTituloPedido().equals((short) 1)) {
            this.rdbTitulosDataEmissao.setSelected(true);
        } else {
            this.rdbTitulosDataPrevSaida.setSelected(true);
        }
        this.pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public void deleteAction() throws ExceptionService {

        // Deletion is refused for a unified order and for an order with an item grade linked to
        // production planning. The order is then reloaded by primary key, so the base class
        // deletes the stored version rather than the screen copy.
        Pedido p = (Pedido) currentObject;

        if (p != null && p.getUnificacaoPedido() != null) {
            throw new ExceptionService("Esse pedido já foi unificado, não se pode faturar, alterar ou excluir um pedido unificado!");
        }

        // Any grade with at least one line-production or order-production planning item blocks the
        // deletion.
        for (ItemPedido i : p.getItemPedido()) {
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                if ((g.getItensPlanProdLinProd() != null && g.getItensPlanProdLinProd().size() > 0) || (g.getItensPlanProdEncProd() != null && g.getItensPlanProdEncProd().size() > 0)) {
                    throw new ExceptionService("Não é permitido editar/excluir, pois o pedido já está vinculado a um Planejamento de produção. Retire o pedido do planejamento caso deseje excluir o mesmo.");
                }
            }
        }

        currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), p.getIdentificador());

        super.deleteAction();
    }

    @Override
    public void editAction() throws ExceptionService {

        // The checks run in this order: unified, cancelled (situation cancelarTitulos 1), invoiced
        // on the first expedition, and situation with bloqueioPedidoPorSituacao 1. The first match
        // throws its message and edit mode is not entered.
        Pedido p = (Pedido) currentObject;

        if (p != null && p.getUnificacaoPedido() != null) {
            throw new ExceptionService("Esse pedido já foi unificado, não se pode faturar, alterar ou excluir um pedido unificado!");
        }

        if (p != null && p.getSituacaoPedido() != null
                && p.getSituacaoPedido().getCancelarTitulos() != null
                && p.getSituacaoPedido().getCancelarTitulos().equals((short) 1)) {
            throw new ExceptionService("Não é permitido a edição de um pedido cancelado!");
        }

        if (p != null && p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
            Expedicao expedicao = (Expedicao) p.getExpedicao().get(0);
            if (expedicao.getNotaFiscalPropria() != null) {
                throw new ExceptionService("Não é permitido a edição de um pedido que já foi faturado!");
            }
        }

        if (p != null && p.getSituacaoPedido() != null && p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals((short) 1)) {
            throw new ExceptionService("Não é permitido a edição de um pedido com a situação do pedido: " + p.getSituacaoPedido().getDescricao() + " !");
        }

        // The form is then prepared: the titles button is enabled, the representative and carrier
        // states are set from the options, the client fields follow the item list, and the
        // condition's side effects are replayed.
        btnGerarTitulos.setEnabled(true);
        enableDisableAcordoOpFat(false);
        enableDisableCliente();
        cmbCondicoesPagamento(p.getCondicoesPagamento());
        // The stored instalments are restored after cmbCondicoesPagamento, which may have cleared
        // or refilled the field.
        txtParcelas.setText(p.getCondPagMut());
        habilitarDemaisCampos();
        chcReservarEstoque.setVisible(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() != null && StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed().shortValue() == (short) 1);
        // An invoice on the first expedition disables natureza, condition, freight type and
        // situation and makes the representative read-only.
        if (pedidoFaturadoParcialmente(p)) {
            habilitaDesabilitaDadosPedidoParcial(false);
        }

    }

    /**
     * Saves through the salvarPedido service, passing the order, the user, the faturamento,
     * relacionamento and financial options and the validation mode PEDIDO. The returned
     * ValidacaoPedidoItem replaces currentObject with the saved order. Problems of level 1 are
     * listed in a dialog, but the saved order is kept.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            Pedido p = (Pedido) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedido", p);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);

            ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
            if (val != null) {
                currentObject = val.getPedido();
            }

            if (val != null && val.contemErro((short) 1)) {
                DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            }
            return;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // A failure is logged and rethrown as ExceptionService, with a dedicated message when
            // the text mentions UNQ1_EXPEDICAO.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EXPEDICAO")) {
                throw new ExceptionService("Pedido já Expedido!");
            }
            throw new ExceptionService(ex);
        }
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Framework validation entry point; includes the check that every title belongs to the
        // client.
        return isValidBeforeSave(true);
    }

    /**
     * Runs when the departure date loses focus. A date before today only raises an error dialog
     * and stays in the field. When the expected billing date is empty it receives the departure
     * date, so a departure on the 20th with no billing date sets both to the 20th.
     */
    private void verificarData() {

        Date dataAux = txtDataSaida.getDate();
        if (dataAux != null && !DateUtil.getCurrentDate().equals(dataAux) && DateUtil.getCurrentDate().after(dataAux)) {
            ContatoDialogsHelper.showError("Data de Previsão de Saída é menor que a Data Atual");
        }
        // colocar na data prevista para faturamento a mesma data para saida.
        if (txtDataPrevisaoFaturamento.getDate() == null && dataAux != null) {
            txtDataPrevisaoFaturamento.setDate(txtDataSaida.getDate());
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    /**
     * Passes false to enableDisableClienteNatOpInternal while an item is being edited (toolbar
     * state other than 0) or while the order has items, and true when the item list is empty.
     */
    void enableDisableCliente() {
        int state = getPnlItensPedidos().getContatoToolbarItens1().getState();

        if (state != 0) {
            enableDisableClienteNatOpInternal(false);
        } else {
            if (!pnlItensPedidos.getList().isEmpty()) {
                enableDisableClienteNatOpInternal(false);
            } else {
                enableDisableClienteNatOpInternal(true);
            }
        }
    }

    public TipoFrete getTipoFrete() {
        return (TipoFrete) getCmbTipoFrete().getSelectedItem();
    }

    /**
     * Applies the representative and carrier states from the options, then sets the instalment
     * field. Fixed mutant conditions disable it and fill in parcelasMutante, non-fixed mutant ones
     * follow b, and other conditions disable it. Without a selected condition the instalment field
     * is not touched.
     */
    private void enableDisableClienteNatOpInternal(boolean b) {
        enableDisableAcordoOpFat(b);
        if (cmbCondicoesPagamento.getSelectedItem() != null) {
            CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            if (cp.getCondMutante() != null && cp.getCondMutante().shortValue() == 1) {
                if (cp.getMutanteFixa() != null && cp.getMutanteFixa().shortValue() == 1) {
                    txtParcelas.setEnabled(false);
                    txtParcelas.setText(cp.getParcelasMutante());
                } else {
                    txtParcelas.setEnabled(b);
                }
            } else {
                txtParcelas.setEnabled(false);
            }

        }
    }

    /**
     * Required by FocusListener; nothing happens on focus gain.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {

        // Shared focus-loss handler for the fields registered in initFields, chosen by event
        // source. For the eight order-level value fields the rateio runs on every focus loss, even
        // when the value did not change.
        Object source = e.getSource();
        if (source.equals(txtVlrDescontoInf)
                || source.equals(txtPercDescontoInf)
                || source.equals(txtVlrDespAcessoriaInf)
                || source.equals(txtPercDespAcessoriaInf)
                || source.equals(txtPercFreteInf)
                || source.equals(txtVlrFreteInf)
                || source.equals(txtPercSeguroInf)
                || source.equals(txtVlrSeguroInf)) {
            //zera o campo que nao tem valor, exemplo: Se informar o valor de desconto, entao a porcentagem fica zerada.
            if (source.equals(txtVlrDescontoInf)) {
                txtPercDescontoInf.setDouble(0.);
            } else if (source.equals(txtPercDescontoInf)) {
                txtVlrDescontoInf.setDouble(0.);
            } else if (source.equals(txtVlrDespAcessoriaInf)) {
                txtPercDespAcessoriaInf.setDouble(0.);
            } else if (source.equals(txtPercDespAcessoriaInf)) {
                txtVlrDespAcessoriaInf.setDouble(0.);
            } else if (source.equals(txtVlrSeguroInf)) {
                txtPercSeguroInf.setDouble(0.);
            } else if (source.equals(txtPercSeguroInf)) {
                txtVlrSeguroInf.setDouble(0.);
            } else if (source.equals(txtVlrFreteInf)) {
                txtPercFreteInf.setDouble(0.);
            } else if (source.equals(txtPercFreteInf)) {
                txtVlrFreteInf.setDouble(0.);
            }

            // Procurar os itens do pedido e setar os valores de acordo com o rateio
            ratearValoresAcessorios(pnlItensPedidos.getList());
        } else if (source.equals(getTxtDataSaida())) {
            verificarData();
        } else if (source.equals(txtParcelas)) {
            // Blank instalment text is not validated.
            if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if (source.equals(getTxtNumPedido())) {
            // The duplicate check needs both a number and a selected client.
            if (getTxtNumPedido().getText() != null
                    && getTxtNumPedido().getText().length() > 0 && pnlUnidadeFatCliente.getCurrentObject() != null) {
                verificaPedido();
            }
        } else if (source.equals(txtDataEmissao)) {
            //Repassa a data de emissao aos itens do pedido
            getPnlItensPedidos().setDataMovimentacao(txtDataEmissao.getDate());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch for action events whose listener is this panel, one handler per source. The
        // conditions and freight-type combos only re-check whether the item panel can be enabled.
        if (e.getSource().equals(btnGerarTitulos)) {
            btnGerarTitulosActionPerformed();
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            enableItensPedido();
        } else if (e.getSource().equals(cmbTipoFrete)) {
            enableItensPedido();
        } else if (e.getSource().equals(rdbDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbDespAcessPercentual)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(rdbDespAcessValor)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(btnMudarItem)) {
            mudarItem();
        } else if (e.getSource().equals(btnExcluirVarios)) {
            excluirVarios();
        } else if (e.getSource().equals(btnOrdenar)) {
            ordenarItens();
        } else if (e.getSource().equals(btnProcurarPedidoFilhos)) {
            procurarPedidoFilhos();
        } else if (e.getSource().equals(chcReservarEstoque)) {
            carregarCentroEstoqueReserva();
        } else if (e.getSource().equals(btnExcluirPagamento)) {
            excluirPagamento();
        } else if (e.getSource().equals(btnAdicionarPagamento)) {
            adicionarPagamento();
        }

    }

    /**
     * Moves one item to another position using 1-based indexes typed by the user, and works only
     * while no item is being edited. The item is removed first and inserted at the destination in
     * the shortened list, then the sequential numbers are rewritten; A,B,C,D with origin 1 and
     * destination 3 gives B,C,A,D.
     */
    private void mudarItem() {
        if (pnlItensPedidos.getContatoToolbarItens1().getState() != 0) {
            return;
        }
        String origem = DialogsHelper.showInputDialog("Informe o indice de origem", "");
        String destino = DialogsHelper.showInputDialog("Informe o indice de destino", "");
        // Cancelling either prompt aborts; non-numeric, zero, negative or too-large indexes are
        // rejected with a message.
        if (origem == null || destino == null) {
            return;
        }
        Integer origemNr;
        Integer destinoNr;
        try {
            origemNr = new Integer(origem.trim());
            destinoNr = new Integer(destino.trim());
        } catch (NumberFormatException ex) {
            DialogsHelper.showInfo("Informe um índice válido.");
            return;
        }
        if (origemNr < 1 || destinoNr < 1) {
            DialogsHelper.showInfo("Informe um índice válido.");
            return;
        }

        Integer size = tblItem.getObjects().size();
        if (origemNr > size) {
            DialogsHelper.showInfo("Origem é maior que o numero de itens.");
            return;
        }
        if (destinoNr > size) {
            DialogsHelper.showInfo("Destino é maior que o numero de itens.");
            return;
        }
        // The list returned by tblItem is reordered in place, and updateUI repaints the table.
        List itens = tblItem.getObjects();
        Object ob = itens.remove((int) origemNr - 1);
        itens.add((int) destinoNr - 1, ob);
        new UtilPedido().setarNrSequencial(itens);
        tblItem.updateUI();
    }

    public ContatoComboBox getCmbTipoFrete() {
        return cmbTipoFrete;
    }

    public void setCmbTipoFrete(ContatoComboBox cmbTipoFrete) {
        this.cmbTipoFrete = cmbTipoFrete;
    }

    /**
     * Client unit chosen in the search panel, or null.
     */
    public UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
    }

    /**
     * The representative search goes to state 2 when PermitirAlterarRepPed is 1 and the current
     * order's first expedition has no invoice, otherwise to state 0. The carrier search follows
     * PermitirAlterarTranspPed the same way. Nothing changes when the options are null.
     */
    private void enableDisableAcordoOpFat(Boolean b) {
        if (StaticObjects.getOpcoesFaturamento() != null) {
            if (StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() != null
                    && StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed().shortValue() == (short) 1
                    && !pedidoFaturadoParcialmente((Pedido) currentObject)) {
                pnlRepresentante.setCurrentState(2);
                pnlRepresentante.manageStateComponents();
            } else {
                pnlRepresentante.setCurrentState(0);
                pnlRepresentante.manageStateComponents();
            }
            if (StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed() != null
                    && StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed().shortValue() == (short) 1) {
                pnlTransportador.setCurrentState(2);
                pnlTransportador.manageStateComponents();
            } else {
                pnlTransportador.setCurrentState(0);
                pnlTransportador.manageStateComponents();
            }
        }
    }

    /**
     * Asks the title utility whether the typed instalments fit the condition's dias médios. On
     * failure it clears the field, explains why and returns focus to it.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(cp, text);
        if (ret == false) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();
        }
    }

    /**
     * Inicializa os vinculos dos itens do pedido
     */
    private List<ItemPedido> getItensPedido(Pedido vo) {
        // Walks the items, their grades and each grade's planning and manufacturing-lot lists,
        // pointing every child back at its parent; those lists must be non-null. Returns the item
        // panel's own list, not a copy.
        if (getPnlItensPedidos().getList() != null) {
            for (Object o : getPnlItensPedidos().getList()) {
                ItemPedido item = (ItemPedido) o;
                item.setPedido(vo);
                for (Object ob : item.getGradeItemPedido()) {
                    GradeItemPedido g = (GradeItemPedido) ob;
                    g.setItemPedido(item);
                    for (ItemPlanProdLinProdGrPedido aux : g.getItensPlanProdLinProd()) {
                        aux.setGradeItemPedido(g);
                    }
                    for (ItemPlanProdEncProdGrPedido aux : g.getItensPlanProdEncProd()) {
                        aux.setGradeItemPedido(g);
                    }
                    for (GradeItemPedidoLoteFab aux : g.getLotesFabricacao()) {
                        aux.setGradeItemPedido(g);
                    }
                }
            }
        }
        return getPnlItensPedidos().getList();
    }

    /**
     * Merges the internal fiscal observations of the items' fiscal models into the Obs. Fisco
     * panel. An observation not yet referenced by an entry gets a new ObsIntFiscoPedido with its
     * text, and existing entries are kept. If the panel has A and the models give A and B, only B
     * is added.
     */
    public void atualizarObservacoesIntFisco() {
        List observacoesOrdemCompra = pnlObservacaoIntFisco.getList();
        HashSet observacoesModFiscal = getObservacoesModFiscalIntFisco();

        if (observacoesOrdemCompra == null) {
            observacoesOrdemCompra = new ArrayList<>();
        }

        boolean achou = false;
        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObsIntFiscoPedido obo = (ObsIntFiscoPedido) ob;
                if (obo.getObservacaoFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObsIntFiscoPedido bo = new ObsIntFiscoPedido();
                bo.setObservacaoFaturamento(obs);
                bo.setObservacao(obs.getObservacao());
                observacoesOrdemCompra.add(bo);
            }
            // achou is reset for the next candidate observation.
            achou = false;
        }
        pnlObservacaoIntFisco.setCurrentObject(null);
        pnlObservacaoIntFisco.setList(observacoesOrdemCompra);
        pnlObservacaoIntFisco.first();
    }

    /**
     * Collects the faturamento observations of every item's fiscal model into a set, so an
     * observation shared by several models appears once.
     */
    private HashSet getObservacoesModFiscal() {
        List itens = getPnlItensPedidos().getList();
        HashSet observacoesModFiscal = new HashSet<>();

        if (itens != null) {
            for (Object o : itens) {
                ItemPedido i = (ItemPedido) o;
                if (i.getModeloFiscal() != null && i.getModeloFiscal().getObservacoes() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoes());
                }
            }
        }

        return observacoesModFiscal;
    }

    /**
     * Same as getObservacoesModFiscal, but for the internal fiscal observations.
     */
    private HashSet getObservacoesModFiscalIntFisco() {
        List itens = getPnlItensPedidos().getList();
        HashSet observacoesModFiscal = new HashSet<>();

        if (itens != null) {
            for (Object o : itens) {
                ItemPedido i = (ItemPedido) o;
                if (i.getModeloFiscal() != null && i.getModeloFiscal().getObservacoesIntFisco() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoesIntFisco());
                }
            }
        }

        return observacoesModFiscal;
    }

    /**
     * Duplicate check for the customer's order number, which passes without a client or a number.
     * Otherwise it looks for another order with the same number and client, excluding this one
     * when it is already saved. If one exists the user is asked, and any answer other than 0
     * clears the client and fails. It runs on focus loss, after a client is chosen and again in
     * isValidBeforeSave, so the question can appear more than once.
     */
    private boolean verificaPedido() {
        if (pnlUnidadeFatCliente.getCurrentObject() != null) {
            if (getTxtNumPedido().getText() != null && getTxtNumPedido().getText().length() > 0) {
                try {
                    BaseCriteria b = BaseCriteria.create(getDAO().getVOClass());
                    b.and().equal("nrPedidoCliente", getTxtNumPedido().getText());
                    b.and().equal("unidadeFatCliente", pnlUnidadeFatCliente.getCurrentObject());
                    if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
                        b.and().notEqual("identificador", txtIdentificador.getLong());
                    }
                    Object ret = Service.executeSearchUniqueResult(b);
                    if (ret != null) {
                        int op = ContatoDialogsHelper.showQuestion("Já existe um Pedido cadastrado para esse Cliente com esse mesmo Número, deseja continuar?");
                        if (op != 0) {
                            pnlUnidadeFatCliente.setCurrentObject(null);
                            pnlUnidadeFatCliente.clearScreen();
                            return false;
                        }
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showQuestionNotFocusable("Erro ao validar o número do pedido do cliente. Verifiqe manualmente.");
                }
                // The number is stored even when the lookup failed.
                setNrPedido(getTxtNumPedido().getText());
            }
        }
        return true;
    }

    public ItemPedidoFrame getPnlItensPedidos() {
        return pnlItensPedidos;
    }

    public ObservacaoFaturamentoPedidoFrame getPnlObservacao() {
        return pnlObservacao;
    }

    /**
     * Returns the whole Fechamento tab panel, not pnlTitulos.
     */
    public ContatoPanel getPnlTitulos() {
        return pnlFechamento;
    }

    public ContatoDateTextField getTxtDataSaida() {
        return txtDataSaida;
    }

    public ContatoTextField getTxtNumPedido() {
        return txtNumPedido;
    }

    /**
     * Copies an order's destacar flags, order-level and computed values and totals to the screen.
     * A mode radio is set to Percentual only for a stored 0; null or any other value selects
     * Valor.
     */
    private void exibirPercentuais(Pedido vo) {
        this.chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
        this.chcDestacarSeguro.setSelectedFlag(vo.getDestacarSeguro());
        this.chcDestacarFrete.setSelectedFlag(vo.getDestacarFrete());
        this.chcDestacarDespAcessoria.setSelectedFlag(vo.getDestacarDespAcessoria());
        this.txtPercDescFinanceiroInf.setDouble(vo.getPercDescFinanceiro());
        this.txtPercFreteInf.setDouble(vo.getPercFreteInf());
        this.txtVlrFreteInf.setDouble(vo.getValorFreteInf());
        this.txtPercDescontoInf.setDouble(vo.getPercDescontoInf());
        this.txtVlrDescontoInf.setDouble(vo.getValorDescontoInf());
        this.txtVlrDespAcessoriaInf.setDouble(vo.getValorDespAcessoriaInf());
        this.txtPercDespAcessoriaInf.setDouble(vo.getPercDespAcessoriaInf());
        this.txtPercSeguroInf.setDouble(vo.getPercSeguroInf());
        this.txtVlrSeguroInf.setDouble(vo.getValorSeguroInf());
        this.txtPercFrete.setDouble(vo.getPercFrete());
        this.txtVlrFrete.setDouble(vo.getValorFrete());
        this.txtPercDesconto.setDouble(vo.getPercDesconto());
        this.txtVlrDesconto.setDouble(vo.getValorDesconto());
        this.txtVlrDespAcessoria.setDouble(vo.getValorDespAcessoria());
        this.txtPercDespAcessoria.setDouble(vo.getPercDespAcessoria());
        this.txtPercSeguro.setDouble(vo.getPercSeguro());
        this.txtVlrSeguro.setDouble(vo.getValorSeguro());
        if ((vo.getTipoDesconto() != null) && (vo.getTipoDesconto() == 0)) {
            this.rdbDescontoPercentual.setSelected(true);
        } else {
            this.rdbDescontoValor.setSelected(true);
        }
        if ((vo.getTipoFreteInf() != null) && (vo.getTipoFreteInf() == 0)) {
            this.rdbFretePercentual.setSelected(true);
        } else {
            this.rdbFreteValor.setSelected(true);
        }
        if ((vo.getTipoSeguroInf() != null) && (vo.getTipoSeguroInf() == 0)) {
            this.rdbSeguroPercentual.setSelected(true);
        } else {
            this.rdbSeguroValor.setSelected(true);
        }
        if ((vo.getTipoDespAcessInf() != null) && (vo.getTipoDespAcessInf() == 0)) {
            this.rdbDespAcessPercentual.setSelected(true);
        } else {
            this.rdbDespAcessValor.setSelected(true);
        }
        txtTotalItens.setDouble(vo.getValorTotalBruto());
        txtTotalPedido.setDouble(vo.getValorTotal());
        txtTotalPedidoComImpostos.setDouble(vo.getValorTotalComImpostos());
        txtBancoCredito.setDouble(vo.getValorBancoCredito());
        txtValorComissao.setDouble(vo.getTotalComissao());
        txtPercComissao.setDouble(vo.getPercComissao());
        txtPesoTotal.setDouble(vo.getPesoTotal());
        // The suframa percentage comes from the client in the search panel, not from the order.
        calcularPercDescontoSuframa();
    }

    /**
     * Builds a temporary Pedido from the screen and checks client, carrier, condition and items in
     * that order before CalculoFreteUtilities computes freight on it. The results go into the
     * order-level freight fields and the two order totals. currentObject is left unchanged and no
     * rateio runs here.
     */
    private void btnCalcularFreteActionPerformed() {
        Pedido p = getScreenToCurrentPedido();
        if (p.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
            return;
        }
        if (p.getTransportador() == null) {
            DialogsHelper.showError("Primeiro, informe o transportador.");
            return;
        }
        if (p.getCondicoesPagamento() == null) {
            DialogsHelper.showError("Primeiro, informe as Condiçoes de Pagamento.");
            return;
        }
        if (p.getItemPedido() == null || p.getItemPedido().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Itens do Pedido.");
            return;
        }

        try {
            new CalculoFreteUtilities().calcularFrete(p);
            txtVlrFreteInf.setDouble(p.getValorFrete());
            txtPercFreteInf.setDouble(p.getPercFrete());
            txtTotalPedido.setDouble(p.getValorTotal());
            txtTotalPedidoComImpostos.setDouble(p.getValorTotalComImpostos());
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Merges into the Obs. Contribuinte panel the observations of the items' fiscal models, of the
     * chosen freight type, the redespacho option when a redespacho carrier is set, and the
     * delivery option when the checkbox is on. Only observations no entry references are added,
     * and this method removes none, so unticking delivery keeps an observation added earlier.
     */
    public void atualizarObservacoes() {
        List obsPedido = getPnlObservacao().getList();
        HashSet observacoesModFiscal = getObservacoesModFiscal();

        if (cmbTipoFrete.getSelectedItem() != null) {
            TipoFrete tp = (TipoFrete) cmbTipoFrete.getSelectedItem();
            if (tp.getObservacoes() != null) {
                observacoesModFiscal.addAll(tp.getObservacoes());
            }
        }

        if (pnlTransportadorRedespacho.getCurrentObject() != null) {
            if (StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho() != null) {
                observacoesModFiscal.add(StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho());
            }
        }

        if (chcInfEnderecoEntrega.isSelected() && StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega() != null) {
            observacoesModFiscal.add(StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega());
        }

        if (obsPedido == null) {
            obsPedido = new ArrayList();
        }

        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            boolean achou = false;
            for (Object ob : obsPedido) {
                ObservacaoPedidoFaturamento obo = (ObservacaoPedidoFaturamento) ob;
                if (obo.getObservacaoFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObservacaoPedidoFaturamento bo = new ObservacaoPedidoFaturamento();
                bo.setObservacaoFaturamento(obs);
                bo.setObservacao(obs.getObservacao());
                obsPedido.add(bo);
            }
        }

        getPnlObservacao().setCurrentObject(null);
        getPnlObservacao().setList(obsPedido);
        getPnlObservacao().first();
    }

    @Override
    public List getOptions() {
        // Builds the extra menu. Id 0 appears only for TipoFaturamento 0, id 1 only when the user
        // can open the relationship frame, and id 13 only when
        // LiberarOpcaoDescontoSobreDescontoPedido is 1; the rest always appear. The ids must match
        // processOption, and id 8 is not offered.
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        if ((StaticObjects.getOpcoesFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0)) {
            options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Faturar Pedidos"));
        }
        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Visualizar estatísticas do Cliente"));
        }
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Atualizar Observação"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Atualizar Centro de Estoque"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Importar Pedido Planilha"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Desvincular Pedido Bonificação"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Pesquisar Pedidos Representante Logado"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Atualizar Comissão"));
        options.add(OptionMenu.newInstance().setIdOption(9).setTexto("Desvincular Pedido"));
        options.add(OptionMenu.newInstance().setIdOption(10).setTexto("Recalcular Pedido"));
        options.add(OptionMenu.newInstance().setIdOption(11).setTexto("Pesquisar P/ Rota Cliente Ped."));
        options.add(OptionMenu.newInstance().setIdOption(12).setTexto("Recalcular Comissao Representante"));
        if (StaticObjects.getOpcoesFaturamento().getLiberarOpcaoDescontoSobreDescontoPedido() != null
                && StaticObjects.getOpcoesFaturamento().getLiberarOpcaoDescontoSobreDescontoPedido().equals((short) 1)) {
            options.add(OptionMenu.newInstance().setIdOption(13).setTexto("Aplicar desconto sobre desconto"));
        }
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Maps each menu id to its handler.
        if (option.getIdOption() == 0) {
            goToFatPedido();
        } else if (option.getIdOption() == 1) {
            goToMarketing();
        } else if (option.getIdOption() == 2) {
            atualizarObservacao();
        } else if (option.getIdOption() == 3) {
            atualizarCentroEstoque();
        } else if (option.getIdOption() == 4) {
            importarPedidoPlanilha();
        } else if (option.getIdOption() == 5) {
            desvincularPedidoBonificacao();
        } else if (option.getIdOption() == 6) {
            pesquisarPedidosPorUsuarioLogado();
        } else if (option.getIdOption() == 7) {
            atualizarComissao();
        } else if (option.getIdOption() == 9) {
            desvincularPedido();
        } else if (option.getIdOption() == 10) {
            recalcularPedido();
        } else if (option.getIdOption() == 11) {
            findPedidoPorRotaCliente();
        } else if (option.getIdOption() == 12) {
            recalcularComissaoRepresentante();
        } else if (option.getIdOption() == 12) {
            recalcularComissaoRepresentante();
        } else if (option.getIdOption() == 13) {
            aplicarDesconto();
        }
    }

    /**
     * Metodo chamado quando clica no menu indo para a tela de faturamento de
     * pedido.
     */
    private void goToFatPedido() {
        // Unified orders cannot be invoiced. Otherwise verificaSituacaoPedido must pass and an
        // unbilled expedition is chosen, possibly through a dialog. The invoicing call returns the
        // updated order, which is shown.
        Pedido p = (Pedido) currentObject;
        if (p != null && p.getUnificacaoPedido() != null) {
            DialogsHelper.showError("Esse pedido já foi unificado, não se pode faturar, alterar ou excluir um pedido unificado!");
            return;
        }
        try {
            if (verificaSituacaoPedido(p)) {
                Expedicao expedicao = getExpedicaoNaoFaturada(p);
                currentObject = FaturamentoNFeUtilities.faturarEnviarPedidoAbrirTelaLote(p, expedicao);
                callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            // On failure the order is reloaded by its id, so the screen does not keep a
            // half-changed object.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
            try {
                setCurrentObject(Service.simpleFindByPrimaryKey(getDAO(), p.getIdentificador()));
                callCurrentObjectToScreen();
            } catch (ExceptionService ex1) {
                logger.error(ex1.getClass(), ex1);
                DialogsHelper.showError(ex1.getMessage());
            }
        }
    }

    /**
     * Metodo chamado no menu para ir para acao de visualizar estatisticas do
     * Cliente pedido.
     */
    private void goToMarketing() {
        Pedido p = (Pedido) currentObject;
        // Needs a client. Opens the relationship frame through the menu dispatcher, takes it from
        // the main frame's body, calls initializeObject for the client's pessoa and then shows
        // that pessoa in the frame.
        if (getUnidadeFatCliente() != null) {
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estatísticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            initializeObject(DAOFactory.getInstance().getPessoaDAO(), getUnidadeFatCliente().getCliente().getPessoa(), 1);
            r.pessoaToScreen(getUnidadeFatCliente().getCliente().getPessoa());
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }

    }

    private void enableItensPedido() {
        // Re-applies the item panel's state through manageComponentsStateExternal only when
        // client, condition, freight type and representative are all set and txtObservacao is
        // enabled. Otherwise the panel is left as it is.
        if ((this.getUnidadeFatCliente() != null)
                && (this.cmbCondicoesPagamento.getSelectedItem() != null)
                && (this.cmbTipoFrete.getSelectedItem() != null)
                && (this.pnlRepresentante.getCurrentObject() != null)
                && (this.txtObservacao.isEnabled())) {
            ContatoManageComponents.manageComponentsStateExternal(this.getPnlItensPedidos(), 0, false, 0);
        }
    }

    public ContatoComboBox getCmbSituacaoPedido() {
        return cmbSituacaoPedido;
    }

    public void setCmbSituacaoPedido(ContatoComboBox cmbSituacaoPedido) {
        this.cmbSituacaoPedido = cmbSituacaoPedido;
    }

    //verifica natureza, destina, uf destino, cnpj, expecficacao, cateoria, inf tspu suframa, nr empresa
    private void verificaModeloFiscalItens() {
        // Only tipoCondicao 0 items are looked up. Each has its fiscal model cleared, and gets a
        // new one only when exactly one model matches natureza, product, client UF, CNPJ, state
        // registration, category, suframa flag and company; no match or several leave it null.
        for (Object o : pnlItensPedidos.getList()) {
            ItemPedido i = (ItemPedido) o;
            if (i.getTipoCondicao() == 0) {
                if (getUnidadeFatCliente() != null) {
                    try {
                        i.setModeloFiscal(null);
                        List lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(),
                                i.getProduto(), getUnidadeFatCliente().getEndereco().getCidade().getUf(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                                getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(), getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                                getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                        if (lista.size() == 1) {
                            i.setModeloFiscal((ModeloFiscal) lista.get(0));
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionModeloFiscalNotFound ex) {
                        logger.error(ex.getClass(), ex);
                    }
                }
            }
        }
        // Returns the item panel to its first item so the new models are displayed.
        pnlItensPedidos.first();
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {

        // Prepares a copy for a new order. The resets (new dates, no expeditions, transfers,
        // quotation, liberação, code or payment rows) are applied to the passed object before
        // cloneEntity copies it, so the source instance changes as well. After cloning, each grade
        // of the copy loses its production planning links.
        Pedido vo = (Pedido) (toClone);
        vo.setDataEmissao(new Date());
        vo.setDataCadastro(new Date());
        vo.setExpedicao(new ArrayList<Expedicao>());
        vo.setTransferencias(new ArrayList<>());
        vo.setCotacaoVendas(null);
        vo.setLiberacaoPedidoPed(null);

        vo.setCodigoPedido(null);
        vo.getInfPagamentoPedido().clear();

        // One property path is handed to cloneEntity as a restriction.
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("itemPedido.verbaVendaRepItem.itemPedido");

        vo = (Pedido) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        for (ItemPedido itemPedido : vo.getItemPedido()) {
            for (GradeItemPedido gradeItemPedido : itemPedido.getGradeItemPedido()) {
                gradeItemPedido.setItensPlanProdEncProd( new ArrayList<>());
                gradeItemPedido.setItensPlanProdLinProd( new ArrayList<>());
            }
        }
        return vo;
    }
    
    /**
     * Percentual enables the percent field and disables the value field, and any other state does
     * the reverse; the three methods below do the same for freight, insurance and accessory
     * expense.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbDescontoPercentual.isSelected()){
            txtPercDescontoInf.setEnabled(true);
            txtVlrDescontoInf.setEnabled(false);
        } else {
            txtPercDescontoInf.setEnabled(false);
            txtVlrDescontoInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaFrete() {
        if (rdbFretePercentual.isSelected()){
            txtPercFreteInf.setEnabled(true);
            txtVlrFreteInf.setEnabled(false);
        } else {
            txtPercFreteInf.setEnabled(false);
            txtVlrFreteInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbSeguroPercentual.isSelected()){
            txtPercSeguroInf.setEnabled(true);
            txtVlrSeguroInf.setEnabled(false);
        } else {
            txtPercSeguroInf.setEnabled(false);
            txtVlrSeguroInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcess() {
        if (rdbDespAcessPercentual.isSelected()){
            txtPercDespAcessoriaInf.setEnabled(true);
            txtVlrDespAcessoriaInf.setEnabled(false);
        } else {
            txtPercDespAcessoriaInf.setEnabled(false);
            txtVlrDespAcessoriaInf.setEnabled(true);
        }

    }

    /**
     * When checked, the address panel is enabled. When unchecked, it is disabled, emptied and
     * redisplayed. Observations are merged again either way, which can add the delivery
     * observation.
     */
    private void enabledDisablePnlEnderecoEntrega() {
        if (chcInfEnderecoEntrega.isSelected()) {
            pnlEnderecoEntrega.setEnabled(true);
        } else {
            pnlEnderecoEntrega.setEnabled(false);
            pnlEnderecoEntrega.setCurrentObject(null);
            pnlEnderecoEntrega.clearScreen();
            pnlEnderecoEntrega.currentObjectToScreen();
        }
        atualizarObservacoes();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only a change in the client search is acted on.
        if ((source).equals(pnlUnidadeFatCliente)) {
            showDadosCliente();
        }
    }

    /**
     * Applies a newly chosen client while the base class allows actions. The duplicate-number
     * check, a present client and a valid IMA come first; if any fails, the client is cleared.
     * Credit is analysed for the client's group when the analysis type is not 0 and the pessoa has
     * a group, otherwise for the client alone.
     */
    private void showDadosCliente() {
        if (isAllowAction()) {
            if ((verificaPedido()) && (getUnidadeFatCliente() != null) && validarIMA(getUnidadeFatCliente())) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("unidadeFatCliente", getUnidadeFatCliente());
                r.setAttribute("grupoPessoas", getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
                r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
                r.setAttribute("valorAdicional", 0.0);
                r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                try {
                    if (!StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0) && getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas() != null) {
                        CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
                    } else {
                        CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    // When the cause is ExceptionClienteInabilitadoAviso, the message is shown as
                    // a warning and the client stays. Any other failure clears the client and
                    // stops here.
                    if (!(ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso"))) {
                        DialogsHelper.showError(ex.getMessage());
                        pnlUnidadeFatCliente.setCurrentObject(null);
                        pnlUnidadeFatCliente.clearScreen();
                        return;
                    }
                    DialogsHelper.showError(ex.getMessage());
                }

                // With the client accepted, fiscal models are looked up again. The client's
                // faturamento defaults then fill representative, carriers, observation, condition
                // and freight type; selecting the condition fires its listeners.
                verificaModeloFiscalItens();
                Cliente cliente = getUnidadeFatCliente().getCliente();
                pnlRepresentante.setCurrentObject(cliente.getFaturamento().getRepresentante());
                pnlRepresentante.currentObjectToScreen();
                pnlTransportador.setCurrentObject(cliente.getFaturamento().getTransportadora());
                pnlTransportador.currentObjectToScreen();
                pnlTransportadorRedespacho.setCurrentObject(cliente.getFaturamento().getTransportadoraRedespacho());
                pnlTransportadorRedespacho.currentObjectToScreen();
                txtObservacao.setText(cliente.getFaturamento().getObservacaoPedido());
                cmbCondicoesPagamento.setSelectedItem(cliente.getFaturamento().getCondicaoPagamento());
                cmbTipoFrete.setSelectedItem(cliente.getFaturamento().getTipoFrete());
                cmbTipoFrete.setSelectedItem(cliente.getFaturamento().getTipoFrete());
                // The delivery flag comes from the client unit, and its delivery address is copied
                // into a new Endereco.
                chcInfEnderecoEntrega.setSelectedFlag(getUnidadeFatCliente().getUsarComoEnderecoEnt());
                if (chcInfEnderecoEntrega.isSelected()) {
                    pnlEnderecoEntrega.setCurrentObject(getEndereco(getUnidadeFatCliente().getEnderecoEntrega()));
                    pnlEnderecoEntrega.currentObjectToScreen();
                    if ((StaticObjects.getOpcoesFaturamento().getExibirMensagemEnderecoEntrega() != null) && (StaticObjects.getOpcoesFaturamento().getExibirMensagemEnderecoEntrega().equals((short) 1)) && (pnlEnderecoEntrega.getCurrentObject() != null)) {
                        DialogsHelper.showInfo("Cliente possui Endereço de Entrega!");
                    }
                }
                // A non-blank financial observation of the client is shown as information.
                if ((cliente.getFinanceiro().getObservacao() != null) && (cliente.getFinanceiro().getObservacao().trim().length() > 0)) {
                    DialogsHelper.showInfo(cliente.getFinanceiro().getObservacao());
                }

                if (cliente.getFaturamento().getTipoConsumidor() != null && cliente.getFaturamento().getTipoConsumidor() == 1) {
                    rdbSimConsumidorFinal.setSelected(true);
                } else {
                    rdbNaoConsumidorFinal.setSelected(true);
                }
                 // With FindPedidoNaoFatClie at 1 the user may list the client's unbilled orders,
                 // one line each with id, number, situation, issue date and total.
                 if (StaticObjects.getOpcoesFaturamento() != null &&
                         StaticObjects.getOpcoesFaturamento().getFindPedidoNaoFatClie() != null
                         && StaticObjects.getOpcoesFaturamento().getFindPedidoNaoFatClie().equals((short)1)) {
                     List pedidosNaoFaturados = findPedidosNaoFaturados(getUnidadeFatCliente());
                     if (pedidosNaoFaturados != null && !pedidosNaoFaturados.isEmpty()) {
                         int op = DialogsHelper.showQuestion("Deseja visualizar Pedidos não Faturados?");
                         if (op == 0) {
                            StringBuilder msg = new StringBuilder();
                            msg.append("Abaixo, Pedidos que ainda não foram Faturados para o Cliente: ").append(getUnidadeFatCliente().getCliente().getPessoa().getNome()).append(" ! \n\n");
                             for (Object o:pedidosNaoFaturados)  {
                                 Pedido p = (Pedido) o;
                                 msg.append("Identificador: ").append(p.getIdentificador()).append("   Nr. Pedido: ").append(p.getNrPedidoCliente());
                                 msg.append("  Situação Pedido Atual: ").append(p.getSituacaoPedido().toString());
                                 msg.append("  Data Emissão: ").append(DateUtil.dateToStr(p.getDataEmissao())).append("   Valor Total: ").append(p.getValorTotal().toString()).append("\n");
                             }
                             DialogsHelper.showBigInfo(msg.toString());
                          }
                     }
                 }
            } else {
                pnlUnidadeFatCliente.setCurrentObject(null);
                pnlUnidadeFatCliente.clearScreen();
            }
        }
    }

    public Representante getRepresentante() {
        // Representative chosen in the search panel, or null.
        return (Representante) pnlRepresentante.getCurrentObject();
    }

    /**
     * Ignores its parameter and reads the client unit's delivery address again. It returns a new
     * Endereco with bairro, cep, complemento, logradouro, numero and cidade copied, or null when
     * the unit has none, so the order gets its own address object rather than the client's.
     */
    private Object getEndereco(Endereco enderecoEntrega) {
        if (getUnidadeFatCliente().getEnderecoEntrega() != null) {
            Endereco origem = getUnidadeFatCliente().getEnderecoEntrega();
            Endereco destino = new Endereco();
            destino.setBairro(origem.getBairro());
            destino.setCep(origem.getCep());
            destino.setComplemento(origem.getComplemento());
            destino.setLogradouro(origem.getLogradouro());
            destino.setNumero(origem.getNumero());
            destino.setCidade(origem.getCidade());
            return destino;
        }
        return null;
    }

    /**
     * Main recalculation. It spreads the four order-level values over the items (mode 1 for Valor,
     * 0 for Percentual), recomputes item values, computes taxes when enabled, redisplays the
     * current item and refreshes every totalizer. Any ExceptionService ends it with a general
     * error dialog.
     */
    public void ratearValoresAcessorios(List its) {
        try {
            CoreUtilityFactory.getUtilityPedido().ratearValoresAcessorios(its, txtVlrDescontoInf.getDouble(), txtPercDescontoInf.getDouble(), rdbDescontoValor.isSelected() ? (short) 1 : 0, txtVlrDespAcessoriaInf.getDouble(), txtPercDespAcessoriaInf.getDouble(), rdbDespAcessValor.isSelected() ? (short) 1 : 0, txtVlrFreteInf.getDouble(), txtPercFreteInf.getDouble(), rdbFreteValor.isSelected() ? (short) 1 : 0, txtVlrSeguroInf.getDouble(), txtPercSeguroInf.getDouble(), rdbSeguroValor.isSelected() ? (short) 1 : 0, StaticObjects.getOpcoesFaturamento());
            CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(its, (Representante) pnlRepresentante.getCurrentObject(), (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(), StaticObjects.getLogedEmpresa(), txtDataEmissao.getDate(), (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(), StaticObjects.getOpcoesFaturamento());
            calcularImpostos(its);
            pnlItensPedidos.currentObjectToScreen();
            calcularTotalizadores(its);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores do Pedido.");
        }
    }

    /**
     * Taxes are estimated only with a client and CalcularImpPrevPedido at 1. Errors are shown and
     * not rethrown, so the rest of the recalculation goes on.
     */
    private void calcularImpostos(List itensPed) {
        if (getUnidadeFatCliente() != null && StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null
                && StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido().shortValue() == 1) {
            try {
                CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(itensPed,
                        getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                        StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
                        getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(),
                        StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(),
                        getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getEmpresaContabil(), getUnidadeFatCliente(),
                        StaticObjects.getOpcoesFaturamento().getVersaoNFe(), StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao calcular os impostos.");
            } catch (ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Sums the items into the totalizer fields. The Inf sums take only items whose own flag
     * (descontoItem, freteItem, seguroItem, despAcessItem) is null or 0, together with those
     * items' gross values, so order-level percentages can be derived from them.
     */
    private void calcularTotalizadores(List<ItemPedido> its) {
        Double valorTotalBruto = 0.0D;
        Double valorTotal = 0.0D;
        Double valorTotalComImpostos = 0.0D;
        Double valorDesconto = 0.0D;
        Double valorDescontoInf = 0.0D;
        Double valorBrutoDescontoInf = 0.0D;
        Double valorDesp = 0.0D;
        Double valorDespInf = 0.0D;
        Double valorBrutoDespInf = 0.0D;
        Double valorSeguro = 0.0D;
        Double valorSeguroInf = 0.0D;
        Double valorBrutoSeguroInf = 0.0D;
        Double valorFrete = 0.0D;
        Double valorFreteInf = 0.0D;
        Double valorBrutoFreteInf = 0.0D;
        Double pesoTotal = 0.0D;
        Double volumeTotal = 0.0D;
        Double valorBonusRepTotal = 0.0D;
        Double valorDescFinanc = 0.0D;
        Double valorFaturado = 0.0D;
        Double valorNaoFaturado = 0.0D;
        Double valorBancoCredito = 0.0D;
        Double qtdeTotal = 0.0D;
        Double vlrTotalCusto = 0.0D;
        Integer nrItens = 0;
        for (ItemPedido it : its) {
            valorTotalBruto += it.getValorTotalBruto();
            valorTotal += it.getValorTotal();
            valorTotalComImpostos += it.getValorTotalComImpostos();
            valorDesconto += it.getValorDesconto();
            valorDesp += it.getValorDespesaAcessoria();
            valorSeguro += it.getValorSeguro();
            valorFrete += it.getValorFrete();
            // The financial discount is per unit: 1.5 on 10 units adds 15.
            if (it.getValorDescFinanceiro() != null) {
                valorDescFinanc += it.getValorDescFinanceiro() * it.getQuantidadeTotal();
            }
            // Bonus items with credDeb 0 add their net value; any other value subtracts it.
            if (it.getBonusRepItem() != null) {
                if (it.getBonusRepItem().getCredDeb().shortValue() == (short) 0) {
                    valorBonusRepTotal += it.getBonusRepItem().getValorLiquido();
                } else {
                    valorBonusRepTotal -= it.getBonusRepItem().getValorLiquido();
                }
            }
            if (it.getDescontoItem() == null || it.getDescontoItem().shortValue() == (short) 0) {
                valorDescontoInf += it.getValorDesconto();
                valorBrutoDescontoInf += it.getValorTotalBruto();
            }
            if (it.getFreteItem() == null || it.getFreteItem().shortValue() == (short) 0) {
                valorFreteInf += it.getValorFrete();
                valorBrutoFreteInf += it.getValorTotalBruto();
            }
            if (it.getSeguroItem() == null || it.getSeguroItem().shortValue() == (short) 0) {
                valorSeguroInf += it.getValorSeguro();
                valorBrutoSeguroInf += it.getValorTotalBruto();
            }
            if (it.getDespAcessItem() == null || it.getDespAcessItem().shortValue() == (short) 0) {
                valorDespInf += it.getValorDespesaAcessoria();
                valorBrutoDespInf += it.getValorTotalBruto();
            }
            // Weight and volume count only tipoCondicao 0 items. Weight also applies the
            // conversion factor: unit weight 2, 5 units and factor 3 give 30.
            if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == (short) 0) {
                pesoTotal += it.getProduto().getPesoUnitario() * (it.getQuantidadeTotal() * it.getFatorConversao());
            }
            if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == (short) 0 && it.getProduto().getVolume() != null) {
                volumeTotal += it.getProduto().getVolume() * it.getQuantidadeTotal();
            }
            // Null billed, unbilled and bank-credit item values are skipped.
            if (it.getValorFaturado() != null) {
                valorFaturado += it.getValorFaturado();
            }
            if (it.getValorNaoFaturado() != null) {
                valorNaoFaturado += it.getValorNaoFaturado();
            }
            if (it.getValorBancoCredito() != null) {
                valorBancoCredito += it.getValorBancoCredito();
            }
            // nrItens counts every item. Cost is quantity times valorCusto.
            nrItens = nrItens + 1;
            vlrTotalCusto += (it.getQuantidadeTotal() * it.getValorCusto());
            qtdeTotal += it.getQuantidadeTotal();
        }
        txtQuantidadeTotal.setDouble(qtdeTotal);
        txtValorTotalCusto.setDouble(vlrTotalCusto);
        txtNriItens.setInteger(nrItens);
        txtTotalItens.setDouble(valorTotalBruto);
        txtTotalPedido.setDouble(valorTotal);
        // The total without financial discount adds the summed financial discount back onto the
        // order total.
        txtTotalPedidoSemDesconto.setDouble(valorTotal + valorDescFinanc);
        txtTotalPedidoComImpostos.setDouble(valorTotalComImpostos);

        txtPesoTotal.setDouble(pesoTotal);
        txtVolumeTotal.setDouble(volumeTotal);

        txtVrBonusRep.setDouble(valorBonusRepTotal);
        // Bonus percentage over the order total, dividing by 1 when the total is zero or less; a
        // bonus of 50 on 2000 gives 2.5.
        txtPercBonusRep.setDouble((valorBonusRepTotal / (valorTotal > 0 ? valorTotal : 1)) * 100);

        // The four helpers fill the order-level and computed value fields before suframa and
        // commission are refreshed.
        getTotalizadorDesconto(valorDesconto, valorDescontoInf, valorTotalBruto, valorBrutoDescontoInf);
        getTotalizadorFrete(valorFrete, valorFreteInf, valorTotalBruto, valorBrutoFreteInf);
        getTotalizadorSeguro(valorSeguro, valorSeguroInf, valorTotalBruto, valorBrutoSeguroInf);
        getTotalizadorDespAcessoria(valorDesp, valorDespInf, valorTotalBruto, valorBrutoDespInf);
        calcularPercDescontoSuframa();
        calcularComissao();
        txtValorFaturado.setDouble(valorFaturado);
        txtValorNaoFaturado.setDouble(valorNaoFaturado);
        txtBancoCredito.setDouble(valorBancoCredito);
    }

    Date getDataEmissao() {
        return txtDataEmissao.getDate();
    }

    // End of variables declaration

    private void initTblItens() {
        // Replaces the placeholder with the item model. A row selection copies the chosen item
        // into the item panel only while its toolbar is in state 0, so clicking the table during
        // an item edit does not swap the item being edited.
        tblItem.setModel(new ItemPedFrameTableModel(new ArrayList()));
        tblItem.setColumnModel(new ItemPedFrameColumnModel());
        tblItem.setGetOutTableLastCell(false);
        tblItem.setProcessFocusFirstCell(false);

        tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem.getSelectedRow();
                if ((tblItem.getSelectedObject() != null) && (pnlItensPedidos.getContatoToolbarItens1().getState() == 0)) {
                    pnlItensPedidos.setCurrentObject(tblItem.getObject(index));
                    pnlItensPedidos.currentObjectToScreen();
                    pnlItensPedidos.setCurrentIndex(index);
                    pnlItensPedidos.getContatoToolbarItens1().manageItemNavigationButtons();
                }
            }
        });
        tblItem.setDontController();
        contatoScrollPane1.putClientProperty("ACCESS", -10);
    }

    void upgateTableItens() {
        // Refreshes the item table from the panel's list.
        tblItem.addRows(pnlItensPedidos.getList(), false);
    }

    /**
     * Returns a new list sorted by nrSequencial. The comparator returns 0 when either number is
     * null; Collections.sort is stable, so equal pairs keep their incoming order.
     */
    private List ordenarNrItem(List<ItemPedido> itemPedido) {

        List l = new LinkedList(itemPedido);
        Collections.sort(l, new Comparator() {
            public int compare(Object o1, Object o2) {
                ItemPedido i1 = (ItemPedido) o1;
                ItemPedido i2 = (ItemPedido) o2;
                if (i1.getNrSequencial() != null && i2.getNrSequencial() != null) {
                    return i1.getNrSequencial().compareTo(i2.getNrSequencial());
                } else {
                    return 0;
                }
            }
        });
        return l;
    }

    /**
     * Checks each item in turn and stops at the first failure with a message. A tipoCondicao 0
     * item needs a fiscal model unless PermitirSalvarSemModFiscal is 1, the item panel's
     * validation must pass, and a fiscal model, when present, must list the order's natureza de
     * operação.
     */
    private boolean validarItens(Pedido p) {
        for (ItemPedido vo : p.getItemPedido()) {
            boolean retValue = ((StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() == null || StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() != (short) 1)) && (vo.getModeloFiscal() == null);

            if (retValue && vo.getTipoCondicao() == (short) 0) {
                ContatoDialogsHelper.showInfo("Campo Modelo Fiscal não foi informado no produto " + (vo.getProduto() != null ? vo.getProduto().getNome() : vo.getDescricaoAux()));
                return false;
            }

            retValue = pnlItensPedidos.isValidBeforeSave(vo);
            if (!retValue) {
                return false;
            }

            if (vo.getModeloFiscal() != null) {
                Optional<NaturezaOperacaoModFiscal> found = vo.getModeloFiscal().getNaturezaOperacao().stream().filter(nat
                        -> nat.getNaturezaOperacao().equals(p.getNaturezaOperacao())).findFirst();
                if ((vo.getModeloFiscal() != null) && !found.isPresent()) {
                    ContatoDialogsHelper.showInfo("Modelo Fiscal informado no produto "
                            + (vo.getProduto() != null ? vo.getProduto().getNome() : vo.getDescricaoAux())
                            + " não está contemplado na natureza de operação informada no pedido.\n Isto pode ter ocorrido apos trocar a natureza de operação do pedido.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Brings each percent/value pair and the delivery address into line with their radios and
     * checkbox; through enabledDisablePnlEnderecoEntrega this also merges observations.
     */
    public void habilitarDemaisCampos() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaDespAcess();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        enabledDisablePnlEnderecoEntrega();

    }

    /**
     * Shows every item in a modal table. After the dialog closes, if rows are selected and the
     * user confirms, they are deleted from that table's list, which then becomes the item panel's
     * list and is renumbered.
     */
    private void excluirVarios() {

        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        ContatoScrollPane cs = new ContatoScrollPane();
        ContatoTable t = new ContatoTable();
        cs.setViewportView(t);
        t.setModel(new ItemPedidoTableModel(null));
        t.setColumnModel(new ItemPedidoColumnModel());
        t.addRows(pnlItensPedidos.getList(), false);
        cd.setContentPane(cs);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        if (t.getSelectedObjects().size() > 0) {
            int op = DialogsHelper.showQuestion("Deseja excluir os itens selecionados?");
            if (op == 0) {
                t.deleteSelectedRowsFromStandardTableModel();
                pnlItensPedidos.setList(t.getObjects());
                new UtilPedido().setarNrSequencial(pnlItensPedidos.getList());
                pnlItensPedidos.first();
                DialogsHelper.showInfo("Itens deletados com sucesso.");
            }

        }
    }

    private void initTblTransferencias() {
        tblTransferencias.setModel(new TransfEstTableModel(null));
        tblTransferencias.setColumnModel(new TransfEstColumnModel());
    }

    /**
     * In percent mode the value field receives the order-level discount total. In value mode the
     * percent field is recomputed only when both sums are positive; 50 on 1000 gives 5. The
     * computed fields take the discount over the whole gross value, or 0 when that is 0.
     */
    private void getTotalizadorDesconto(Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDescontoPercentual.isSelected()) {
            txtVlrDescontoInf.setDouble(valorDescontoInf);
        } else {
            if ((valorDescontoInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercDescontoInf.setDouble((valorDescontoInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrDesconto.setDouble(valorDesconto);
        txtPercDesconto.setDouble(valorTotalBruto != 0 ? (valorDesconto / valorTotalBruto) * 100 : 0.0);
    }

    /**
     * Same rule as getTotalizadorDesconto, applied to freight.
     */
    private void getTotalizadorFrete(Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbFretePercentual.isSelected()) {
            txtVlrFreteInf.setDouble(valorFreteInf);
        } else {
            if ((valorFreteInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercFreteInf.setDouble((valorFreteInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrFrete.setDouble(valorFrete);
        txtPercFrete.setDouble(valorTotalBruto != 0 ? (valorFrete / valorTotalBruto) * 100 : 0.0);
    }

    /**
     * Same rule, applied to insurance.
     */
    private void getTotalizadorSeguro(Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbSeguroPercentual.isSelected()) {
            txtVlrSeguroInf.setDouble(valorSeguroInf);
        } else {
            if ((valorSeguroInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercSeguroInf.setDouble((valorSeguroInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrSeguro.setDouble(valorSeguro);
        txtPercSeguro.setDouble(valorTotalBruto != 0 ? (valorSeguro / valorTotalBruto) * 100 : 0.0);

    }

    /**
     * Same rule, applied to accessory expense.
     */
    private void getTotalizadorDespAcessoria(Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDespAcessPercentual.isSelected()) {
            txtVlrDespAcessoriaInf.setDouble(valorDespInf);
        } else {
            if ((valorDespInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercDespAcessoriaInf.setDouble((valorDespInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrDespAcessoria.setDouble(valorDesp);
        txtPercDespAcessoria.setDouble(valorTotalBruto != 0 ? (valorDesp / valorTotalBruto) * 100 : 0.0);
    }

    /**
     * Edits only the observation of a loaded order. The input dialog starts with the current text
     * and cancelling aborts. The order is saved directly through the DAO, without
     * isValidBeforeSave or the salvarPedido service.
     */
    private void atualizarObservacao() {
        try {
            Pedido vo = (Pedido) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, pesquise um pedido.");
                return;
            }
            String observacao = DialogsHelper.showInputDialog("Informe a observação do pedido", null, vo.getObservacao());
            if (observacao == null) {
                return;
            }
            vo.setObservacao(observacao);
            currentObject = Service.simpleSave(getDAO(), vo);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Dados atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Nao foi possível salvar as alterações.");
        }
    }

    private void atualizarCentroEstoque() {
        // Allowed outside state 1. Refuses cancelled orders and orders where any expedition has an
        // invoice. Otherwise the user edits stock centres in CentroEstoquePedidoPanel and the
        // returned order is saved directly.
        if (this.getCurrentState() != 1) {
            try {
                Pedido vo = (Pedido) currentObject;
                if (vo == null) {
                    DialogsHelper.showInfo("Primeiro, pesquise um pedido.");
                    return;
                }

                if (vo.getSituacaoPedido().getCancelarTitulos() != null && vo.getSituacaoPedido().getCancelarTitulos().equals((short) 1)) {
                    DialogsHelper.showInfo("Não é permitido a edição de um pedido cancelado!");
                    return;
                }

                // an expedition with an invoice means the order was already billed
                Optional found = vo.getExpedicao() == null ? Optional.empty()
                        : vo.getExpedicao().stream().filter((exp) -> exp.getNotaFiscalPropria() != null).findFirst();
                if ((vo.getExpedicao() == null) || !found.isPresent()) {
                    vo = CentroEstoquePedidoPanel.showCentroEstoque(vo);

                    if (vo != null) {
                        currentObject = Service.simpleSave(getDAO(), vo);
                        callCurrentObjectToScreen();
                        DialogsHelper.showInfo("Dados atualizados com sucesso.");
                    }
                } else {
                    DialogsHelper.showInfo("Não é permitido a edição de um pedido que já foi faturado!");
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Nao foi possível salvar as alterações.");
            }
        } else {
            DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação!");
        }
    }

    /**
     * Disables the form for viewing. In plain Swing, disabling a container does not reach its
     * children, so the computed fields are also disabled one by one; the item and observation
     * sub-panels get an external state change.
     */
    public void bloquearEdicaoPedido() {
        pnlPedido.setEnabled(false);
        pnlOrgaoPublico.setEnabled(false);
        pnlFechamentoPedido.setEnabled(false);
        pnlEntrega.setEnabled(false);
        pnlOutros.setEnabled(false);
        pnlReservaEstoque.setEnabled(false);
        pnlTotalizadores.setReadOnly();
        pnlTotalizadores.setEnabled(false);
        ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 5);
        ContatoManageComponents.manageComponentsStateExternal(pnlObservacao, 0, false, 5);
        ContatoManageComponents.manageComponentsStateExternal(pnlObservacaoIntFisco, 0, false, 5);
        txtEmpresa.setEnabled(false);
        txtCodPedido.setEnabled(false);
        chkBloqueado.setEnabled(false);
        txtNrSequencial.setEnabled(false);
        txtPercDesconto.setEnabled(false);
        txtPercFrete.setEnabled(false);
        txtPercSeguro.setEnabled(false);
        txtPercDespAcessoria.setEnabled(false);
        txtVlrDesconto.setEnabled(false);
        txtVlrFrete.setEnabled(false);
        txtVlrSeguro.setEnabled(false);
        txtVlrDespAcessoria.setEnabled(false);
        txtBancoCredito.setEnabled(false);
        txtPercComissao.setEnabled(false);
        txtValorComissao.setEnabled(false);
        txtPesoTotal.setEnabled(false);
        txtTotalItens.setEnabled(false);
        txtTotalPedido.setEnabled(false);
        txtTotalPedidoComImpostos.setEnabled(false);
        txtPercBonusRep.setEnabled(false);
        txtVrBonusRep.setEnabled(false);
        txtTotalPedidoSemDesconto.setEnabled(false);
        txtNriItens.setEnabled(false);
        txtQuantidadeTotal.setEnabled(false);
        txtPercDescontoSuframa.setEnabled(false);
        txtVolumeTotal.setEnabled(false);

    }

    /**
     * Opens the spreadsheet import. A returned order becomes currentObject, is shown, and the
     * panel's components are set through manageComponentsState with 1 and 1.
     */
    private void importarPedidoPlanilha() {

        try {
            Pedido ped = ImportarExcelFrame.showDialog();
            if (ped != null) {
                setCurrentObject(ped);
                this.callCurrentObjectToScreen();
                ManageComponents.manageComponentsState(this, 1, 1);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Net value of the items after the suframa percentage: gross minus discount, summed, then
     * reduced by that percentage; 1000 with suframa 10 gives 900.
     */
    private Double getValorItens() {

        Double vlrAux = 0.0;
        for (Object o : getPnlItensPedidos().getList()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + (it.getValorTotalBruto() - it.getValorDesconto());
        }

        Double percDescontoSuframa = txtPercDescontoSuframa.getDouble();
        if (percDescontoSuframa != null && percDescontoSuframa > 0) {
            Double valorSuframa = (vlrAux * percDescontoSuframa) / 100;
            vlrAux -= valorSuframa;
        }
        return vlrAux;
    }

    /**
     * Commission value: each item's net value times its commission percentage, summed, then
     * reduced by the suframa percentage; 1000 at 5 gives 50, and 45 with suframa 10.
     */
    private Double getValorComissao() {

        Double vlrAux = 0.0;
        for (Object o : getPnlItensPedidos().getList()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + ((it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100));
        }

        Double percDescontoSuframa = txtPercDescontoSuframa.getDouble();
        if (percDescontoSuframa != null && percDescontoSuframa > 0) {
            Double valorSuframa = (vlrAux * percDescontoSuframa) / 100;
            vlrAux -= valorSuframa;
        }
        return vlrAux;
    }

    /**
     * Commission as a percentage of the net value, or 0 unless both are positive; 45 over 900
     * gives 5.
     */
    private Double getPercComissao(Double valorComissao) {
        Double valorItens = getValorItens();
        if ((valorComissao > 0) && (valorItens > 0)) {
            return (valorComissao / valorItens) * 100;
        } else {
            return 0.0;
        }
    }

    /**
     * Order total plus the financial discount summed from the items. While the running discount is
     * still 0, an item with a TabDesFinancProduto adds the table's valorDesc times quantity;
     * otherwise it adds its own valorDescFinanceiro times quantity, or nothing when that is null.
     * A first item with a table value of 2 on 5 units adds 10, and later items add their own
     * values.
     */
    private void calcularValorValorSemDescontoFinanceiro(List<ItemPedido> itens) {
        Double valorDescFinanc = 0.0;
        Double valorTotal = 0.0;
        Double valorTemp = 0.0;
        for (ItemPedido it : itens) {
            valorTotal = valorTotal + it.getValorTotal();
            valorTemp = 0.0;
            if (it.getValorDescFinanceiro() != null) {
                valorTemp = it.getValorDescFinanceiro() * it.getQuantidadeTotal();
            }
            if ((valorDescFinanc == 0.0) && (it.getTabDesFinancProduto() != null)) {
                valorDescFinanc = valorDescFinanc + (it.getTabDesFinancProduto().getValorDesc() * it.getQuantidadeTotal());
            } else {
                valorDescFinanc = valorDescFinanc + valorTemp;
            }
        }
        txtTotalPedidoSemDesconto.setDouble(valorTotal + valorDescFinanc);
    }

    /**
     * Points each expedition in the table at vo and returns the table's own list.
     */
    private List<Expedicao> getExpedicao(Pedido vo) {
        for (Object o : tblExpedicao.getObjects()) {
            Expedicao e = (Expedicao) o;
            e.setPedido(vo);
        }
        return tblExpedicao.getObjects();
    }

    /**
     * Picks the expedition to invoice. It returns null without expeditions and the single
     * expedition when it has no invoice. Otherwise it filters the unbilled ones: one is returned
     * directly, several are offered in SelecionarExpedicaoPanel, and none gives null.
     */
    private Expedicao getExpedicaoNaoFaturada(Pedido pedido) {
        if ((pedido.getExpedicao() != null)) {
            if (pedido.getExpedicao().isEmpty() == false) {
                if (pedido.getExpedicao().size() == 1 && pedido.getExpedicao().get(0).getNotaFiscalPropria() == null) {
                    return pedido.getExpedicao().get(0);
                } else {
                    List expedicoesNaoFaturadas = new ArrayList();
                    for (Expedicao e : pedido.getExpedicao()) {
                        if (e.getNotaFiscalPropria() == null) {
                            expedicoesNaoFaturadas.add(e);

                        }
                    }
                    if (expedicoesNaoFaturadas.size() == 1) {
                        return (Expedicao) expedicoesNaoFaturadas.get(0);
                    } else if (expedicoesNaoFaturadas.size() > 1) {
                        return SelecionarExpedicaoPanel.showExpedicoes(expedicoesNaoFaturadas);
                    } else {
                        return null;
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private void initTblExpedicao() {
        // The expedition table is read-only; its rows come only from the loaded order.
        tblExpedicao.setModel(new ExpedicaoPedidoTableModel(null));
        tblExpedicao.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicao.setReadOnly();
    }

    /**
     * True only when the first expedition has an invoice; later expeditions are not examined.
     */
    private boolean pedidoFaturadoParcialmente(Pedido p) {
        if (p != null) {
            if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
                NotaFiscalPropria n = p.getExpedicao().get(0).getNotaFiscalPropria();
                if (n != null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Enables or disables the natureza, condition, freight-type and situation combos, and makes
     * the representative search read-write or read-only to match.
     */
    private void habilitaDesabilitaDadosPedidoParcial(boolean b) {

        cmbNaturezaOperacao.setEnabled(b);
        cmbCondicoesPagamento.setEnabled(b);
        cmbTipoFrete.setEnabled(b);
        cmbSituacaoPedido.setEnabled(b);

        if (b) {
            pnlRepresentante.setReadWrite();
        } else {
            pnlRepresentante.setReadOnly();
        }
    }

    /**
     * @return the expedicoes
     */
    public List<Expedicao> getExpedicoes() {
        return expedicoes;
    }

    /**
     * @param expedicoes the expedicoes to set
     */
    public void setExpedicoes(List<Expedicao> expedicoes) {
        this.expedicoes = expedicoes;
    }

    /**
     * Removes the bonus-order link from the loaded order and saves it directly through the DAO.
     */
    private void desvincularPedidoBonificacao() {
        try {
            Pedido ped = (Pedido) currentObject;
            if (ped == null) {
                DialogsHelper.showInfo("Informe o pedido");
            } else if (ped.getPedidoBonificacaoBrinde() == null) {
                DialogsHelper.showInfo("Não existe pedido bonificação vinculado a este pedido.");
            } else {
                ped.getPedidoBonificacaoBrinde();
                ped.setPedidoBonificacaoBrinde(null);
                currentObject = Service.simpleSave(getDAO(), ped);
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Pedido desvinculado com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível desvincular o pedido.");
        }
    }

    /**
     * @return the nrPedido
     */
    public String getNrPedido() {
        return nrPedido;
    }

    /**
     * @param nrPedido the nrPedido to set
     */
    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    /**
     * Currency combo events update the moeda field; situation combo events pass the new situation
     * to the log panel.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbMoeda)) {
            if (cmbMoeda.getSelectedItem() != null) {
                setMoeda((Moeda) cmbMoeda.getSelectedItem());
            } else {
                setMoeda(null);
            }
        } else if (e.getSource().equals(cmbSituacaoPedido)) {
            pnlLogsOBS.setSituacaoPedidos((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }
    }

    /**
     * @return the moeda
     */
    public Moeda getMoeda() {
        return moeda;
    }

    /**
     * @param moeda the moeda to set
     */
    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    /**
     * Writes the commission value and percentage. Both use the suframa field, which
     * calcularTotalizadores refreshes just before calling this.
     */
    private void calcularComissao() {
        Double valorComissao = getValorComissao();
        this.txtValorComissao.setDouble(valorComissao);
        Double percComissao = getPercComissao(valorComissao);
        this.txtPercComissao.setDouble(percComissao);
    }

    /**
     * Sum of the four ...Sufr percentages of the client's faturamento when HabilitarSuframa is 1,
     * else 0; 1, 2, 3 and 4 give 10.
     */
    private double getPercSuframaCliente(UnidadeFatCliente vo) {
        double perc = 0;
        if ((vo != null) && (vo.getCliente().getPessoa().getComplemento().getHabilitarSuframa() != null) && (vo.getCliente().getPessoa().getComplemento().getHabilitarSuframa().shortValue() == 1)) {
            perc = vo.getCliente().getFaturamento().getPercentualCofinsSufr() + vo.getCliente().getFaturamento().getPercentualIcmsSufr() + vo.getCliente().getFaturamento().getPercentualIpiSufr() + vo.getCliente().getFaturamento().getPercentualPisSufr();
        }
        return perc;
    }

    private void calcularPercDescontoSuframa() {
        // Refreshes the suframa field from the client currently in the search panel.
        Double percDescontoSuframa = getPercSuframaCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        this.txtPercDescontoSuframa.setDouble(percDescontoSuframa);
    }

    /**
     * After confirmation, sorts the table's item list by product name in place and rewrites the
     * sequential numbers.
     */
    private void ordenarItens() {
        if ((tblItem.getObjects() != null) && (tblItem.getObjects().size() > 0)) {
            int resp = DialogsHelper.showQuestion("Deseja realmente ordenar os itens por ordem alfabética? Essa ordenação irá alterar também o número sequencial de cada item!", "Ordenar Itens");
            if (resp == 0) {
                List<ItemPedido> itens = tblItem.getObjects();
                itens = ordenarListaItens(itens);
                if (itens != null) {
                    new UtilPedido().setarNrSequencial(itens);
                    tblItem.updateUI();
                }
            }
        }
    }

    /**
     * Sorts in place by product name; every item needs a product with a name.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {

                public int compare(Object o1, Object o2) {
                    ItemPedido item1 = (ItemPedido) o1;
                    ItemPedido item2 = (ItemPedido) o2;
                    String vlr1 = item1.getProduto().getNome();
                    String vlr2 = item2.getProduto().getNome();
                    return vlr1.compareTo(vlr2);
                }
            }
            );
            return dados;
        }
        return null;
    }

    private void pesquisarPedidosPorUsuarioLogado() {
        // State-0 search for orders whose representative's pessoa is the logged user's. The result
        // becomes the navigation list, even when it is empty.
        if (getCurrentState() == 0) {
            List pedidos = FinderFrame.find(DAOFactory.getInstance().getDAOPedido(),
                    Arrays.asList(new BaseFilter[]{new BaseFilter("representante.pessoa", BaseEnumCriteria.EQUAL, StaticObjects.getUsuario().getPessoa())}));
            if ((pedidos != null) && (!pedidos.isEmpty())) {
                setList(pedidos);
                first();
            } else {
                setList(new ArrayList());
                first();
            }
        } else {
            DialogsHelper.showError("O estado atual da tela não permite esse tipo de pesquisa!");
        }
    }

    private void atualizarComissao() {
        // Outside state 1, after the same cancelled, invoiced and blocked-situation checks as
        // editAction, opens the commission editor with the suframa percentage. The returned order
        // is saved directly in a background task behind a wait message.
        if (getCurrentState() != 1) {
            Pedido p = (Pedido) currentObject;
            if ((p != null) && (p.getSituacaoPedido().getCancelarTitulos() != null) && (p.getSituacaoPedido().getCancelarTitulos().equals(Short.valueOf((short) 1)))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido cancelado!");
                return;
            }
            if ((p != null) && (p.getExpedicao() != null) && (!p.getExpedicao().isEmpty())) {
                Expedicao expedicao = (Expedicao) p.getExpedicao().get(0);
                if (expedicao.getNotaFiscalPropria() != null) {
                    DialogsHelper.showError("Não é permitido a edição de um pedido que já foi faturado!");
                    return;
                }
            }
            if ((p != null) && (p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals(Short.valueOf((short) 1)))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido com a situação do pedido: " + p.getSituacaoPedido().getDescricao() + " !");
                return;
            }
            p = AtualizarComissaoPedidoPanel.showPedido(p, txtPercDescontoSuframa.getDouble());
            if (p != null) {
                final Pedido pedidoNew = p;
                ExecuteWithWait ew = new ExecuteWithWait() {

                    public void execute() {
                        try {
                            currentObject = Service.simpleSave(getDAO(), pedidoNew);
                            callCurrentObjectToScreen();
                            DialogsHelper.showInfo("Dados atualizados com sucesso.");
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage());
                            DialogsHelper.showError("Erro ao atualizar dados do Pedido!");
                        }
                    }
                };
                ThreadExecuteWithWait.execute(ew, "Atualizando o Pedido...");
            }
        } else {
            DialogsHelper.showError("O estado atual da tela nao permite esse tipo de operação");
        }
    }

    private void procurarPedidoFilhos() {
        // Loads the child orders of the current id through the findPedidoFilhos service into the
        // Divisoes table.
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idPedido", this.txtIdentificador.getLong());
            List filhos = (List) ServiceFactory.getServicePedido().execute(r, "findPedidoFilhos");
            this.tblPedidoFilhos.addRows(filhos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTblDivisoes() {
        // Child-order table model, left editable.
        this.tblPedidoFilhos.setModel(new PedidoFilhosTableModel(null));
        this.tblPedidoFilhos.setColumnModel(new PedidoFilhosColumnModel());
        this.tblPedidoFilhos.setReadWrite();
    }

    private void desvincularPedido() {
        // After confirmation (answer 0), clears the parent-order link and saves the order
        // directly.
        try {
            Pedido vo = (Pedido) this.currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Informe o pedido");
            } else if (vo.getPedidoPai() == null) {
                DialogsHelper.showInfo("Não existe pedido pai vinculado a este pedido.");
            } else if (0 == ContatoDialogsHelper.showQuestion("Tem certeza que quer desvincular o Pedido de seu Pedido Pai?")) {
                vo.setPedidoPai(null);
                this.currentObject = Service.simpleSave(getDAO(), vo);
                this.callCurrentObjectToScreen();
                DialogsHelper.showInfo("Pedido desvinculado com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Client IMA check; an expired IMA is shown and makes it return false.
     */
    private boolean validarIMA(UnidadeFatCliente unFatCliente) {
        try {
            ClienteUtilities.validarIMA(unFatCliente.getCliente());
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return true;
    }

    public void caretUpdate(CaretEvent e) {
        // Caret changes in txtParcelas recompute dias médios.
        if (e.getSource().equals(this.txtParcelas)) {
            calcularNrDiasMedios();
        }
    }

    /**
     * Without a condition the field keeps its value; otherwise the utility's result is cast to
     * short.
     */
    private void calcularNrDiasMedios() {
        String text = this.txtParcelas.getText();
        CondicoesPagamento cond = (CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem();
        if (cond == null) {
            return;
        }
        int ret = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(cond, text);
        this.txtDiasMedios.setShort((short) ret);
    }

    private void recalcularValoresSugeridos(Pedido vo) {
        // Runs from getScreenToCurrentPedido when RecalcPrecoSalvarPedido is 1. Each item gets
        // fresh bounds, suggested price, cost and price formula, then its commission percentage is
        // re-evaluated from its current unit price and discount. Unit prices are not touched. A
        // pricing error becomes a RuntimeException.
        if ((StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarPedido() != null) && (StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarPedido().shortValue() == 1)) {
            try {
                for (Iterator it = vo.getItemPedido().iterator(); it.hasNext();) {
                    ItemPedido itemPedido = (ItemPedido) it.next();

                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), vo.getNaturezaOperacao(), null);

                    itemPedido.setValorMaximo(val.getValorMaximo());
                    itemPedido.setValorMinimo(val.getValorMinimo());
                    itemPedido.setValorSugerido(val.getValorSugerido());
                    itemPedido.setValorCusto(val.getValorCusto());
                    itemPedido.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());

                    ComissaoItemPedido ret = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), itemPedido.getValorUnitario(), itemPedido.getValorMinimo(), itemPedido.getValorMaximo(), itemPedido.getPercComissao(), itemPedido.getPercDesconto(), vo.getNaturezaOperacao());

                    itemPedido.setPercComissao(ret.getPercComissao());
                    itemPedido.setFormTabDinCalcComissao(ret.getAvaliadorExpFormulasCalComissao());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao recalcular os valores do pedido.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Gate for invoicing. It needs an order, a state other than 1, a situation without
     * cancelarTitulos 1, and a liberação whose liberado is set and not 0; anything else is
     * reported as blocked.
     */
    private boolean verificaSituacaoPedido(Pedido p) {
        if (p == null) {
            DialogsHelper.showError("Primeiro, selecione um Pedido!");
            return false;
        }
        if (getCurrentState() == 1) {
            DialogsHelper.showError("Primeiro, verifique se o Pedido não está em modo de edição!");
            return false;
        }

        if (Short.valueOf((short) 1).equals(p.getSituacaoPedido().getCancelarTitulos())) {
            DialogsHelper.showError("Pedido Cancelado!");
            return false;
        }
        if (p.getLiberacaoPedidoPed() != null) {
            if (p.getLiberacaoPedidoPed().getLiberado() != null && !p.getLiberacaoPedidoPed().getLiberado().equals(Short.valueOf((short) 0))) {
                return true;
            }
        }

        DialogsHelper.showError("Pedido Bloqueado!");
        return false;
    }

    private void recalcularPedido() {
        // Recalculates the loaded order's values with the utility and saves it directly.
        try {
            Pedido ped = (Pedido) currentObject;

            if (ped == null) {
                return;
            }

            CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, StaticObjects.getOpcoesFaturamento());
            currentObject = Service.simpleSave(getDAO(), currentObject);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Pedido recalculado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores.\n" + ex.getMessage());
        }
    }

    private List<LogPedido> getLogsPedido(Pedido vo) {

        // Points each log at vo and returns the log panel's list.
        for (Object obj : pnlLogsOBS.getList()) {
            ((LogPedido) obj).setPedido(vo);
        }

        return pnlLogsOBS.getList();
    }

    private boolean isValidPessoaTitulo(Pedido vo) {
        // True when every title of every payment row has the same pessoa as the client.
        for (InfPagamentoPedido inf : vo.getInfPagamentoPedido()) {
            for (Titulo t : inf.getTitulos()) {
                if (!t.getPessoa().equals(vo.getUnidadeFatCliente().getCliente().getPessoa())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Validates currentObject, so the screen must already have been copied into it. The checks run
     * in order and stop at the first failure, showing a message and, for most, moving focus to the
     * field.
     */
    private boolean isValidBeforeSave(boolean validarPessoaTitulo) {
        boolean retValue = true;

        Pedido vo = (Pedido) currentObject;

        if (vo == null) {
            return false;
        }

        // Departure, expected billing and issue dates are required, in that order.
        retValue = TextValidation.validateRequired(vo.getDataPrevisaoSaida());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Saida é Obrigatório!");
            getTxtDataSaida().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataPrevisaoFat());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Previsão de Faturamento é Obrigatório!");
            txtDataPrevisaoFaturamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }

        // A client is required before any check that reads its address.
        if (vo.getUnidadeFatCliente() == null) {
            ContatoDialogsHelper.showError("Campo Cliente é Obrigatório!");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Representante é Obrigatório!");
            pnlRepresentante.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTransportador());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Transportador é Obrigatório!");
            pnlTransportador.requestFocus();
            return false;
        }

        // The carrier's praça list must contain the client's UF.
        if (vo.getTransportador() != null && !vo.getTransportador().getPraca().contains(vo.getUnidadeFatCliente().getEndereco().getCidade().getUf())) {
            DialogsHelper.showError("O transportador informado não atende a UF do cliente.");
            pnlTransportador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Tipo de Frete é Obrigatório!");
            getCmbTipoFrete().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoPedido());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Situação do Pedido é Obrigatório!");
            getCmbSituacaoPedido().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Representante é Obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMeioPagamento());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Meio de pagamento é Obrigatório!");
            cmbMeioPagamento.requestFocus();
            return false;

        }

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Condições de Pagamento é Obrigatório!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        // Mutant conditions need instalments; the text is read from the field, not from the order.
        if ((vo.getCondicoesPagamento().getCondMutante() != null) && (vo.getCondicoesPagamento().getCondMutante().shortValue() == (short) 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Informe o número de parcelas!");
                txtParcelas.requestFocus();
                return false;
            }
        }

        // UF and place of shipment must be given together.
        if ((vo.getUfEmbarque() != null) && ((vo.getLocalEmbarque() == null) || (vo.getLocalEmbarque().trim().length() <= 0))) {
            ContatoDialogsHelper.showError("Informe o Local de Embarque de Exportação, caso a UF Embarque esteja preenchida!");
            cmbUFEmbarque.requestFocus();
            return false;
        }

        if ((vo.getUfEmbarque() == null) && ((vo.getLocalEmbarque() != null) && (vo.getLocalEmbarque().trim().length() > 0))) {
            ContatoDialogsHelper.showError("Informe a UF de Embarque de Exportação, caso o Local de  Embarque esteja preenchido!");
            cmbUFEmbarque.requestFocus();
            return false;
        }

        // A client in UF EX only gets a reminder, and validation continues.
        if ((vo.getUnidadeFatCliente().getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX")) && ((vo.getUfEmbarque() == null) || (vo.getLocalEmbarque() == null) || (vo.getLocalEmbarque().trim().length() <= 0))) {
            ContatoDialogsHelper.showInfo("Verifique o Local de Embarque e UF de Embarque quando o cliente é do exterior.");
        }

        // The computed discount percentage must not exceed the user's limit; 12.5 against a limit
        // of 10 blocks the save.
        retValue = (vo.getPercDesconto() <= StaticObjects.getUsuario().getPercDescontoPedido());
        if (retValue == false) {
            ContatoDialogsHelper.showError("O percentual de desconto calculado ("
                    + ContatoFormatUtil.formataNumero(vo.getPercDesconto(), 4) + "%) é maior que o percentual máximo concedido ao usuário ("
                    + ContatoFormatUtil.formataNumero(StaticObjects.getUsuario().getPercDescontoPedido(), 4) + "%). ");
            return false;
        }

        // At least one item is required.
        retValue = ((vo.getItemPedido() != null) && (vo.getItemPedido().size() > 0));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Item é Obrigatório!");
            return false;
        }

        // The financial discount must be present and below 100.
        retValue = ((vo.getPercDescFinanceiro() != null) && (vo.getPercDescFinanceiro() < 100.0));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Percentual de Desconto financeiro inválido!");
            txtPercDescFinanceiroInf.requestFocus();
            return false;
        }

        // A condition with a positive minimum sale value requires the order total to reach it.
        if ( (vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getValorMinimoVenda() != null) ) {
            if (vo.getCondicoesPagamento().getValorMinimoVenda() > 0) {
                if (vo.getCondicoesPagamento().getValorMinimoVenda() > vo.getValorTotal()) {
                    DialogsHelper.showError("O valor da venda é menor que o valor minimo para a condição de pagamento selecionada.");
                    return false;
                }
            }
        }

        // The duplicate-number question may be asked again here.
        retValue = verificaPedido();
        if (retValue == false) {
            return false;
        }

        // The delivery address is validated only when the order uses one.
        if ((vo.getInformarLocalEntrega() != null) && (vo.getInformarLocalEntrega().shortValue() == (short) 1)) {
            retValue = pnlEnderecoEntrega.isValidBeforeSave();
            if (retValue == false) {
                return retValue;
            }
        }

        if (!validarItens(vo)) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Moeda do Pedido!");
            cmbMoeda.requestFocus();
            return false;
        }

        // The exchange rate and the order must use the same currency id.
        if ( (vo.getCotacaoMoeda() != null) && (vo.getCotacaoMoeda().getMoeda().getIdentificador().equals(vo.getMoeda().getIdentificador()) == false) ) {
            DialogsHelper.showError("A moeda da cotação informada deve ser a mesma da moeda do pedido!");
            cmbMoeda.requestFocus();
            return false;
        }


        // The title-person check is skipped when titles are about to be regenerated.
        if (validarPessoaTitulo && !isValidPessoaTitulo(vo)) {
            DialogsHelper.showError("Existem títulos que a pessoa do titulo está diferente do cliente! Favor prever os títulos novamente!");
            tblTitulosGerados.requestFocus();
            return false;
        }


        try {
            // The log panel checks whether the situation requires a log; its ExceptionService
            // message blocks the save.
            SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(vo, vo.getSituacaoPedido());
        } catch (ExceptionService ex) {
            DialogsHelper.showInfo(ex.getMessage());
            return false;
        }

        return true;
    }



    private void findPedidoPorRotaCliente() {
        // State-0 search by client route. The orders of the chosen route, skipping nulls, become
        // the navigation list; when there are none the screen is cleared.
        if (getCurrentState() == 0) {
            RotaClientePedido rotaClientePed = ((RotaClientePedido) finder(DAOFactory.getInstance().getDAORotaClientePedido()));
            List<Pedido> listPedidos = new ArrayList<Pedido>();

            if (rotaClientePed != null) {

                for (RotaClientePedidoPedido rota : rotaClientePed.getRotaClientePedidoPedido()) {
                    if ((rota != null) && (rota.getPedido() != null)) {
                        listPedidos.add(rota.getPedido());
                    }
                }

                if (!listPedidos.isEmpty()) {
                    setList(listPedidos);
                    first();
                    currentObjectToScreen();
                } else {
                    setList(new ArrayList<Pedido>());
                    currentObjectToScreen();
                    clearScreen();
                    DialogsHelper.showError("A Rota Cliente Pedido não possui nenhum Pedido!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }

        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    private List findPedidosNaoFaturados(UnidadeFatCliente unidadeFatCliente) {
        // Lists the client's unbilled orders through the service; on error it shows the message
        // and returns null.
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unidadeFatCliente", unidadeFatCliente);
            List aux = (List) ServiceFactory.getServicePedido().execute(r, "findPedidosNaoFaturadosCliente");
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao consultar Pedidos não Faturados.\n" + ex.getMessage());
        }
        return null;
    }


    public void habilitarCondicoesPagamento() {
        // Enables the instalments and the condition combo and reapplies the condition logic.
        txtParcelas.setEnabled(true);
        cmbCondicoesPagamento.setEnabled(true);
        cmbCondicoesPagamentoItemStateChanged();
    }

    public void habilitarDataPrevSaidaFat() {
        // Enables both date fields.
        txtDataPrevisaoFaturamento.setEnabled(true);
        txtDataSaida.setEnabled(true);
    }

    private void carregarCentroEstoqueReserva() {
        // When checked, loads the reserve stock centre from the options, or unticks the box with
        // an error when none is configured. Unticking changes nothing else.
        if (chcReservarEstoque.isSelected()) {
            if (StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva() != null) {
                pnlCentroEstoqueReserva.setCurrentObject(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
                pnlCentroEstoqueReserva.currentObjectToScreen();
            } else {
                DialogsHelper.showError("Primeiro cadastre o Centro de Estoque Reserva no cadastro das Opções de Faturamento!");
                chcReservarEstoque.setSelected(false);
            }
        }
    }

    private void recalcularComissaoRepresentante() {
        // Lets the user pick orders. A background task then re-evaluates each item's commission
        // percentage and formula, saves all orders through salvarRecalcPedidosComissao and, on
        // success, makes them the navigation list. A failure on one item is shown and the loop
        // continues.
        List<Pedido> listPedidos = (List<Pedido>) finderLista(CoreDAOFactory.getInstance().getDAOPedido());
        if ((listPedidos != null) && (!listPedidos.isEmpty())) {
            ExecuteWithWait e = new ExecuteWithWait() {

                @Override
                public void execute() {
                    for (Pedido vo : listPedidos) {
                        for (ItemPedido itemPedido : (List<ItemPedido>) vo.getItemPedido()) {
                            try {
                                ComissaoItemPedido ret = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(
                                        vo.getCondicoesPagamento(),
                                        vo.getCondPagMut(),
                                        vo.getMoeda(),
                                        vo.getDataEmissao(),
                                        vo.getTipoFrete(),
                                        vo.getUnidadeFatCliente(),
                                        vo.getRepresentante(),
                                        itemPedido.getProduto(),
                                        itemPedido.getValorUnitario(),
                                        itemPedido.getValorMinimo(),
                                        itemPedido.getValorMaximo(),
                                        itemPedido.getPercComissao(),
                                        itemPedido.getPercDesconto(),
                                        vo.getNaturezaOperacao()
                                );
                                itemPedido.setPercComissao(ret.getPercComissao());
                                itemPedido.setFormTabDinCalcComissao(ret.getAvaliadorExpFormulasCalComissao());
                            } catch (ExceptionService ex) {
                                logger.error(ex.getCause(), ex);
                                DialogsHelper.showError("Erro ao recalcular Comissão do Representante.\n" + ex.getMessage());
                            }
                        }
                    }

                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("pedidos", listPedidos);
                    cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                    try {
                        Boolean flag = (Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(cq, "salvarRecalcPedidosComissao");
                        if (flag) {
                            DialogsHelper.showInfo("Pedidos atualizados com sucesso.");
                            PedidoFrame.this.setList(listPedidos);
                            PedidoFrame.this.first();
                            PedidoFrame.this.currentObjectToScreen();
                        } else {
                            DialogsHelper.showError("Erro ao atualizar e salvar os pedidos.");
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao salvar os pedidos." + ex.getMessage());
                    }

                }
            };
            ThreadExecuteWithWait.execute(e, "Recalculando Comissão Representante...!");
        }
    }

    private void setMeioPagamento(final CondicoesPagamento cp) {
        // Selects the condition's meio de pagamento when it has one; otherwise the current
        // selection stays.
        if ((cp != null) && (cp.getMeioPagamento() != null)) {
            cmbMeioPagamento.setSelectedItem(cp.getMeioPagamento());
        }
    }

    private void initTableInfPagamentoNfPropria() {
        // Installs the payment model, whose setValueAt fires a full data change after each edit.
        // Row selection loads the selected row's titles into tblTitulosGerados and clears it when
        // nothing is selected. Column 6 becomes a Pesquisar button whose clicks go to the model,
        // which must implement ContatoButtonColumnListener.
        tblInfPagamento.setModel(new InfPagamentoPedidoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
            }
        });
        tblInfPagamento.setColumnModel(new InfPagamentoPedidoColumnModel());
        tblInfPagamento.setReadWrite();

        tblInfPagamento.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        int index = tblInfPagamento.getSelectedRow();
                        if (index > -1) {
                            InfPagamentoPedido inf = (InfPagamentoPedido) tblInfPagamento.getSelectedObject();
                            List dados = inf.getTitulos();
                            tblTitulosGerados.addRows(dados, false);
                        } else {
                            tblTitulosGerados.clear();
                        }
                    }
                });
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfPagamento, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfPagamento.getModel());
    }

    private void adicionarPagamento() {
        // Adds an empty payment row.
        InfPagamentoPedido inf = new InfPagamentoPedido();
        tblInfPagamento.addRow(inf);
    }

    private void excluirPagamento() {
        // Deletes the selected payment rows.
        tblInfPagamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void criarMeioPagamentoPadrao() {
        // Adds one default payment row when the table is empty. The row uses the condition's meio
        // de pagamento when it has one, also selecting it in the combo, and otherwise the
        // financial option's. Its tipoPagamentoNFe is copied from that meio.
        if ((tblInfPagamento.getObjects() != null) && (tblInfPagamento.getObjects().size() > 0)) {
            return;
        }
        MeioPagamento meioPagamento = null;

        CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();

        if ((c != null) && (c.getMeioPagamento() != null)) {
            meioPagamento = c.getMeioPagamento();
            cmbMeioPagamento.setSelectedItem(c.getMeioPagamento());
        } else {
            meioPagamento = StaticObjects.getOpcaoFinanceira().getMeioPagamento();
        }

        if (meioPagamento != null) {
            InfPagamentoPedido i = new InfPagamentoPedido();
            i.setMeioPagamento(meioPagamento);
            i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());

            List inf = new ArrayList<InfPagamentoPedido>();
            inf.add(i);

            tblInfPagamento.addRows(inf, false);
        }
    }

    private void aplicarDesconto() {
        // Same guards as atualizarComissao. The order from the discount editor is saved through
        // confirmAction, so the full salvarPedido service runs inside the background task.
        if (getCurrentState() != 1) {
            Pedido p = (Pedido) currentObject;

            if ((p != null) && (p.getSituacaoPedido().getCancelarTitulos() != null) && (p.getSituacaoPedido().getCancelarTitulos().equals((short) 1))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido cancelado!");
                return;
            }

            if ((p != null) && (p.getExpedicao() != null) && (!p.getExpedicao().isEmpty())) {
                Expedicao expedicao = (Expedicao) p.getExpedicao().get(0);
                if (expedicao.getNotaFiscalPropria() != null) {
                    DialogsHelper.showError("Não é permitido a edição de um pedido que já foi faturado!");
                    return;
                }
            }

            if ((p != null) && (p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals((short) 1))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido com a situação do pedido: "
                        + p.getSituacaoPedido().getDescricao() + " !");
                return;
            }

            p = AtualizarVrUnitarioDescontoPanel.showPedido(p, txtPercDescontoSuframa.getDouble());
            if (p != null) {
                final Pedido pedidoNew = p;

                ExecuteWithWait ew = new ExecuteWithWait() {

                    @Override
                    public void execute() {
                        try {
                            PedidoFrame.this.currentObject = pedidoNew;
                            PedidoFrame.this.confirmAction();
                            PedidoFrame.this.callCurrentObjectToScreen();
                            DialogsHelper.showInfo("Dados atualizados com sucesso.");
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage());
                            DialogsHelper.showError("Erro ao atualizar dados do Pedido! \n" + ex.getMessage());
                        }
                    }
                };
                ThreadExecuteWithWait.execute(ew, "Atualizando o Pedido...");
            }
        } else {
            DialogsHelper.showError("O estado atual da tela nao permite esse tipo de operação");
        }
    }

}
