/*
 * Has the same columns and mappings as ApuracaoCSLLPresumido but is stored in apuracao_csll_real.
 * It is likewise owned by an ApuracaoCSLLIRPJ and tied to a CNAE. It only holds values: they come
 * in through setters, the JPA provider persists each mapped field, and nothing derives one amount
 * from another. Identity and hashing depend only on the generated identificador.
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
@Table(name = "apuracao_csll_real")
public class ApuracaoCSLLReal implements Serializable {

    /**
     * Assigned by the database on insert. Code that needs the id right after saving must flush
     * first, since before that it stays null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_csll_real")
    private Long identificador;

    /**
     * Every amount is a wrapper Double and may be null, so check for null before doing arithmetic
     * with it.
     */
    private Double valorTotal;

    private Double valorOutrosDebitos;

    private Double valorOutrosCreditos;

    private Double valorDevolucao;

    private Double valorCSLL;

    private Double valorBruto;

    /**
     * Stored in its own column, apart from aliquotaCSLL and baseCalculoCSLL; this class never
     * combines them.
     */
    private Double percPresuncaoCSLL;

    /**
     * Stored in a text column, which avoids the 255-character default limit on String columns.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * A ManyToOne is read eagerly by default, and the referenced CNAE is not saved or removed
     * along with this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    private Double baseCalculoCSLL;

    /**
     * Foreign key to the parent ApuracaoCSLLIRPJ; leaving it null stores a row with no parent
     * link.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_csllirpj")
    private ApuracaoCSLLIRPJ apuracaoCSLLIRPJ;

    private Double aliquotaCSLL;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCSLL() {
        return aliquotaCSLL;
    }

    public void setAliquotaCSLL(Double aliquotaCSLL) {
        this.aliquotaCSLL = aliquotaCSLL;
    }

    public ApuracaoCSLLIRPJ getApuracaoCSLLIRPJ() {
        return apuracaoCSLLIRPJ;
    }

    public void setApuracaoCSLLIRPJ(ApuracaoCSLLIRPJ apuracaoCSLLIRPJ) {
        this.apuracaoCSLLIRPJ = apuracaoCSLLIRPJ;
    }

    public Double getBaseCalculoCSLL() {
        return baseCalculoCSLL;
    }

    public void setBaseCalculoCSLL(Double baseCalculoCSLL) {
        this.baseCalculoCSLL = baseCalculoCSLL;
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

    public Double getPercPresuncaoCSLL() {
        return percPresuncaoCSLL;
    }

    public void setPercPresuncaoCSLL(Double percPresuncaoCSLL) {
        this.percPresuncaoCSLL = percPresuncaoCSLL;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
        this.valorBruto = valorBruto;
    }

    public Double getValorCSLL() {
        return valorCSLL;
    }

    public void setValorCSLL(Double valorCSLL) {
        this.valorCSLL = valorCSLL;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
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
     * Equal only by id. Two loaded instances with id 3 match, while two new ones with null ids
     * match only if they are the same reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoCSLLReal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoCSLLReal) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the id alone, so until the database fills the id, an instance hashes like any other
     * instance whose id is null.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
