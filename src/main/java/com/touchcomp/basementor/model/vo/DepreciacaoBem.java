/*
 * Maps table depreciacao_bem, holding two Double amounts, valorDepreciacao and
 * valorDeprecAcelerada, tied to one BemTipoDepreciacao through id_bem_tipo_depreciacao. The class
 * computes nothing: callers set both amounts, and equality and hashing depend only on the
 * database-generated identificador.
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
@Table(name = "depreciacao_bem")
public class DepreciacaoBem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_depreciacao_bem")
    private Long identificador;

    /**
     * Many depreciacao_bem rows may reference the same BemTipoDepreciacao, and JPA loads it
     * eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_bem_tipo_depreciacao")
    private BemTipoDepreciacao bemTipoDepreciacao;

    /**
     * Both amounts are boxed and independent: setting one never changes the other, and either may
     * be null.
     */
    private Double valorDeprecAcelerada;

    private Double valorDepreciacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorDeprecAcelerada() {
        return valorDeprecAcelerada;
    }

    public void setValorDeprecAcelerada(Double valorDeprecAcelerada) {
        this.valorDeprecAcelerada = valorDeprecAcelerada;
    }

    public Double getValorDepreciacao() {
        return valorDepreciacao;
    }

    public void setValorDepreciacao(Double valorDepreciacao) {
        this.valorDepreciacao = valorDepreciacao;
    }

    public BemTipoDepreciacao getBemTipoDepreciacao() {
        return bemTipoDepreciacao;
    }

    public void setBemTipoDepreciacao(BemTipoDepreciacao bemTipoDepreciacao) {
        this.bemTipoDepreciacao = bemTipoDepreciacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, with a null identificador, equal only themselves. Saved ones with the
        // same identificador are equal whatever their amounts.
        if (!(other instanceof DepreciacaoBem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DepreciacaoBem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes identificador alone, so it agrees with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
