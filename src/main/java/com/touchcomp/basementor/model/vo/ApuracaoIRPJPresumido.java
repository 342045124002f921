/*
 * Holds IRPJ amounts, rates, a calculation base and an observation for one CNAE, linked to a
 * parent ApuracaoCSLLIRPJ record. Most fields are nullable Double values, and the class performs
 * no computation: it stores what the caller sets, and the persistence provider maps each field to
 * a column named by its default rules. Equality and hashing follow only the database-generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_irpj_presumido")
public class ApuracaoIRPJPresumido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_irpj_presumido")
    private Long identificador;

    /**
     * None of these amounts is computed here, and the class keeps no relation between them, so
     * setting one never updates another.
     */
    private Double valorTotal;

    private Double valorOutrosDebitos;

    private Double valorOutrosCreditos;

    private Double valorIRPJRecolher;

    private Double valorIRPJ;

    private Double valorDevolucao;

    private Double valorBruto;

    private Double valorAdicional;

    /**
     * Stored as supplied. The class does not fix whether this rate and aliquotaIRPJ are fractions
     * or whole percentages, so any reader must use the same convention as the writer.
     */
    private Double percPresuncaoIRPJ;

    /**
     * The text column definition removes the default 255-character limit of a String column, so
     * long observations fit.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Several of these records may point to the same CNAE row, and a many-to-one reference is
     * fetched eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    private Double baseCalculoIRPJ;

    /**
     * This back-reference to the parent calculation holds the id_apuracao_csllirpj foreign key,
     * which makes it the owning side. Setting this field is what links the row to its parent in
     * the database.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_csllirpj")
    private ApuracaoCSLLIRPJ apuracaoCSLLIRPJ;

    private Double aliquotaIRPJ;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIRPJ() {
        return aliquotaIRPJ;
    }

    public void setAliquotaIRPJ(Double aliquotaIRPJ) {
        this.aliquotaIRPJ = aliquotaIRPJ;
    }

    public ApuracaoCSLLIRPJ getApuracaoCSLLIRPJ() {
        return apuracaoCSLLIRPJ;
    }

    public void setApuracaoCSLLIRPJ(ApuracaoCSLLIRPJ apuracaoCSLLIRPJ) {
        this.apuracaoCSLLIRPJ = apuracaoCSLLIRPJ;
    }

    public Double getBaseCalculoIRPJ() {
        return baseCalculoIRPJ;
    }

    public void setBaseCalculoIRPJ(Double baseCalculoIRPJ) {
        this.baseCalculoIRPJ = baseCalculoIRPJ;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercPresuncaoIRPJ() {
        return percPresuncaoIRPJ;
    }

    public void setPercPresuncaoIRPJ(Double percPresuncaoIRPJ) {
        this.percPresuncaoIRPJ = percPresuncaoIRPJ;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
        this.valorBruto = valorBruto;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorIRPJ() {
        return valorIRPJ;
    }

    public void setValorIRPJ(Double valorIRPJ) {
        this.valorIRPJ = valorIRPJ;
    }

    public Double getValorIRPJRecolher() {
        return valorIRPJRecolher;
    }

    public void setValorIRPJRecolher(Double valorIRPJRecolher) {
        this.valorIRPJRecolher = valorIRPJRecolher;
    }

    public Double getValorOutrosCreditos() {
        return valorOutrosCreditos;
    }

    public void setValorOutrosCreditos(Double valorOutrosCreditos) {
        this.valorOutrosCreditos = valorOutrosCreditos;
    }

    public Double getValorOutrosDebitos() {
        return valorOutrosDebitos;
    }

    public void setValorOutrosDebitos(Double valorOutrosDebitos) {
        this.valorOutrosDebitos = valorOutrosDebitos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * A record without an identifier equals only itself; once saved, two instances are equal
     * exactly when their identifiers match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoIRPJPresumido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoIRPJPresumido) other).getIdentificador()).isEquals();
    }

    /**
     * The hash is built from the identifier alone, so the hash of a new instance changes when the
     * database assigns its key on insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
