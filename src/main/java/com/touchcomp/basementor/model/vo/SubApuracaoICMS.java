/*
 * Persists one ICMS sub-assessment line, tied to its parent assessment through a many-to-one join
 * column and holding an indicator plus input-credit and output-debit totals. Only the identifier
 * and the parent link have getters. The indicator and the two totals can only be written from
 * Java, and JPA reads them through field access. Equality and hashing depend only on the generated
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
@Table(name = "sub_apuracao_icms")
public class SubApuracaoICMS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_sub_apuracao_icms")
    private Long identificador;

    /**
     * This side owns the foreign key id_apuracao_icms, so setting the parent here is what stores
     * the link. With no fetch attribute, JPA's many-to-one default loads the parent eagerly.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_icms")
    private ApuracaoICMS apuracaoICMS;

    private Short indicadorSubApuracao;

    /**
     * The totals are nullable Doubles, so a total that is never set is persisted as null rather
     * than zero.
     */
    private Double valorCreditosEntrada;

    private Double valorDebitosSaida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setIndicadorSubApuracao(Short indicadorSubApuracao) {
        this.indicadorSubApuracao = indicadorSubApuracao;
    }

    public void setValorCreditosEntrada(Double valorCreditosEntrada) {
        this.valorCreditosEntrada = valorCreditosEntrada;
    }

    public void setValorDebitosSaida(Double valorDebitosSaida) {
        this.valorDebitosSaida = valorDebitosSaida;
    }

    public ApuracaoICMS getApuracaoICMS() {
        return apuracaoICMS;
    }

    public void setApuracaoICMS(ApuracaoICMS apuracaoICMS) {
        this.apuracaoICMS = apuracaoICMS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubApuracaoICMS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubApuracaoICMS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
