/*
 * JPA entity for table esoc_valores_outras_entidades with the same shape as
 * EsocValoresContSociaisDevidas: a codigoReceita, an EsocCodigoRecolhimento reference and a valor,
 * stored as plain data. Equality and hashing look only at the generated key, so two rows with the
 * same code and amount remain distinct.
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
@Table(name = "esoc_valores_outras_entidades")
public class EsocValoresOutrasEntidades implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_valores_outras_entidades")
    private Long identificador;

    private String codigoReceita;

    /**
     * Owning side of a many-to-one with no cascade. The referenced EsocCodigoRecolhimento must
     * already exist as a managed entity when this row is persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_codigo_recolhimento")
    private EsocCodigoRecolhimento esocCodigoRecolhimento;

    /**
     * Nullable Double. Unboxing a null in arithmetic throws NullPointerException, so treat null as
     * no amount before summing.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(String codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public EsocCodigoRecolhimento getEsocCodigoRecolhimento() {
        return esocCodigoRecolhimento;
    }

    public void setEsocCodigoRecolhimento(EsocCodigoRecolhimento esocCodigoRecolhimento) {
        this.esocCodigoRecolhimento = esocCodigoRecolhimento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocValoresOutrasEntidades) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the keys with Long.equals rather than ==, so equal keys outside
        // the small-value Long cache still match.
        return new EqualsBuilder().append(getIdentificador(), ((EsocValoresOutrasEntidades) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
