/*
 * Maps one write-off of a Titulo to the baixa_titulo table. It holds valor, totalOperacao and many
 * breakdown amounts such as vrJuros, vrMulta and vrDesconto as separate nullable columns, and
 * links to ContasBaixa and GrupoDeBaixaFormas. Each write-off owns a list of BaixaTituloPisCofins
 * rows, and that list and the LancamentoCtbGerencial are cascaded, so they are saved, merged and
 * removed with it. No amount is computed or checked here, so every value is set by the caller.
 * equals and hashCode use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "baixa_titulo")
public class BaixaTitulo implements Serializable {

    /**
     * Null until the identity insert, and until then equals matches only the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_baixa_titulo")
    private Long identificador;

    /**
     * Starts as an empty ArrayList so a new write-off can take items without a null check. This is
     * the inverse side, so setBaixaTitulo must be called on each BaixaTituloPisCofins with this
     * instance for its foreign key to be written.
     */
    @OneToMany(mappedBy = "baixaTitulo", cascade = CascadeType.ALL)
    private List<BaixaTituloPisCofins> baixaTituloPisCofins = new ArrayList<>();

    private Short baixarTituloTransiente;

    /**
     * Not cascaded, so the ContasBaixa must already be persisted when this write-off is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_contas_baixa")
    private ContasBaixa contasBaixa;

    /**
     * Not cascaded either, so the GrupoDeBaixaFormas must already exist before flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    /**
     * The management entry of the write-off, made and saved with it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * Every amount is a boxed Double, so an unset value is null rather than 0.0, and callers that
     * add these fields must handle null.
     */
    private Double totalOperacao;

    private Double valor;

    private Double valorAdicional;

    private Double vrAbatimento;

    private Double vrAtualizacaoMonetariaPaga;

    private Double vrAtualizacaoMonetariaRecebida;

    private Double vrConfins;

    private Double vrContribSocial;

    private Double vrDesconto;

    private Double vrDespBancariaPaga;

    private Double vrDespBancariaRecebida;

    private Double vrDespesaCartorioPaga;

    private Double vrDespesaCartorioRecebida;

    private Double vrIOFPago;

    private Double vrIOFRecebido;

    private Double vrJuros;

    private Double vrMulta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the mapped list itself rather than a copy, so additions through it are what the
     * cascade saves.
     */
    public List<BaixaTituloPisCofins> getBaixaTituloPisCofins() {
        return baixaTituloPisCofins;
    }

    /**
     * Passing null replaces the initial empty list, and callers of the getter must then check for
     * null.
     */
    public void setBaixaTituloPisCofins(List<BaixaTituloPisCofins> baixaTituloPisCofins) {
        this.baixaTituloPisCofins = baixaTituloPisCofins;
    }

    public void setBaixarTituloTransiente(Short baixarTituloTransiente) {
        this.baixarTituloTransiente = baixarTituloTransiente;
    }

    public ContasBaixa getContasBaixa() {
        return contasBaixa;
    }

    public void setContasBaixa(ContasBaixa contasBaixa) {
        this.contasBaixa = contasBaixa;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getTotalOperacao() {
        return totalOperacao;
    }

    public void setTotalOperacao(Double totalOperacao) {
        this.totalOperacao = totalOperacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getVrAbatimento() {
        return vrAbatimento;
    }

    public void setVrAbatimento(Double vrAbatimento) {
        this.vrAbatimento = vrAbatimento;
    }

    public Double getVrAtualizacaoMonetariaPaga() {
        return vrAtualizacaoMonetariaPaga;
    }

    public void setVrAtualizacaoMonetariaPaga(Double vrAtualizacaoMonetariaPaga) {
        this.vrAtualizacaoMonetariaPaga = vrAtualizacaoMonetariaPaga;
    }

    public Double getVrAtualizacaoMonetariaRecebida() {
        return vrAtualizacaoMonetariaRecebida;
    }

    public void setVrAtualizacaoMonetariaRecebida(Double vrAtualizacaoMonetariaRecebida) {
        this.vrAtualizacaoMonetariaRecebida = vrAtualizacaoMonetariaRecebida;
    }

    public Double getVrConfins() {
        return vrConfins;
    }

    public void setVrConfins(Double vrConfins) {
        this.vrConfins = vrConfins;
    }

    public Double getVrContribSocial() {
        return vrContribSocial;
    }

    public void setVrContribSocial(Double vrContribSocial) {
        this.vrContribSocial = vrContribSocial;
    }

    public Double getVrDesconto() {
        return vrDesconto;
    }

    public void setVrDesconto(Double vrDesconto) {
        this.vrDesconto = vrDesconto;
    }

    public Double getVrDespBancariaPaga() {
        return vrDespBancariaPaga;
    }

    public void setVrDespBancariaPaga(Double vrDespBancariaPaga) {
        this.vrDespBancariaPaga = vrDespBancariaPaga;
    }

    public Double getVrDespBancariaRecebida() {
        return vrDespBancariaRecebida;
    }

    public void setVrDespBancariaRecebida(Double vrDespBancariaRecebida) {
        this.vrDespBancariaRecebida = vrDespBancariaRecebida;
    }

    public Double getVrDespesaCartorioPaga() {
        return vrDespesaCartorioPaga;
    }

    public void setVrDespesaCartorioPaga(Double vrDespesaCartorioPaga) {
        this.vrDespesaCartorioPaga = vrDespesaCartorioPaga;
    }

    public Double getVrDespesaCartorioRecebida() {
        return vrDespesaCartorioRecebida;
    }

    public void setVrDespesaCartorioRecebida(Double vrDespesaCartorioRecebida) {
        this.vrDespesaCartorioRecebida = vrDespesaCartorioRecebida;
    }

    public Double getVrIOFPago() {
        return vrIOFPago;
    }

    public void setVrIOFPago(Double vrIOFPago) {
        this.vrIOFPago = vrIOFPago;
    }

    public Double getVrIOFRecebido() {
        return vrIOFRecebido;
    }

    public void setVrIOFRecebido(Double vrIOFRecebido) {
        this.vrIOFRecebido = vrIOFRecebido;
    }

    public Double getVrJuros() {
        return vrJuros;
    }

    public void setVrJuros(Double vrJuros) {
        this.vrJuros = vrJuros;
    }

    public Double getVrMulta() {
        return vrMulta;
    }

    public void setVrMulta(Double vrMulta) {
        this.vrMulta = vrMulta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own key returns false before any comparison, so two unsaved write-offs are never
        // equal.
        if (!(other instanceof BaixaTitulo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BaixaTitulo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the key: 629 while it is null, and 17*37+id once the insert sets it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
