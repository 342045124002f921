/*
 * Maps a row of esoc_lotacao_tributaria5011 that records a codigoTerceiros and an fpas value for
 * one EsocCadastroLotacaoTributaria. Several rows may reference the same
 * EsocCadastroLotacaoTributaria, and identity rests only on the generated key.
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
@Table(name = "esoc_lotacao_tributaria5011")
public class EsocLotacaoTributaria5011 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_lotacao_tributaria5011")
    private Long identificador;

    /**
     * Kept as text, so whatever leading zeros or formatting the caller supplies are stored
     * unchanged; the setters check nothing.
     */
    private String codigoTerceiros;

    private String fpas;

    /**
     * Foreign key id_lotacao_tributaria; the link is many-to-one, so it is not unique per row and
     * one lotacao may carry several code pairs.
     */
    @ManyToOne
    @JoinColumn(name = "id_lotacao_tributaria")
    private EsocCadastroLotacaoTributaria lotacaoTributaria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoTerceiros() {
        return codigoTerceiros;
    }

    public void setCodigoTerceiros(String codigoTerceiros) {
        this.codigoTerceiros = codigoTerceiros;
    }

    public String getFpas() {
        return fpas;
    }

    public void setFpas(String fpas) {
        this.fpas = fpas;
    }

    public EsocCadastroLotacaoTributaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(EsocCadastroLotacaoTributaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows compare by key only, so two objects with equal fpas and codigoTerceiros but
        // different keys, or with no key, are not equal.
        if (!(other instanceof EsocLotacaoTributaria5011) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocLotacaoTributaria5011) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
