package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_faturamento")
public class OpcoesFaturamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_faturamento")
    private Long identificador;

    private Integer alterarNrSeqItemPedidoNaEdicaoDivisao;

    private Short alterarValorUnitarioItemPedidoPorCondPagamento;

    private Integer arredondarVlrItem;

    private Short atualizarPedidoManSitPed;

    private Short bloquearAlteracaoTitulosFaturamento;

    private Integer bloquearExpedicaoSemLoteFabricacao;

    private Short bloquearVrUnitarioItemPedido;

    @ManyToOne
    @JoinColumn(name = "id_bus_intelligence_etq_exp")
    private BusinessIntelligence busIntelligenceEtqExp;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence_romaneio")
    private BusinessIntelligence businessIntelligenceRomaneio;

    private Integer calcularFreteFatPed;

    private Short calcularImpPrevPedido;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_fat")
    private CentroEstoque centroEstoqueFat;

    @Transient
    private Object centroEstoqueReserva;

    @Transient
    private Object classificacaoVendasPadrao;

    @Transient
    private Object confValidacaoPedidos;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    @ManyToOne
    @JoinColumn(name = "id_cor")
    private Cor cor;

    @Transient
    private Object destacarDesconto;

    @Transient
    private Object destacarDespAcessoria;

    @Transient
    private Object destacarFrete;

    @Transient
    private Object destacarSeguro;

    @ManyToOne
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    private Short exibirQtdeEstoque;

    private Integer faturamentoPeps;

    private Integer formatoImpressaoRomaneio;

    private Short limparDataEntradaSaidaFaturamento;

    @ManyToOne
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    private Short mostrarUltPrecosVenda;

    @Transient
    private Object natPrefFaturamento;

    private Integer opcaoRemoverCaixaExp;

    @Transient
    private Object opcaoVolume;

    @ManyToMany
    @JoinTable(name = "opcoes_faturamento_opcoes_pedido_otimizado_grupo_desconto", joinColumns = @JoinColumn(name = "id_opcoes_faturamento"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_pedido_otimizado_grupo_desconto"))
    private List<OpcoesPedidoOtimizadoGrupoDesconto> opcoesPedidoOtimizadoGrupoDesconto;

    @ManyToMany
    @JoinTable(name = "opcoes_faturamento_opcoes_pedido_otimizado_grupo_desconto_master", joinColumns = @JoinColumn(name = "id_opcoes_faturamento"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_pedido_otimizado_grupo_desconto_master"))
    private List<OpcoesPedidoOtimizadoGrupoDescontoMaster> opcoesPedidoOtimizadoGrupoDescontoMaster;

    private Integer ordenarOrdemAlfabetica;

    private Short permitirAlterarRepPed;

    private Integer permitirAlterarSitPedExp;

    private Short permitirMultiplasComissoes;

    private Integer permitirSalvarSemModFiscal;

    private Integer recalcularTitPedFat;

    private Integer setarDataAtualPedFat;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos")
    private SituacaoPedidos situacaoPedidos;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_bloqueio")
    private SituacaoPedidos situacaoPedidosBloqueio;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_fat")
    private SituacaoPedidos situacaoPedidosFat;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_liberacao")
    private SituacaoPedidos situacaoPedidosLiberacao;

    private Short situacaoPedidosSai;

    private Short situacaoPedidosUnif;

    private Short tipoAmbiente;

    private Short tipoCalculoST;

    private Short tipoCodigoBarras;

    private Short tipoDataTituloPedido;

    private Integer tipoEmbalagemVolNFe;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Short tipoImpressao;

    private Integer tipoPesoExpedicaoVolNFe;

    private Integer tipoQtdVolExpedicaoVolNFe;

    private Short tipoTabelaPreco;

    private Integer trabReservaEstPed;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    private Short usarCategoriaST;

    private Short usarCodigoAuxProduto;

    private Short usarGradeUnica;

    private Short usarIdProduto;

    private Integer utilizaGradePrincipal;

    private Integer utilizarLocalizacaoProdutoCentroEstoque;

    private Short validarDescontoPedidoOtimizado;

    private Integer verificarIMA;

    @ManyToOne
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAlterarNrSeqItemPedidoNaEdicaoDivisao() {
        return alterarNrSeqItemPedidoNaEdicaoDivisao;
    }

    public void setAlterarNrSeqItemPedidoNaEdicaoDivisao(Integer alterarNrSeqItemPedidoNaEdicaoDivisao) {
        this.alterarNrSeqItemPedidoNaEdicaoDivisao = alterarNrSeqItemPedidoNaEdicaoDivisao;
    }

    public Short getAlterarValorUnitarioItemPedidoPorCondPagamento() {
        return alterarValorUnitarioItemPedidoPorCondPagamento;
    }

    public void setAlterarValorUnitarioItemPedidoPorCondPagamento(Short alterarValorUnitarioItemPedidoPorCondPagamento) {
        this.alterarValorUnitarioItemPedidoPorCondPagamento = alterarValorUnitarioItemPedidoPorCondPagamento;
    }

    public Integer getArredondarVlrItem() {
        return arredondarVlrItem;
    }

    public void setArredondarVlrItem(Integer arredondarVlrItem) {
        this.arredondarVlrItem = arredondarVlrItem;
    }

    public Short getAtualizarPedidoManSitPed() {
        return atualizarPedidoManSitPed;
    }

    public void setAtualizarPedidoManSitPed(Short atualizarPedidoManSitPed) {
        this.atualizarPedidoManSitPed = atualizarPedidoManSitPed;
    }

    public Short getBloquearAlteracaoTitulosFaturamento() {
        return bloquearAlteracaoTitulosFaturamento;
    }

    public void setBloquearAlteracaoTitulosFaturamento(Short bloquearAlteracaoTitulosFaturamento) {
        this.bloquearAlteracaoTitulosFaturamento = bloquearAlteracaoTitulosFaturamento;
    }

    public Integer getBloquearExpedicaoSemLoteFabricacao() {
        return bloquearExpedicaoSemLoteFabricacao;
    }

    public void setBloquearExpedicaoSemLoteFabricacao(Integer bloquearExpedicaoSemLoteFabricacao) {
        this.bloquearExpedicaoSemLoteFabricacao = bloquearExpedicaoSemLoteFabricacao;
    }

    public Short getBloquearVrUnitarioItemPedido() {
        return bloquearVrUnitarioItemPedido;
    }

    public void setBloquearVrUnitarioItemPedido(Short bloquearVrUnitarioItemPedido) {
        this.bloquearVrUnitarioItemPedido = bloquearVrUnitarioItemPedido;
    }

    public BusinessIntelligence getBusIntelligenceEtqExp() {
        return busIntelligenceEtqExp;
    }

    public void setBusIntelligenceEtqExp(BusinessIntelligence busIntelligenceEtqExp) {
        this.busIntelligenceEtqExp = busIntelligenceEtqExp;
    }

    public BusinessIntelligence getBusinessIntelligenceRomaneio() {
        return businessIntelligenceRomaneio;
    }

    public void setBusinessIntelligenceRomaneio(BusinessIntelligence businessIntelligenceRomaneio) {
        this.businessIntelligenceRomaneio = businessIntelligenceRomaneio;
    }

    public Integer getCalcularFreteFatPed() {
        return calcularFreteFatPed;
    }

    public void setCalcularFreteFatPed(Integer calcularFreteFatPed) {
        this.calcularFreteFatPed = calcularFreteFatPed;
    }

    public Short getCalcularImpPrevPedido() {
        return calcularImpPrevPedido;
    }

    public void setCalcularImpPrevPedido(Short calcularImpPrevPedido) {
        this.calcularImpPrevPedido = calcularImpPrevPedido;
    }

    public CentroEstoque getCentroEstoqueFat() {
        return centroEstoqueFat;
    }

    public void setCentroEstoqueFat(CentroEstoque centroEstoqueFat) {
        this.centroEstoqueFat = centroEstoqueFat;
    }

    public Object getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(Object centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public Object getClassificacaoVendasPadrao() {
        return classificacaoVendasPadrao;
    }

    public void setClassificacaoVendasPadrao(Object classificacaoVendasPadrao) {
        this.classificacaoVendasPadrao = classificacaoVendasPadrao;
    }

    public Object getConfValidacaoPedidos() {
        return confValidacaoPedidos;
    }

    public void setConfValidacaoPedidos(Object confValidacaoPedidos) {
        this.confValidacaoPedidos = confValidacaoPedidos;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    public Object getDestacarDesconto() {
        return destacarDesconto;
    }

    public void setDestacarDesconto(Object destacarDesconto) {
        this.destacarDesconto = destacarDesconto;
    }

    public Object getDestacarDespAcessoria() {
        return destacarDespAcessoria;
    }

    public void setDestacarDespAcessoria(Object destacarDespAcessoria) {
        this.destacarDespAcessoria = destacarDespAcessoria;
    }

    public Object getDestacarFrete() {
        return destacarFrete;
    }

    public void setDestacarFrete(Object destacarFrete) {
        this.destacarFrete = destacarFrete;
    }

    public Object getDestacarSeguro() {
        return destacarSeguro;
    }

    public void setDestacarSeguro(Object destacarSeguro) {
        this.destacarSeguro = destacarSeguro;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Short getExibirQtdeEstoque() {
        return exibirQtdeEstoque;
    }

    public void setExibirQtdeEstoque(Short exibirQtdeEstoque) {
        this.exibirQtdeEstoque = exibirQtdeEstoque;
    }

    public Integer getFaturamentoPeps() {
        return faturamentoPeps;
    }

    public void setFaturamentoPeps(Integer faturamentoPeps) {
        this.faturamentoPeps = faturamentoPeps;
    }

    public Integer getFormatoImpressaoRomaneio() {
        return formatoImpressaoRomaneio;
    }

    public void setFormatoImpressaoRomaneio(Integer formatoImpressaoRomaneio) {
        this.formatoImpressaoRomaneio = formatoImpressaoRomaneio;
    }

    public Short getLimparDataEntradaSaidaFaturamento() {
        return limparDataEntradaSaidaFaturamento;
    }

    public void setLimparDataEntradaSaidaFaturamento(Short limparDataEntradaSaidaFaturamento) {
        this.limparDataEntradaSaidaFaturamento = limparDataEntradaSaidaFaturamento;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Short getMostrarUltPrecosVenda() {
        return mostrarUltPrecosVenda;
    }

    public void setMostrarUltPrecosVenda(Short mostrarUltPrecosVenda) {
        this.mostrarUltPrecosVenda = mostrarUltPrecosVenda;
    }

    public Object getNatPrefFaturamento() {
        return natPrefFaturamento;
    }

    public void setNatPrefFaturamento(Object natPrefFaturamento) {
        this.natPrefFaturamento = natPrefFaturamento;
    }

    public Integer getOpcaoRemoverCaixaExp() {
        return opcaoRemoverCaixaExp;
    }

    public void setOpcaoRemoverCaixaExp(Integer opcaoRemoverCaixaExp) {
        this.opcaoRemoverCaixaExp = opcaoRemoverCaixaExp;
    }

    public Object getOpcaoVolume() {
        return opcaoVolume;
    }

    public void setOpcaoVolume(Object opcaoVolume) {
        this.opcaoVolume = opcaoVolume;
    }

    public List<OpcoesPedidoOtimizadoGrupoDesconto> getOpcoesPedidoOtimizadoGrupoDesconto() {
        return opcoesPedidoOtimizadoGrupoDesconto;
    }

    public void setOpcoesPedidoOtimizadoGrupoDesconto(List<OpcoesPedidoOtimizadoGrupoDesconto> opcoesPedidoOtimizadoGrupoDesconto) {
        this.opcoesPedidoOtimizadoGrupoDesconto = opcoesPedidoOtimizadoGrupoDesconto;
    }

    public List<OpcoesPedidoOtimizadoGrupoDescontoMaster> getOpcoesPedidoOtimizadoGrupoDescontoMaster() {
        return opcoesPedidoOtimizadoGrupoDescontoMaster;
    }

    public void setOpcoesPedidoOtimizadoGrupoDescontoMaster(List<OpcoesPedidoOtimizadoGrupoDescontoMaster> opcoesPedidoOtimizadoGrupoDescontoMaster) {
        this.opcoesPedidoOtimizadoGrupoDescontoMaster = opcoesPedidoOtimizadoGrupoDescontoMaster;
    }

    public Integer getOrdenarOrdemAlfabetica() {
        return ordenarOrdemAlfabetica;
    }

    public void setOrdenarOrdemAlfabetica(Integer ordenarOrdemAlfabetica) {
        this.ordenarOrdemAlfabetica = ordenarOrdemAlfabetica;
    }

    public Short getPermitirAlterarRepPed() {
        return permitirAlterarRepPed;
    }

    public void setPermitirAlterarRepPed(Short permitirAlterarRepPed) {
        this.permitirAlterarRepPed = permitirAlterarRepPed;
    }

    public Integer getPermitirAlterarSitPedExp() {
        return permitirAlterarSitPedExp;
    }

    public void setPermitirAlterarSitPedExp(Integer permitirAlterarSitPedExp) {
        this.permitirAlterarSitPedExp = permitirAlterarSitPedExp;
    }

    public Short getPermitirMultiplasComissoes() {
        return permitirMultiplasComissoes;
    }

    public void setPermitirMultiplasComissoes(Short permitirMultiplasComissoes) {
        this.permitirMultiplasComissoes = permitirMultiplasComissoes;
    }

    public Integer getPermitirSalvarSemModFiscal() {
        return permitirSalvarSemModFiscal;
    }

    public void setPermitirSalvarSemModFiscal(Integer permitirSalvarSemModFiscal) {
        this.permitirSalvarSemModFiscal = permitirSalvarSemModFiscal;
    }

    public Integer getRecalcularTitPedFat() {
        return recalcularTitPedFat;
    }

    public void setRecalcularTitPedFat(Integer recalcularTitPedFat) {
        this.recalcularTitPedFat = recalcularTitPedFat;
    }

    public Integer getSetarDataAtualPedFat() {
        return setarDataAtualPedFat;
    }

    public void setSetarDataAtualPedFat(Integer setarDataAtualPedFat) {
        this.setarDataAtualPedFat = setarDataAtualPedFat;
    }

    public SituacaoPedidos getSituacaoPedidos() {
        return situacaoPedidos;
    }

    public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
        this.situacaoPedidos = situacaoPedidos;
    }

    public SituacaoPedidos getSituacaoPedidosBloqueio() {
        return situacaoPedidosBloqueio;
    }

    public void setSituacaoPedidosBloqueio(SituacaoPedidos situacaoPedidosBloqueio) {
        this.situacaoPedidosBloqueio = situacaoPedidosBloqueio;
    }

    public SituacaoPedidos getSituacaoPedidosFat() {
        return situacaoPedidosFat;
    }

    public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
        this.situacaoPedidosFat = situacaoPedidosFat;
    }

    public SituacaoPedidos getSituacaoPedidosLiberacao() {
        return situacaoPedidosLiberacao;
    }

    public void setSituacaoPedidosLiberacao(SituacaoPedidos situacaoPedidosLiberacao) {
        this.situacaoPedidosLiberacao = situacaoPedidosLiberacao;
    }

    public Short getSituacaoPedidosSai() {
        return situacaoPedidosSai;
    }

    public void setSituacaoPedidosSai(Short situacaoPedidosSai) {
        this.situacaoPedidosSai = situacaoPedidosSai;
    }

    public Short getSituacaoPedidosUnif() {
        return situacaoPedidosUnif;
    }

    public void setSituacaoPedidosUnif(Short situacaoPedidosUnif) {
        this.situacaoPedidosUnif = situacaoPedidosUnif;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Short getTipoCalculoST() {
        return tipoCalculoST;
    }

    public void setTipoCalculoST(Short tipoCalculoST) {
        this.tipoCalculoST = tipoCalculoST;
    }

    public Short getTipoCodigoBarras() {
        return tipoCodigoBarras;
    }

    public void setTipoCodigoBarras(Short tipoCodigoBarras) {
        this.tipoCodigoBarras = tipoCodigoBarras;
    }

    public Short getTipoDataTituloPedido() {
        return tipoDataTituloPedido;
    }

    public void setTipoDataTituloPedido(Short tipoDataTituloPedido) {
        this.tipoDataTituloPedido = tipoDataTituloPedido;
    }

    public Integer getTipoEmbalagemVolNFe() {
        return tipoEmbalagemVolNFe;
    }

    public void setTipoEmbalagemVolNFe(Integer tipoEmbalagemVolNFe) {
        this.tipoEmbalagemVolNFe = tipoEmbalagemVolNFe;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public Integer getTipoPesoExpedicaoVolNFe() {
        return tipoPesoExpedicaoVolNFe;
    }

    public void setTipoPesoExpedicaoVolNFe(Integer tipoPesoExpedicaoVolNFe) {
        this.tipoPesoExpedicaoVolNFe = tipoPesoExpedicaoVolNFe;
    }

    public Integer getTipoQtdVolExpedicaoVolNFe() {
        return tipoQtdVolExpedicaoVolNFe;
    }

    public void setTipoQtdVolExpedicaoVolNFe(Integer tipoQtdVolExpedicaoVolNFe) {
        this.tipoQtdVolExpedicaoVolNFe = tipoQtdVolExpedicaoVolNFe;
    }

    public Short getTipoTabelaPreco() {
        return tipoTabelaPreco;
    }

    public void setTipoTabelaPreco(Short tipoTabelaPreco) {
        this.tipoTabelaPreco = tipoTabelaPreco;
    }

    public Integer getTrabReservaEstPed() {
        return trabReservaEstPed;
    }

    public void setTrabReservaEstPed(Integer trabReservaEstPed) {
        this.trabReservaEstPed = trabReservaEstPed;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Short getUsarCategoriaST() {
        return usarCategoriaST;
    }

    public void setUsarCategoriaST(Short usarCategoriaST) {
        this.usarCategoriaST = usarCategoriaST;
    }

    public Short getUsarCodigoAuxProduto() {
        return usarCodigoAuxProduto;
    }

    public void setUsarCodigoAuxProduto(Short usarCodigoAuxProduto) {
        this.usarCodigoAuxProduto = usarCodigoAuxProduto;
    }

    public Short getUsarGradeUnica() {
        return usarGradeUnica;
    }

    public void setUsarGradeUnica(Short usarGradeUnica) {
        this.usarGradeUnica = usarGradeUnica;
    }

    public Short getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Short usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Integer getUtilizaGradePrincipal() {
        return utilizaGradePrincipal;
    }

    public void setUtilizaGradePrincipal(Integer utilizaGradePrincipal) {
        this.utilizaGradePrincipal = utilizaGradePrincipal;
    }

    public Integer getUtilizarLocalizacaoProdutoCentroEstoque() {
        return utilizarLocalizacaoProdutoCentroEstoque;
    }

    public void setUtilizarLocalizacaoProdutoCentroEstoque(Integer utilizarLocalizacaoProdutoCentroEstoque) {
        this.utilizarLocalizacaoProdutoCentroEstoque = utilizarLocalizacaoProdutoCentroEstoque;
    }

    public Short getValidarDescontoPedidoOtimizado() {
        return validarDescontoPedidoOtimizado;
    }

    public void setValidarDescontoPedidoOtimizado(Short validarDescontoPedidoOtimizado) {
        this.validarDescontoPedidoOtimizado = validarDescontoPedidoOtimizado;
    }

    public Integer getVerificarIMA() {
        return verificarIMA;
    }

    public void setVerificarIMA(Integer verificarIMA) {
        this.verificarIMA = verificarIMA;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesFaturamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFaturamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
