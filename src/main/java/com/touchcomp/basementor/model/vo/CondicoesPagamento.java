/*
 * Persists a payment condition with its installment, due-date, pricing and commission settings,
 * plus links to a company, a payment means, a weekday and a destination collection portfolio. The
 * class only stores and returns values: no setter enforces ranges or ties fields together, such as
 * installment count against minimum installment value. Equality and hashing use only the generated
 * key, and the name is the display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "condicoes_pagamento")
public class CondicoesPagamento implements Serializable {

    /**
     * Null before insert; the database assigns it through an IDENTITY column, which is also why
     * equals treats new instances as distinct.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_condicoes_pagamento")
    private Long identificador;

    /**
     * This and the other flag and code fields are Short values with no range check, so any value
     * in the Short range, or null, can be stored.
     */
    private Short ativo;

    /**
     * Many-to-one links fetch eagerly by default under JPA, so loading a condition also loads the
     * referenced portfolio, weekday, company and payment means.
     */
    @ManyToOne
    @JoinColumn(name = "id_cart_cobranca_destino")
    private CarteiraCobranca cartCobrancaDestino;

    private Short condMutante;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short dataFixa;

    private Short deducaoTaxa;

    /**
     * Declared Short, unlike the Integer day fields beside it, so its values are limited to the
     * Short range of -32768 to 32767.
     */
    private Short delayDias;

    /**
     * diaFixo, diaVariavel and diasDeslocamento are Integer wrappers, so null means unset and must
     * be checked before unboxing to int.
     */
    private Integer diaFixo;

    @ManyToOne
    @JoinColumn(name = "id_dia_semana")
    private DiaSemana diaSemana;

    private Integer diaVariavel;

    private Integer diasDeslocamento;

    private Short disponivelMobile;

    /**
     * Many conditions may share one company; the join column id_empresa holds that company's key.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Integer entrada;

    private Short excluirDiasNaoUteis;

    private Short forcarData;

    /**
     * majoracaoPreco and minoracaoComissao are Double values stored as given; this class applies
     * no rounding or sign rule to them.
     */
    private Double majoracaoPreco;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    private Double minoracaoComissao;

    private Short mutanteFixa;

    private String nome;

    private Short nrMaximoDiasMedios;

    private Integer numeroDiasVencimento;

    /**
     * numeroParcelas is a nullable Integer; nothing here prevents zero or negative counts.
     */
    private Integer numeroParcelas;

    private String parcelasMutante;

    private Short tipoCondEntrada;

    private Short tipoCondSaida;

    /**
     * tipoCredito, tipoDebito and tpCondicao are further Short codes that this class only stores
     * and returns, never interprets.
     */
    private Short tipoCredito;

    private Short tipoDebito;

    private Short tpCondicao;

    /**
     * Double minimums with no check against each other or against numeroParcelas.
     */
    private Double valorMinimoParcela;

    private Double valorMinimoVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CarteiraCobranca getCartCobrancaDestino() {
        return cartCobrancaDestino;
    }

    public void setCartCobrancaDestino(CarteiraCobranca cartCobrancaDestino) {
        this.cartCobrancaDestino = cartCobrancaDestino;
    }

    public Short getCondMutante() {
        return condMutante;
    }

    public void setCondMutante(Short condMutante) {
        this.condMutante = condMutante;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDataFixa() {
        return dataFixa;
    }

    public void setDataFixa(Short dataFixa) {
        this.dataFixa = dataFixa;
    }

    public Short getDeducaoTaxa() {
        return deducaoTaxa;
    }

    public void setDeducaoTaxa(Short deducaoTaxa) {
        this.deducaoTaxa = deducaoTaxa;
    }

    public Short getDelayDias() {
        return delayDias;
    }

    public void setDelayDias(Short delayDias) {
        this.delayDias = delayDias;
    }

    public Integer getDiaFixo() {
        return diaFixo;
    }

    public void setDiaFixo(Integer diaFixo) {
        this.diaFixo = diaFixo;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public Integer getDiaVariavel() {
        return diaVariavel;
    }

    public void setDiaVariavel(Integer diaVariavel) {
        this.diaVariavel = diaVariavel;
    }

    public Integer getDiasDeslocamento() {
        return diasDeslocamento;
    }

    public void setDiasDeslocamento(Integer diasDeslocamento) {
        this.diasDeslocamento = diasDeslocamento;
    }

    public Short getDisponivelMobile() {
        return disponivelMobile;
    }

    public void setDisponivelMobile(Short disponivelMobile) {
        this.disponivelMobile = disponivelMobile;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getEntrada() {
        return entrada;
    }

    public void setEntrada(Integer entrada) {
        this.entrada = entrada;
    }

    public Short getExcluirDiasNaoUteis() {
        return excluirDiasNaoUteis;
    }

    public void setExcluirDiasNaoUteis(Short excluirDiasNaoUteis) {
        this.excluirDiasNaoUteis = excluirDiasNaoUteis;
    }

    public Short getForcarData() {
        return forcarData;
    }

    public void setForcarData(Short forcarData) {
        this.forcarData = forcarData;
    }

    public Double getMajoracaoPreco() {
        return majoracaoPreco;
    }

    public void setMajoracaoPreco(Double majoracaoPreco) {
        this.majoracaoPreco = majoracaoPreco;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Double getMinoracaoComissao() {
        return minoracaoComissao;
    }

    public void setMinoracaoComissao(Double minoracaoComissao) {
        this.minoracaoComissao = minoracaoComissao;
    }

    public Short getMutanteFixa() {
        return mutanteFixa;
    }

    public void setMutanteFixa(Short mutanteFixa) {
        this.mutanteFixa = mutanteFixa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getNrMaximoDiasMedios() {
        return nrMaximoDiasMedios;
    }

    public void setNrMaximoDiasMedios(Short nrMaximoDiasMedios) {
        this.nrMaximoDiasMedios = nrMaximoDiasMedios;
    }

    public Integer getNumeroDiasVencimento() {
        return numeroDiasVencimento;
    }

    public void setNumeroDiasVencimento(Integer numeroDiasVencimento) {
        this.numeroDiasVencimento = numeroDiasVencimento;
    }

    public Integer getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Integer numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public String getParcelasMutante() {
        return parcelasMutante;
    }

    public void setParcelasMutante(String parcelasMutante) {
        this.parcelasMutante = parcelasMutante;
    }

    public Short getTipoCondEntrada() {
        return tipoCondEntrada;
    }

    public void setTipoCondEntrada(Short tipoCondEntrada) {
        this.tipoCondEntrada = tipoCondEntrada;
    }

    public Short getTipoCondSaida() {
        return tipoCondSaida;
    }

    public void setTipoCondSaida(Short tipoCondSaida) {
        this.tipoCondSaida = tipoCondSaida;
    }

    public Short getTipoCredito() {
        return tipoCredito;
    }

    public void setTipoCredito(Short tipoCredito) {
        this.tipoCredito = tipoCredito;
    }

    public Short getTipoDebito() {
        return tipoDebito;
    }

    public void setTipoDebito(Short tipoDebito) {
        this.tipoDebito = tipoDebito;
    }

    public Short getTpCondicao() {
        return tpCondicao;
    }

    public void setTpCondicao(Short tpCondicao) {
        this.tpCondicao = tpCondicao;
    }

    public Double getValorMinimoParcela() {
        return valorMinimoParcela;
    }

    public void setValorMinimoParcela(Double valorMinimoParcela) {
        this.valorMinimoParcela = valorMinimoParcela;
    }

    public Double getValorMinimoVenda() {
        return valorMinimoVenda;
    }

    public void setValorMinimoVenda(Double valorMinimoVenda) {
        this.valorMinimoVenda = valorMinimoVenda;
    }

    /**
     * Formats the name through ToolBaseMethodsVO with the single placeholder {0}, so the display
     * text follows the current name rather than the key.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
    }

    /**
     * Checks reference identity first, then rejects other types and any unsaved receiver, and only
     * then compares keys; a saved instance compared with an unsaved one is unequal because its key
     * differs from null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CondicoesPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CondicoesPagamento) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the key alone, so it changes when insert assigns the key; an unsaved instance
     * placed in a HashSet will not be found there after it is persisted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
