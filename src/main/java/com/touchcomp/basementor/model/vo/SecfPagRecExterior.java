/*
 * Maps a row of secf_pag_rec_exterior tied many-to-one to a SpedEcf, holding a country name, a
 * Short type code and a Double amount. Values are stored as set with no validation, and equality
 * and hashing rest on the generated identificador.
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
@Table(name = "secf_pag_rec_exterior")
public class SecfPagRecExterior implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_secf_pag_rec_exterior")
    private Long identificador;

    /**
     * No length is given, so JPA's default of 255 characters applies to the nomePais column when
     * the schema is generated.
     */
    private String nomePais;

    @ManyToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * The allowed codes are not defined here, so any Short or null is accepted.
     */
    private Short tipoPagRec;

    /**
     * This is a nullable Double with no default, and its sign and scale are whatever the caller
     * supplies.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNomePais() {
        return nomePais;
    }

    public void setNomePais(String nomePais) {
        this.nomePais = nomePais;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public Short getTipoPagRec() {
        return tipoPagRec;
    }

    public void setTipoPagRec(Short tipoPagRec) {
        this.tipoPagRec = tipoPagRec;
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
        if (!(other instanceof SecfPagRecExterior) || getIdentificador() == null) {
            return false;
        }
        // Compares only the ids, so two rows with equal values but different ids are unequal.
        return new EqualsBuilder().append(getIdentificador(), ((SecfPagRecExterior) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
