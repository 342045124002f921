package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import javax.swing.event.CaretListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;

import org.apache.log4j.Logger;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();
    private static final Logger logger = Logger.getLogger(PedidoFrame.class);
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbTipoFrete;
    private EnderecoFrame pnlEnderecoEntrega;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlTransportadorRedespacho;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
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
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoDateTextField txtDataEmissao;
    private ContatoIntegerTextField txtNriItens;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtTotalPedido;
    private ContatoDoubleTextField txtTotalPedidoComImpostos;
    private ContatoDoubleTextField txtTotalPedidoSemDesconto;
    private ContatoDoubleTextField txtValorFaturado;
    private ContatoDoubleTextField txtValorNaoFaturado;
    private ContatoDoubleTextField txtValorTotalCusto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;
    private ContatoDoubleTextField txtVolumeTotal;
    private ContatoDoubleTextField txtVrBonusRep;
    
    /**
     * The percentage and value fields are mutually exclusive: the selected radio decides which one
     * can be edited. The same rule applies to freight, insurance and accessory expenses below.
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
     * Unchecking the delivery-address box discards the address and clears the panel. The
     * observations are refreshed in both cases.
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
        // Only a change in the billing-unit search panel reloads client data; changes from the
        // other search panels are ignored here.
        if ((source).equals(pnlUnidadeFatCliente)) {
            showDadosCliente();
        }
    }

    private void showDadosCliente() {
        // Nothing is loaded while actions are not allowed.
        if (isAllowAction()) {
            // The unit is kept only if the order check, the presence of a unit and validarIMA all
            // pass. Otherwise the selection is cleared in the else branch below.
            if ((verificaPedido()) && (getUnidadeFatCliente() != null) && validarIMA(getUnidadeFatCliente())) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("unidadeFatCliente", getUnidadeFatCliente());
                r.setAttribute("grupoPessoas", getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
                r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
                r.setAttribute("valorAdicional", 0.0);
                r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                try {
                    // Credit is checked for the whole person group only when the analysis type is
                    // not 0 and the client belongs to a group. Otherwise, including type 0, the
                    // single client is checked.
                    if (!StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0) && getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas() != null) {
                        CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
                    } else {
                        CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    // A cause whose class is named ExceptionClienteInabilitadoAviso is only a
                    // warning: its message is shown and loading continues. Any other failure
                    // clears the chosen unit and stops, so the order cannot continue with a client
                    // that failed credit analysis.
                    if (!(ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso"))) {
                        DialogsHelper.showError(ex.getMessage());
                        pnlUnidadeFatCliente.setCurrentObject(null);
                        pnlUnidadeFatCliente.clearScreen();
                        return;
                    }
                    DialogsHelper.showError(ex.getMessage());
                }

                verificaModeloFiscalItens();
                // Representative, carriers, observation, payment terms and freight type are
                // replaced by the client's billing defaults. Anything typed earlier in these
                // fields is overwritten.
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
                // The delivery address is filled only when the unit is marked to be used as the
                // delivery address.
                chcInfEnderecoEntrega.setSelectedFlag(getUnidadeFatCliente().getUsarComoEnderecoEnt());
                if (chcInfEnderecoEntrega.isSelected()) {
                    pnlEnderecoEntrega.setCurrentObject(getEndereco(getUnidadeFatCliente().getEnderecoEntrega()));
                    pnlEnderecoEntrega.currentObjectToScreen();
                    // The notice appears only when the option is 1 and an address was actually
                    // loaded.
                    if ((StaticObjects.getOpcoesFaturamento().getExibirMensagemEnderecoEntrega() != null) && (StaticObjects.getOpcoesFaturamento().getExibirMensagemEnderecoEntrega().equals((short) 1)) && (pnlEnderecoEntrega.getCurrentObject() != null)) {
                        DialogsHelper.showInfo("Cliente possui Endereço de Entrega!");
                    }
                }
                // A non-blank financial observation on the client is always shown to the user.
                if ((cliente.getFinanceiro().getObservacao() != null) && (cliente.getFinanceiro().getObservacao().trim().length() > 0)) {
                    DialogsHelper.showInfo(cliente.getFinanceiro().getObservacao());
                }

                // TipoConsumidor 1 selects final consumer. Null or any other value selects "não".
                if (cliente.getFaturamento().getTipoConsumidor() != null && cliente.getFaturamento().getTipoConsumidor() == 1) {
                    rdbSimConsumidorFinal.setSelected(true);
                } else {
                    rdbNaoConsumidorFinal.setSelected(true);
                }
                 // Unbilled orders are looked up only when the findPedidoNaoFatClie option is 1.
                 if (StaticObjects.getOpcoesFaturamento() != null &&
                         StaticObjects.getOpcoesFaturamento().getFindPedidoNaoFatClie() != null
                         && StaticObjects.getOpcoesFaturamento().getFindPedidoNaoFatClie().equals((short)1)) {
                     List pedidosNaoFaturados = findPedidosNaoFaturados(getUnidadeFatCliente());
                     if (pedidosNaoFaturados != null && !pedidosNaoFaturados.isEmpty()) {
                         int op = DialogsHelper.showQuestion("Deseja visualizar Pedidos não Faturados?");
                         // Answer 0 (the first option) lists the unbilled orders. Any other answer
                         // skips the list.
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
        return (Representante) pnlRepresentante.getCurrentObject();
    }

    /**
     * Builds a new Endereco from the unit's delivery address, so later edits on the order's
     * delivery panel go to the new object. Only street, number, complement, district, CEP and city
     * are copied. Returns null when the unit has no delivery address.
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

    public void ratearValoresAcessorios(List its) {
        try {
            // Each flag is 1 when the "valor" radio is selected and 0 when percentage is selected.
            // Both the value and the percentage fields are always passed, together with the flag.
            CoreUtilityFactory.getUtilityPedido().ratearValoresAcessorios(its, txtVlrDescontoInf.getDouble(), txtPercDescontoInf.getDouble(), rdbDescontoValor.isSelected() ? (short) 1 : 0, txtVlrDespAcessoriaInf.getDouble(), txtPercDespAcessoriaInf.getDouble(), rdbDespAcessValor.isSelected() ? (short) 1 : 0, txtVlrFreteInf.getDouble(), txtPercFreteInf.getDouble(), rdbFreteValor.isSelected() ? (short) 1 : 0, txtVlrSeguroInf.getDouble(), txtPercSeguroInf.getDouble(), rdbSeguroValor.isSelected() ? (short) 1 : 0, StaticObjects.getOpcoesFaturamento());
            // The order matters: charges are spread over the items first, then item values, then
            // taxes, then the grid, then the totals. Each step reads what the one before it wrote
            // into the items.
            CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(its, (Representante) pnlRepresentante.getCurrentObject(), (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(), StaticObjects.getLogedEmpresa(), txtDataEmissao.getDate(), (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(), StaticObjects.getOpcoesFaturamento());
            calcularImpostos(its);
            pnlItensPedidos.currentObjectToScreen();
            calcularTotalizadores(its);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores do Pedido.");
        }
    }

    private void calcularImpostos(List itensPed) {
        // Taxes are estimated only when a unit is chosen and the calcularImpPrevPedido option is
        // 1. Failures are reported but not rethrown, so the totals are still computed.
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
                // An IPI failure shows a generic message. The other tax failures show the
                // exception's own text.
                DialogsHelper.showError("Erro ao calcular os impostos.");
            } catch (ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Sums every item into the order totals and writes them to the screen. The per-charge
     * totalizers, Suframa discount and commission are recalculated afterwards from these sums.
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
            if (it.getValorDescFinanceiro() != null) {
                // The financial discount is stored per unit, so it is multiplied by quantity. It
                // is added back to valorTotal to show the total without discount.
                valorDescFinanc += it.getValorDescFinanceiro() * it.getQuantidadeTotal();
            }
            if (it.getBonusRepItem() != null) {
                // CredDeb 0 counts the bonus as a credit. Any other value subtracts it.
                if (it.getBonusRepItem().getCredDeb().shortValue() == (short) 0) {
                    valorBonusRepTotal += it.getBonusRepItem().getValorLiquido();
                } else {
                    valorBonusRepTotal -= it.getBonusRepItem().getValorLiquido();
                }
            }
            // The "Inf" sums include only items with no per-item flag or flag 0. The matching
            // gross sums give the base for the order-level percentage.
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
            if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == (short) 0) {
                // Weight counts only items with tipoCondicao 0 and applies the conversion factor.
                // For example, 2.5 × (10 × 12) = 300.
                pesoTotal += it.getProduto().getPesoUnitario() * (it.getQuantidadeTotal() * it.getFatorConversao());
            }
            if (it.getTipoCondicao() != null && it.getTipoCondicao().shortValue() == (short) 0 && it.getProduto().getVolume() != null) {
                // Volume also needs tipoCondicao 0 and a product volume, but it does not apply the
                // conversion factor.
                volumeTotal += it.getProduto().getVolume() * it.getQuantidadeTotal();
            }
            if (it.getValorFaturado() != null) {
                valorFaturado += it.getValorFaturado();
            }
            if (it.getValorNaoFaturado() != null) {
                valorNaoFaturado += it.getValorNaoFaturado();
            }
            if (it.getValorBancoCredito() != null) {
                valorBancoCredito += it.getValorBancoCredito();
            }
            nrItens = nrItens + 1;
            vlrTotalCusto += (it.getQuantidadeTotal() * it.getValorCusto());
            qtdeTotal += it.getQuantidadeTotal();
        }
        txtQuantidadeTotal.setDouble(qtdeTotal);
        txtValorTotalCusto.setDouble(vlrTotalCusto);
        txtNriItens.setInteger(nrItens);
        txtTotalItens.setDouble(valorTotalBruto);
        txtTotalPedido.setDouble(valorTotal);
        txtTotalPedidoSemDesconto.setDouble(valorTotal + valorDescFinanc);
        txtTotalPedidoComImpostos.setDouble(valorTotalComImpostos);

        txtPesoTotal.setDouble(pesoTotal);
        txtVolumeTotal.setDouble(volumeTotal);

        txtVrBonusRep.setDouble(valorBonusRepTotal);
        // The divisor falls back to 1 when the total is zero or negative, to avoid dividing by
        // zero. For example, a bonus of 50 on a total of 1000 gives 5.0. An empty item list shows
        // 0.
        txtPercBonusRep.setDouble((valorBonusRepTotal / (valorTotal > 0 ? valorTotal : 1)) * 100);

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

}
