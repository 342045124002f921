/*
 * Maps the secf_outras_informacoes_lucro_presumido row for a SpedEcf, linked one-to-one through
 * id_sped_ecf. It holds two Short indicators and a set of Double amounts, several of them paired
 * with a field of the same name ending in Anterior. The class is a plain holder: every accessor
 * reads or writes its field unchanged, and no amount is computed, defaulted or validated. Equality
 * and hashing rely only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "secf_outras_informacoes_lucro_presumido")
public class SecfOutrasInformacoesLucroPresumido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_secf_outras_informacoes_lucro_presumido")
    private Long identificador;

    /**
     * No permitted values for this Short code are defined here, so any number, or null, is stored
     * as given.
     */
    private Short indicadorAvaliacaoEstoque;

    /**
     * Like indicadorAvaliacaoEstoque, this is an unchecked Short that stays null until set.
     */
    private Short indicadorRegimeApuracao;

    /**
     * Declared one-to-one rather than many-to-one, so the model pairs a single record of this kind
     * with its SpedEcf. There is no getter, and the provider reads the field itself.
     */
    @OneToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * The amounts are boxed Doubles with no initializer, so a new instance holds null in each one.
     * Unboxing one in arithmetic, such as adding it to a double, throws NullPointerException until
     * a value is set.
     */
    private Double valorAliquotaReduzida;

    private Double valorAplicFinanceira;

    /**
     * Each Anterior field is a separate column filled on its own. No code here relates it to its
     * current counterpart, for example valorAplicFinanceira.
     */
    private Double valorAplicFinanceiraAnterior;

    private Double valorCaixa;

    private Double valorCaixaAnterior;

    private Double valorCapital;

    private Double valorCapitalAnterior;

    private Double valorCompraAtivo;

    private Double valorCompraMercadoria;

    private Double valorContasPagar;

    private Double valorContasPagarAnterior;

    private Double valorContasReceber;

    private Double valorContasReceberAnterior;

    /**
     * Double arithmetic is binary, so sums of these amounts can drift: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before comparing totals.
     */
    private Double valorEstoque;

    private Double valorEstoqueAnterior;

    /**
     * This is stored separately from valorAliquotaReduzida, and the class keeps no rule linking
     * the two.
     */
    private Double valorFolhaAliquotaReduzida;

    private Double valorReceitas;

    /**
     * valorTotalAtivo is stored as given, not summed from the other amounts in this class.
     */
    private Double valorTotalAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Leave this null on new rows so the database can assign it. If a caller sets a value by hand,
     * equals treats this instance as that row.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndicadorAvaliacaoEstoque() {
        return indicadorAvaliacaoEstoque;
    }

    public void setIndicadorAvaliacaoEstoque(Short indicadorAvaliacaoEstoque) {
        this.indicadorAvaliacaoEstoque = indicadorAvaliacaoEstoque;
    }

    public Short getIndicadorRegimeApuracao() {
        return indicadorRegimeApuracao;
    }

    public void setIndicadorRegimeApuracao(Short indicadorRegimeApuracao) {
        this.indicadorRegimeApuracao = indicadorRegimeApuracao;
    }

    /**
     * Only this field changes; nothing on the SpedEcf object passed in is touched.
     */
    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public Double getValorAliquotaReduzida() {
        return valorAliquotaReduzida;
    }

    public void setValorAliquotaReduzida(Double valorAliquotaReduzida) {
        this.valorAliquotaReduzida = valorAliquotaReduzida;
    }

    public Double getValorAplicFinanceira() {
        return valorAplicFinanceira;
    }

    public void setValorAplicFinanceira(Double valorAplicFinanceira) {
        this.valorAplicFinanceira = valorAplicFinanceira;
    }

    public Double getValorAplicFinanceiraAnterior() {
        return valorAplicFinanceiraAnterior;
    }

    public void setValorAplicFinanceiraAnterior(Double valorAplicFinanceiraAnterior) {
        this.valorAplicFinanceiraAnterior = valorAplicFinanceiraAnterior;
    }

    public Double getValorCaixa() {
        return valorCaixa;
    }

    public void setValorCaixa(Double valorCaixa) {
        this.valorCaixa = valorCaixa;
    }

    public Double getValorCaixaAnterior() {
        return valorCaixaAnterior;
    }

    public void setValorCaixaAnterior(Double valorCaixaAnterior) {
        this.valorCaixaAnterior = valorCaixaAnterior;
    }

    public Double getValorCapital() {
        return valorCapital;
    }

    public void setValorCapital(Double valorCapital) {
        this.valorCapital = valorCapital;
    }

    public Double getValorCapitalAnterior() {
        return valorCapitalAnterior;
    }

    public void setValorCapitalAnterior(Double valorCapitalAnterior) {
        this.valorCapitalAnterior = valorCapitalAnterior;
    }

    public Double getValorCompraAtivo() {
        return valorCompraAtivo;
    }

    public void setValorCompraAtivo(Double valorCompraAtivo) {
        this.valorCompraAtivo = valorCompraAtivo;
    }

    public Double getValorCompraMercadoria() {
        return valorCompraMercadoria;
    }

    public void setValorCompraMercadoria(Double valorCompraMercadoria) {
        this.valorCompraMercadoria = valorCompraMercadoria;
    }

    public Double getValorContasPagar() {
        return valorContasPagar;
    }

    public void setValorContasPagar(Double valorContasPagar) {
        this.valorContasPagar = valorContasPagar;
    }

    public Double getValorContasPagarAnterior() {
        return valorContasPagarAnterior;
    }

    public void setValorContasPagarAnterior(Double valorContasPagarAnterior) {
        this.valorContasPagarAnterior = valorContasPagarAnterior;
    }

    public Double getValorContasReceber() {
        return valorContasReceber;
    }

    public void setValorContasReceber(Double valorContasReceber) {
        this.valorContasReceber = valorContasReceber;
    }

    public Double getValorContasReceberAnterior() {
        return valorContasReceberAnterior;
    }

    public void setValorContasReceberAnterior(Double valorContasReceberAnterior) {
        this.valorContasReceberAnterior = valorContasReceberAnterior;
    }

    public Double getValorEstoque() {
        return valorEstoque;
    }

    public void setValorEstoque(Double valorEstoque) {
        this.valorEstoque = valorEstoque;
    }

    public Double getValorEstoqueAnterior() {
        return valorEstoqueAnterior;
    }

    public void setValorEstoqueAnterior(Double valorEstoqueAnterior) {
        this.valorEstoqueAnterior = valorEstoqueAnterior;
    }

    public Double getValorFolhaAliquotaReduzida() {
        return valorFolhaAliquotaReduzida;
    }

    public void setValorFolhaAliquotaReduzida(Double valorFolhaAliquotaReduzida) {
        this.valorFolhaAliquotaReduzida = valorFolhaAliquotaReduzida;
    }

    public Double getValorReceitas() {
        return valorReceitas;
    }

    public void setValorReceitas(Double valorReceitas) {
        this.valorReceitas = valorReceitas;
    }

    public Double getValorTotalAtivo() {
        return valorTotalAtivo;
    }

    public void setValorTotalAtivo(Double valorTotalAtivo) {
        this.valorTotalAtivo = valorTotalAtivo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecfOutrasInformacoesLucroPresumido) || getIdentificador() == null) {
            return false;
        }
        // Returns true only for this same instance or for an instance of this class with the same
        // non-null identificador.
        return new EqualsBuilder().append(getIdentificador(), ((SecfOutrasInformacoesLucroPresumido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the id: a null id gives 629 and id 1 gives 630, so the value changes at
        // insert time.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
