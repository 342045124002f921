package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import com.touchcomp.basementor.model.vo.Usuario;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import javax.swing.event.CaretListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

/**
 * Sales order panel. It maps the order form to a Pedido and back, and supplies the defaults for a
 * new order.
 */
public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    /**
     * Not shown in any field. It is copied unchanged into the saved Pedido and reset in
     * clearScreen.
     */
    private Timestamp dataAtualizacao;
    private mentor.gui.frame.vendas.pedido_1.ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();
    /**
     * State kept outside the screen components. clearScreen has to null these fields explicitly,
     * or they would carry over to the next order.
     */
    private Pedido pedidoPai;
    private ArquivamentoDoc arquivamentoDoc;
    private UnificacaoPedido unificacaoPedido;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoPedidoAnt;
    private ContatoComboBox cmbUFEmbarque;
    private SearchEntityFrame pnlAgenteLoja;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlCotacao;
    private SearchEntityFrame pnlCotacaoMoeda;
    private EnderecoFrame pnlEnderecoEntrega;
    private SearchEntityFrame pnlIndicante;
    private SearchEntityFrame pnlLiberacaoPedidos;
    private SearchEntityFrame pnlPedidoBonificacao;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlTransportadorRedespacho;
    private SearchEntityFrame pnlUsuario;
    private SearchEntityFrame pnlUsuarioUltMod;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSimConsumidorFinal;
    private ContatoRadioButton rdbTitulosDataEmissao;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblTransferencias;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoLongTextField txtCodPedido;
    private ContatoTextField txtContratoOrgaoPub;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoShortTextField txtDiasMedios;
    private ContatoLongTextField txtIdPedidoMobile;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtNotaEmpenhoOrgaoPub;
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoIntegerTextField txtNriItens;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtObservacaoSistema;
    private ContatoTextComponent txtObservacaoUsoInterno;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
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


    @Override
    public void screenToCurrentObject() {
        // Replaces currentObject with a fresh instance instead of updating the loaded one.
        currentObject = getScreenToCurrentPedido();
    }

    /**
     * Builds a new Pedido from the screen on every call instead of editing currentObject. Child
     * objects (observations, payment info, titles, release) are repointed to this new instance, so
     * the parent must be rebuilt before any child is saved.
     */
    private Pedido getScreenToCurrentPedido() {
        Pedido vo = new Pedido();
        // A positive identificador means an existing record. It keeps the empresa already on
        // currentObject, so currentObject must be a Pedido then. New records take the logged-in
        // empresa.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
            vo.setEmpresa(((Pedido) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setValorTotalBruto(this.txtTotalItens.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(this.txtDataCadastro.getDate());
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
        // Expedicao and items are built from the partly filled vo. Only the fields set above this
        // line are present at that point, so moving these calls changes what they see.
        vo.setExpedicao(this.getExpedicao(vo));
        vo.setTipoFrete((TipoFrete) this.getCmbTipoFrete().getSelectedItem());
        vo.setItemPedido(this.getItensPedido(vo));
        vo.setDataPrevisaoFat(this.txtDataPrevisaoFaturamento.getDate());
        vo.setLiberacaoPedidoPed((LiberacaoPedidoPed) this.pnlLiberacaoPedidos.getCurrentObject());
        // The selected release is relinked to the new vo, and so is each of its items. Otherwise
        // they would keep pointing at the earlier Pedido instance.
        if (vo.getLiberacaoPedidoPed() != null) {
            vo.getLiberacaoPedidoPed().getItens().forEach((i) -> i.setLiberacaoPedidoPed(vo.getLiberacaoPedidoPed()));
            vo.getLiberacaoPedidoPed().setPedido(vo);
        }
        vo.setObservacaoSistema(this.txtObservacaoSistema.getText());
        // Each observation's pedido is reassigned to vo before the list is attached. The same list
        // objects now reference the new parent.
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
        vo.setInfPagamentoPedido(tblInfPagamento.getObjects());
        // Two-level relink. Each payment entry points to vo, and each of its titles points to that
        // entry.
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
        // In these four radio pairs, selecting the percentual option stores 0 and anything else
        // stores 1.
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
        // The delivery address is taken only when the flag is 1. The address panel is first
        // flushed to its own object, so unsaved edits are included. Otherwise the address is set
        // to null, which drops any address stored earlier.
        if (vo.getInformarLocalEntrega().shortValue() == 1) {
            pnlEnderecoEntrega.screenToCurrentObject();
            vo.setEnderecoEntrega((Endereco) pnlEnderecoEntrega.getCurrentObject());
        } else {
            vo.setEnderecoEntrega(null);
        }
        vo.setNrSequencialPedido(txtNrSequencial.getInteger());
        vo.setTransferencias(this.tblTransferencias.getObjects());
        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        vo.setPercFreteInf(txtPercFreteInf.getDouble());
        vo.setPercDescontoInf(this.txtPercDescontoInf.getDouble());
        vo.setPercSeguroInf(this.txtPercSeguroInf.getDouble());
        vo.setPercDespAcessoriaInf(txtPercDespAcessoriaInf.getDouble());
        vo.setValorFreteInf(txtVlrFreteInf.getDouble());
        vo.setValorSeguroInf(txtVlrSeguroInf.getDouble());
        vo.setValorDescontoInf(txtVlrDescontoInf.getDouble());
        vo.setValorDespAcessoria(txtVlrDespAcessoriaInf.getDouble());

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
        vo.setPedidoPai(this.pedidoPai);
        // The emission-date option stores 0 and the other option stores 1. newAction selects the
        // emission-date radio when the option value is 1. The option value 1 therefore saves as 0.
        if (rdbTitulosDataEmissao.isSelected()) {
            vo.setTipoDataTitulo((short) 0);
        } else {
            vo.setTipoDataTitulo((short) 1);
        }
        vo.setUfEmbarque((UnidadeFederativa) cmbUFEmbarque.getSelectedItem());
        vo.setLocalEmbarque(txtLocalEmbarque.getText());
        // Mobile fields are filled only for a positive id. The Long goes through its decimal
        // string, so 12345 becomes BigInteger 12345. The user is recorded only in this case.
        if (this.txtIdPedidoMobile.getLong() != null && this.txtIdPedidoMobile.getLong() > 0) {
            vo.setIdPedidoMobile(new BigInteger(this.txtIdPedidoMobile.getLong().toString()));
            vo.setUsuario((Usuario) this.pnlUsuario.getCurrentObject());
        }
        vo.setVolumeTotal(this.txtVolumeTotal.getDouble());
        // This pair uses the opposite convention to the radios above: "yes" stores 1 and "no"
        // stores 0.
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
        vo.setArquivoDoc(arquivamentoDoc);
        vo.setDiasMediosCondPag(this.txtDiasMedios.getShort());
        vo.setObservacaoUsoInterno(this.txtObservacaoUsoInterno.getText());
        vo.setSituacaoPedAnt((SituacaoPedidos) this.cmbSituacaoPedidoAnt.getSelectedItem());
        vo.setQtdeTotalItens(this.txtQuantidadeTotal.getDouble());
        vo.setNrTotalItens(this.txtNriItens.getInteger());
        vo.setVlrTotalCusto(this.txtValorTotalCusto.getDouble());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // Logs are built after every screen field is on vo. The suggested values are recalculated
        // after that, on the complete vo.
        vo.setLogsPedido(this.getLogsPedido(vo));
        this.recalcularValoresSugeridos(vo);
        // These fields are set after the recalculation, so it does not see them.
        vo.setUnificacaoPedido(this.unificacaoPedido);
        vo.setUsuarioUltMod((Usuario) pnlUsuarioUltMod.getCurrentObject());
        vo.setNotaEmpenho(this.txtNotaEmpenhoOrgaoPub.getText());
        vo.setNrContrato(this.txtContratoOrgaoPub.getText());
        return vo;
    }

    /**
     * Item and observation lists are replaced with new empty lists, not just cleared. The next
     * order then shares no list with the previous one.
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
        // A cleared screen shows the current date as the registration date.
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
        return DAOFactory.getInstance().getPedidoDAO();
    }

    @Override
    public void initializeObject(Object o) {
        Pedido vo = (Pedido) o;

    }

    /**
     * Fills a new order with defaults taken from the billing and financial options.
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
        this.enableDisableCondMutante(false, null);
        // The item panel is disabled and emptied before its movement date and enablement are set
        // again.
        ManageComponents.manageComponentsState(this.getPnlItensPedidos(), 0, false);
        ContatoClearUtil.clearContainerContatoComponents(this.getPnlItensPedidos());
        this.getPnlItensPedidos().setDataMovimentacao(new Date());
        this.enableItensPedido();
        // Value mode is the default for all four amounts, so an untouched new order saves tipo 1
        // for each.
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
        // A new order starts at sequence 1.
        txtNrSequencial.setInteger(1);
        // The reserve checkbox is visible only when the option equals 1. A null option hides it.
        chcReservarEstoque.setVisible(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() != null && StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() == (short) 1);
        this.pnlCentroEstoqueReserva.setCurrentObject(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
        this.pnlCentroEstoqueReserva.currentObjectToScreen();
        this.chcReservarEstoque.setSelectedFlag(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed());
        // With no mobile id, saving skips the mobile id and user fields.
        txtIdPedidoMobile.setLong(null);
        habilitaDesabilitaDadosPedidoParcial(true);
        this.cmbMoeda.setSelectedItem(StaticObjects.getOpcoesFaturamento().getMoeda());
        // The option must not be null, since equals is called on it directly.
        if (StaticObjects.getOpcoesFaturamento().getTipoDataTituloPedido().equals((short) 1)) {
            this.rdbTitulosDataEmissao.setSelected(true);
        } else {
            this.rdbTitulosDataPrevSaida.setSelected(true);
        }
        // The logged-in user is shown as the order user. It is saved only when a mobile id is
        // present.
        this.pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }
}
