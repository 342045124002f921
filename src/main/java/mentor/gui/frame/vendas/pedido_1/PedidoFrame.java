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

/**
 * Screen for creating and editing a Pedido. It listens to its own fields for focus, action, item,
 * caret and entity changes, and it answers the controller's show, new, edit and confirm steps.
 */
public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener  {

    private Timestamp dataAtualizacao;
    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();// Frame exclusivo da Tabela de Itens do Pedido.
    private ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();
    private ObservacaoFaturamentoPedidoFrame pnlObservacao = new ObservacaoFaturamentoPedidoFrame();
    private static final Logger logger = Logger.getLogger(PedidoFrame.class); // pega nome da classe
    private List listaTabela = new ArrayList();
    private Pedido pedidoPai;
    private List<Expedicao> expedicoes;
    private String nrPedido;
    private Moeda moeda;
    private ArquivamentoDoc arquivamentoDoc;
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
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoCheckBox chkBloqueado;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoPedido;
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
    private ContatoTable tblInfPagamento;
    private ContatoTable tblItem;
    private MentorTable tblPedidoFilhos;
    private ContatoTable tblTitulosGerados;
    private ContatoTable tblTransferencias;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoLongTextField txtCodPedido;
    private ContatoTextField txtContratoOrgaoPub;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoDateTextField txtDataSaida;
    private ContatoShortTextField txtDiasMedios;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdLiberacao;
    private ContatoLongTextField txtIdPedidoMobile;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtNotaEmpenhoOrgaoPub;
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoIntegerTextField txtNriItens;
    private ContatoTextField txtNumPedido;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtObservacaoSistema;
    private ContatoTextComponent txtObservacaoUsoInterno;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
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
        // initComponents must run first, because every Swing field used below is created there and
        // is null before it.
        initComponents();
        initTblTitulos();
        initFields();
        // Setting the same 1100x1000 as preferred, current and minimum size keeps the panel from
        // being laid out any smaller.
        Dimension d = new Dimension(1100, 1000);
        setPreferredSize(d);
        setSize(d);
        setMinimumSize(d);

        initTblItens();

        initTblTransferencias();
        initTblExpedicao();
        initTblDivisoes();
        initTableInfPagamentoNfPropria();

        // The billed, unbilled and total cost fields and their labels start hidden. The average
        // days and liberação id are shown but read-only.
        lblValorNaoFaturado.setVisible(false);
        lblVlrFaturado.setVisible(false);
        txtValorFaturado.setVisible(false);
        txtValorNaoFaturado.setVisible(false);
        txtValorTotalCusto.setVisible(false);
        lblTotalCusto.setVisible(false);
        txtDiasMedios.setReadOnly();
        txtIdLiberacao.setReadOnly();
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    @Override
    public void print() {

        // The reports dialog opens with no parent component.
        RelatoriosPedidoDialogFrame.showDialog(null);
    }

    /**
     * This returns the raw parcel text, which may be empty when the condition is not mutante or
     * was cleared.
     */
    String getParcelas() {
        return txtParcelas.getText();
    }

    private void btnGerarTitulosActionPerformed() {
        // The screen is copied into currentObject first, so that validation and title generation
        // both see what is on screen rather than the last loaded values.
        screenToCurrentObject();

        if (this.isValidBeforeSave(false)) {

            if (this.tblTitulosGerados.getObjects() != null) {
                // One anticipated title (antecipado == 1) blocks regeneration of all titles. A
                // null antecipado counts as not anticipated, and a null table list skips the
                // check.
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

                Pedido p = (Pedido) currentObject;

                // Titles are generated on the pedido itself. The payment table is then refilled
                // from that same object's getInfPagamentoPedido and the first row is selected.
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(p, StaticObjects.getOpcaoFinanceira());

                tblInfPagamento.addRows(((Pedido) currentObject).getInfPagamentoPedido(), false);
                tblInfPagamento.setSelectRows(0, 0);

            } catch (ExceptionGeracaoTitulos ex) {
                // Only ExceptionGeracaoTitulos is caught here. It is logged with its stack trace
                // and its message is shown, and the payment table is left unchanged.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        // The default payment method is created only after the condition has been fully applied,
        // since that step may change the parcel field and prices.
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        criarMeioPagamentoPadrao();
    }

    /**
     * Order matters: the parcel field is enabled, locked, filled or cleared first, because the
     * recalculation below reads txtParcelas. The meio de pagamento is set last. A null condition
     * takes the non-mutante branch.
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
        // No recalculation happens while the current state is 0. Otherwise loading a pedido into
        // the screen would reprice its items.
        if (getCurrentState() != 0) {
            try {
                CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
                if (cond == null) {
                    return;
                }
                if (currentObject != null) {
                    Pedido p = (Pedido) currentObject;
                    // If the combo still holds the condition stored on the pedido, nothing is
                    // recalculated, so prices already saved for that condition stay as they are.
                    if (p.getCondicoesPagamento().equals(cmbCondicoesPagamento.getSelectedItem())) {
                        return;
                    }
                }
                // With no items there is nothing to reprice, and the accessory values are not
                // re-apportioned.
                if (pnlItensPedidos.getList() != null && !pnlItensPedidos.getList().isEmpty()) {
                    List<ItemPedido> itens = new ArrayList<>();
                    for (Object o : pnlItensPedidos.getList()) {
                        // Each ItemPedido is changed in place. If the price lookup throws partway,
                        // items already handled keep their new values, but the panel list is not
                        // reset.
                        ItemPedido i = (ItemPedido) o;
                        // Prices come from the header values currently on screen (condition,
                        // parcels, currency, emission date, freight type, billing unit,
                        // representative, natureza). The last argument is always null here.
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
                        // The commission formula is taken from val.getComissaoItemPedido() even
                        // when the percentages below are not copied, so the result must not be
                        // null.
                        i.setFormTabDinCalcComissao(val.getComissaoItemPedido().getAvaliadorExpFormulasCalComissao());
                        i.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
                        // The unit price and commission percentages are replaced only when the
                        // billing option equals 1. Otherwise just the reference values above
                        // change, and the price the user typed is kept.
                        if (StaticObjects.getOpcoesFaturamento().getAlterarValorUnitarioItemPedidoPorCondPagamento().equals((short) 1)) {
                            i.setValorUnitario(val.getValorSugerido());
                            i.setPercComissao(val.getComissaoItemPedido().getPercComissao());
                            i.setPercComissaoMax(val.getComissaoItemPedido().getPercComissaoMax());
                            i.setPercComissaoMin(val.getComissaoItemPedido().getPercComissaoMin());
                        }
                        itens.add(i);
                    }
                    // The list is set before apportioning so that ratearValoresAcessorios works on
                    // the items with refreshed prices. first() moves the item panel back to the
                    // first entry.
                    pnlItensPedidos.setList(itens);
                    pnlItensPedidos.first();
                    ratearValoresAcessorios(itens);
                }
            } catch (ExceptionService ex) {
                // Only the message is logged, without the stack trace, and the user sees the same
                // text.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * The parcel field and its label first follow b, then the mutanteFixa rules below override the
     * field alone. With mutanteFixa 1 the field is locked and filled from the condition. With
     * mutanteFixa 0 and condMutante 1 it stays editable. In every other case its text is cleared,
     * including when b is true but mutanteFixa is null.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        this.txtParcelas.setEnabled(b);
        this.lblParcelas.setEnabled(b);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa() == 1) {
            this.txtParcelas.setEnabled(false);
            this.txtParcelas.setText(cp.getParcelasMutante());
        } else if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa().equals((short) 0) && cp.getCondMutante().equals((short) 1)) {
            this.txtParcelas.setEnabled(true);
        } else {
            this.txtParcelas.clear();
        }
    }

}
