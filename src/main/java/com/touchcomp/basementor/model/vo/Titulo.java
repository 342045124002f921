/*
 * Maps the titulo table: one financial record with its value, open balance, dates, rates and a set
 * of nullable many-to-one links to the documents, people and processes it is tied to.
 * BoletoTitulo, TituloRepresentante and TituloPisCofins rows hang off it in three lists that
 * cascade every operation, and the LoteContabil link cascades as well. Just before the first
 * insert a callback fills the balance from the value when none was given. Equality, hashing and
 * the text form all rest on the database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "titulo")
public class Titulo implements Serializable {

    /**
     * Generated by the database on insert, so it is null on a new title; equals, hashCode and
     * toString all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_titulo")
    private Long identificador;

    /**
     * A single Representante kept on the title itself next to percComissao; the representantes
     * list further down holds separate TituloRepresentante rows, each with its own percentage and
     * base.
     */
    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    private Double percComissao;

    private Double valorDespBancPaga;

    /**
     * Each origin link like this one is its own nullable foreign key; nothing in this class
     * requires exactly one of them, or any, to be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_inf_pagamento_pedido")
    private InfPagamentoPedido infPagamentoPedido;

    @ManyToOne
    @JoinColumn(name = "id_situacao_titulo")
    private SituacaoTitulo situacaoTitulo;

    /**
     * Short flags such as this one, naoCompoeFluxo, pagRec, provisao and tipoPessoa are stored as
     * plain numbers; no range or allowed value is enforced in this class.
     */
    private Short antecipado;

    /**
     * mappedBy makes the titulo field of BoletoTitulo the owner of the foreign key, so each entry
     * must point back at this title for the link to be stored; with CascadeType.ALL, saving or
     * deleting the title saves or deletes the listed rows too. The list starts null, unlike
     * representantes.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL)
    private List<BoletoTitulo> boletoTitulo;

    /**
     * Two separate CarteiraCobranca links are kept: this one in id_cart_cobranca_destino and the
     * next in id_carteira_cobranca; they may refer to different rows or to the same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_cart_cobranca_destino")
    private CarteiraCobranca cartCobrancaDestino;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    private String codigoAuxiliar;

    private String codigoDeBarras;

    @ManyToOne
    @JoinColumn(name = "id_cupom_fiscal")
    private CupomFiscal cupomFiscal;

    /**
     * DATE-typed fields keep only the calendar day, so any time of day set on the Date is dropped
     * when stored; dataCadastro alone is a TIMESTAMP and keeps the time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAplicacaoMulta;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCompetencia;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataInicioJuros;

    @Temporal(TemporalType.DATE)
    private Date dataLimiteDesconto;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoBase;

    /**
     * Amounts and rates are Double wrappers, so each may be null; apart from the balance copy
     * before insert, no arithmetic on them is done here.
     */
    private Double descontoFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_fatura_cte")
    private FaturaCte faturaCte;

    @ManyToOne
    @JoinColumn(name = "id_fatura_titulos")
    private FaturaTitulos faturaTitulos;

    @ManyToOne
    @JoinColumn(name = "id_fechamento_folha")
    private FechamentoPeriodo fechamentoFolha;

    @ManyToOne
    @JoinColumn(name = "id_geracao_titulos")
    private GeracaoTitulos geracaoTitulos;

    @ManyToOne
    @JoinColumn(name = "id_inf_pagamento_nf_propria")
    private InfPagamentoNfPropria infPagamentoNfPropria;

    @ManyToOne
    @JoinColumn(name = "id_inf_pagamento_nf_terceiros")
    private InfPagamentoNfTerceiros infPagamentoNfTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_lanc_cont_adic_doc_financ")
    private LancContAdicDocFinanceiro lancContAdicDocFinanc;

    /**
     * Owning side of the titulo_lanc_ctb_gerencial join table; the Hibernate SAVE_UPDATE cascade
     * saves unsaved LancamentoCtbGerencial entries when the title goes through a Hibernate save or
     * update, while deleting the title never cascades to them.
     */
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "titulo_lanc_ctb_gerencial", joinColumns = @JoinColumn(name = "id_titulo"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial"))
    private List<LancamentoCtbGerencial> lancCtbGerencial;

    @ManyToOne
    @JoinColumn(name = "id_lancamento_cooperado")
    private LancamentoEventoCooperado lancamentoCooperado;

    // The generations, imports and invoicing hand the title a new additional lote, its own.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_ad_lancamentos")
    private LoteContabil loteAdLancamentos;

    /**
     * Held in a Set, so repeated MovimentoBancario entries collapse according to that class's own
     * equals and hashCode; with no cascade, each must already be persisted when the title is
     * flushed.
     */
    @ManyToMany
    @JoinTable(name = "titulo_movimento_titulos", joinColumns = @JoinColumn(name = "id_titulo"), inverseJoinColumns = @JoinColumn(name = "id_movimento_bancario"))
    private Set<MovimentoBancario> movimentoTitulos;

    private Short naoCompoeFluxo;

    private Short numParcTituloEstnota;

    private String numeroBanco;

    private Short numeroParcelas;

    /**
     * Stored in a column of SQL type text, so long notes are not held to a varchar length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_inspecao")
    private OrdemServicoInspecao ordemServicoInspecao;

    private Short pagRec;

    @ManyToOne
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    private Double percDescontoMes;

    private Double percJurosMes;

    private Double percMulta;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    private Short provisao;

    @ManyToOne
    @JoinColumn(name = "id_renegociacao_titulos")
    private RenegociacaoTitulos renegociacaoTitulos;

    /**
     * The only child list initialised to an empty ArrayList, so getRepresentantes on a new title
     * returns an empty list rather than null. Each TituloRepresentante must have its titulo set to
     * this title, since that field owns id_titulo, and taking an entry out of the list does not
     * delete its row because orphan removal is not enabled.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL)
    private List<TituloRepresentante> representantes = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_retorno_cnab_cobranca")
    private RetornoCnabCobranca retornoCnabCobranca;

    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps rps;

    @ManyToOne
    @JoinColumn(name = "id_doc_financeiro")
    private TipoDoc tipoDoc;

    private Short tipoPessoa;

    /**
     * Starts null like boletoTitulo, so a list must be created before adding; each TituloPisCofins
     * also needs setTitulo(this), because its titulo field holds the foreign key.
     */
    @OneToMany(mappedBy = "titulo", cascade = CascadeType.ALL)
    private List<TituloPisCofins> tituloPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_titulos_folha")
    private GeracaoTitulosFolhaPagamento titulosFolha;

    /**
     * The amount the PrePersist callback copies into valorSaldo when no balance was given.
     */
    private Double valor;

    private Double valorJurosEmbutido;

    private Double valorMultaEmbutida;

    private Double valorSaldo;

    private Double vrDescontoCondicional;

    private Double vrJurosDia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAntecipado() {
        return antecipado;
    }

    public void setAntecipado(Short antecipado) {
        this.antecipado = antecipado;
    }

    /**
     * Returns the mapped list itself, so when the title is managed, changes made through it are
     * tracked by the persistence context.
     */
    public List<BoletoTitulo> getBoletoTitulo() {
        return boletoTitulo;
    }

    public void setBoletoTitulo(List<BoletoTitulo> boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
    }

    public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
        this.cartCobrancaDestino = cartCobrancaDestino;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public String getCodigoDeBarras() {
        return codigoDeBarras;
    }

    public void setCodigoDeBarras(String codigoDeBarras) {
        this.codigoDeBarras = codigoDeBarras;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    public Date getDataAplicacaoMulta() {
        return dataAplicacaoMulta;
    }

    public void setDataAplicacaoMulta(Date dataAplicacaoMulta) {
        this.dataAplicacaoMulta = dataAplicacaoMulta;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCompetencia() {
        return dataCompetencia;
    }

    public void setDataCompetencia(Date dataCompetencia) {
        this.dataCompetencia = dataCompetencia;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataInicioJuros() {
        return dataInicioJuros;
    }

    public void setDataInicioJuros(Date dataInicioJuros) {
        this.dataInicioJuros = dataInicioJuros;
    }

    public Date getDataLimiteDesconto() {
        return dataLimiteDesconto;
    }

    public void setDataLimiteDesconto(Date dataLimiteDesconto) {
        this.dataLimiteDesconto = dataLimiteDesconto;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataVencimentoBase() {
        return dataVencimentoBase;
    }

    public void setDataVencimentoBase(Date dataVencimentoBase) {
        this.dataVencimentoBase = dataVencimentoBase;
    }

    public Double getDescontoFinanceiro() {
        return descontoFinanceiro;
    }

    public void setDescontoFinanceiro(Double descontoFinanceiro) {
        this.descontoFinanceiro = descontoFinanceiro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public void setFaturaTitulos(FaturaTitulos faturaTitulos) {
        this.faturaTitulos = faturaTitulos;
    }

    public FechamentoPeriodo getFechamentoFolha() {
        return fechamentoFolha;
    }

    public void setFechamentoFolha(FechamentoPeriodo fechamentoFolha) {
        this.fechamentoFolha = fechamentoFolha;
    }

    public void setGeracaoTitulos(GeracaoTitulos geracaoTitulos) {
        this.geracaoTitulos = geracaoTitulos;
    }

    public InfPagamentoNfPropria getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(InfPagamentoNfPropria infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public InfPagamentoNfTerceiros getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(InfPagamentoNfTerceiros infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    public LancContAdicDocFinanceiro getLancContAdicDocFinanc() {
        return lancContAdicDocFinanc;
    }

    public void setLancContAdicDocFinanc(LancContAdicDocFinanceiro lancContAdicDocFinanc) {
        this.lancContAdicDocFinanc = lancContAdicDocFinanc;
    }

    public List<LancamentoCtbGerencial> getLancCtbGerencial() {
        return lancCtbGerencial;
    }

    /**
     * Replacing the list makes the join rows match the new list on flush; the entries dropped from
     * it are kept as rows of their own table.
     */
    public void setLancCtbGerencial(List<LancamentoCtbGerencial> lancCtbGerencial) {
        this.lancCtbGerencial = lancCtbGerencial;
    }

    public void setLancamentoCooperado(LancamentoEventoCooperado lancamentoCooperado) {
        this.lancamentoCooperado = lancamentoCooperado;
    }

    public LoteContabil getLoteAdLancamentos() {
        return loteAdLancamentos;
    }

    public void setLoteAdLancamentos(LoteContabil loteAdLancamentos) {
        this.loteAdLancamentos = loteAdLancamentos;
    }

    public Set<MovimentoBancario> getMovimentoTitulos() {
        return movimentoTitulos;
    }

    /**
     * Replacing the set rewrites only the titulo_movimento_titulos join rows; the
     * MovimentoBancario rows themselves stay untouched.
     */
    public void setMovimentoTitulos(Set<MovimentoBancario> movimentoTitulos) {
        this.movimentoTitulos = movimentoTitulos;
    }

    public Short getNaoCompoeFluxo() {
        return naoCompoeFluxo;
    }

    public void setNaoCompoeFluxo(Short naoCompoeFluxo) {
        this.naoCompoeFluxo = naoCompoeFluxo;
    }

    public Short getNumParcTituloEstnota() {
        return numParcTituloEstnota;
    }

    public void setNumParcTituloEstnota(Short numParcTituloEstnota) {
        this.numParcTituloEstnota = numParcTituloEstnota;
    }

    public String getNumeroBanco() {
        return numeroBanco;
    }

    public void setNumeroBanco(String numeroBanco) {
        this.numeroBanco = numeroBanco;
    }

    public Short getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Short numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public OrdemServicoInspecao getOrdemServicoInspecao() {
        return ordemServicoInspecao;
    }

    public void setOrdemServicoInspecao(OrdemServicoInspecao ordemServicoInspecao) {
        this.ordemServicoInspecao = ordemServicoInspecao;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Double getPercDescontoMes() {
        return percDescontoMes;
    }

    public void setPercDescontoMes(Double percDescontoMes) {
        this.percDescontoMes = percDescontoMes;
    }

    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getProvisao() {
        return provisao;
    }

    public void setProvisao(Short provisao) {
        this.provisao = provisao;
    }

    public void setRenegociacaoTitulos(RenegociacaoTitulos renegociacaoTitulos) {
        this.renegociacaoTitulos = renegociacaoTitulos;
    }

    public List<TituloRepresentante> getRepresentantes() {
        return representantes;
    }

    /**
     * The new list replaces the initial empty one; passing null makes getRepresentantes return
     * null from then on.
     */
    public void setRepresentantes(List<TituloRepresentante> representantes) {
        this.representantes = representantes;
    }

    public RetornoCnabCobranca getRetornoCnabCobranca() {
        return retornoCnabCobranca;
    }

    public void setRetornoCnabCobranca(RetornoCnabCobranca retornoCnabCobranca) {
        this.retornoCnabCobranca = retornoCnabCobranca;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Short getTipoPessoa() {
        return tipoPessoa;
    }

    public void setTipoPessoa(Short tipoPessoa) {
        this.tipoPessoa = tipoPessoa;
    }

    public List<TituloPisCofins> getTituloPisCofins() {
        return tituloPisCofins;
    }

    public void setTituloPisCofins(List<TituloPisCofins> tituloPisCofins) {
        this.tituloPisCofins = tituloPisCofins;
    }

    public GeracaoTitulosFolhaPagamento getTitulosFolha() {
        return titulosFolha;
    }

    public void setTitulosFolha(GeracaoTitulosFolhaPagamento titulosFolha) {
        this.titulosFolha = titulosFolha;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public void setValorJurosEmbutido(Double valorJurosEmbutido) {
        this.valorJurosEmbutido = valorJurosEmbutido;
    }

    public void setValorMultaEmbutida(Double valorMultaEmbutida) {
        this.valorMultaEmbutida = valorMultaEmbutida;
    }

    public Double getValorSaldo() {
        return valorSaldo;
    }

    public void setValorSaldo(Double valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    /**
     * A title saved without a balance (as the titles generation makes them) has its whole value open.
     */
    @PrePersist
    void saldoInicial() {
        // Runs once, just before the first insert; later updates never pass through here. Example:
        // valor 150.0 with valorSaldo null is stored with valorSaldo 150.0, an explicit valorSaldo
        // of 0.0 stays 0.0, and if valor is also null the balance stays null.
        if (valorSaldo == null) {
            valorSaldo = valor;
        }
    }

    public Double getVrDescontoCondicional() {
        return vrDescontoCondicional;
    }

    public void setVrDescontoCondicional(Double vrDescontoCondicional) {
        this.vrDescontoCondicional = vrDescontoCondicional;
    }

    public Double getVrJurosDia() {
        return vrJurosDia;
    }

    public void setVrJurosDia(Double vrJurosDia) {
        this.vrJurosDia = vrJurosDia;
    }

    public CarteiraCobranca getCartCobrancaDestino() {
        return cartCobrancaDestino;
    }

    public SituacaoTitulo getSituacaoTitulo() {
        return situacaoTitulo;
    }

    public void setSituacaoTitulo(SituacaoTitulo situacaoTitulo) {
        this.situacaoTitulo = situacaoTitulo;
    }

    public void setInfPagamentoPedido(InfPagamentoPedido infPagamentoPedido) {
        this.infPagamentoPedido = infPagamentoPedido;
    }

    public Double getValorDespBancPaga() {
        return valorDespBancPaga;
    }

    public void setValorDespBancPaga(Double valorDespBancPaga) {
        this.valorDespBancPaga = valorDespBancPaga;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    @Override
    public String toString() {
        // Shows only the identifier through the {0} pattern of ToolBaseMethodsVO; for a title not
        // yet inserted that identifier is still null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two titles match only when this one has an identifier and the other is a Titulo, a lazy
        // proxy subclass included, carrying the same identifier; a new title equals only itself.
        if (!(other instanceof Titulo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Titulo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone, so a title placed in a HashSet or used as a
        // HashMap key before its insert gets a different hash afterwards; add titles to hash-based
        // collections only once they have an identifier.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public FaturaTitulos getFaturaTitulos() {
        return faturaTitulos;
    }

    public InfPagamentoPedido getInfPagamentoPedido() {
        return infPagamentoPedido;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public RenegociacaoTitulos getRenegociacaoTitulos() {
        return renegociacaoTitulos;
    }
}
