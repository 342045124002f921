/*
 * A link row between an ApuracaoComissaoRepresentante and one TituloRepresentante, persisted and
 * removed through the parent's titulosFaturamento list. The parent side is mappedBy, so this
 * class's reference is the one that gets stored.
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
@Table(name = "apuracao_comissao_representante_titulos_fat")
public class ApuracaoComissaoRepresentanteTitulosFat implements Serializable {

    /**
     * Generated by the database, so it is null on a row not yet inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_comissao_representante_titulos_fat")
    private Long identificador;

    /**
     * Must name the parent before the flush, because the parent's list alone does not write this
     * column.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_comissao_representante")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    /**
     * No cascade is declared: the TituloRepresentante is loaded with this row by default but is
     * neither saved nor deleted with it.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo_representante")
    private TituloRepresentante tituloRepresentante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    public TituloRepresentante getTituloRepresentante() {
        return tituloRepresentante;
    }

    public void setTituloRepresentante(TituloRepresentante tituloRepresentante) {
        this.tituloRepresentante = tituloRepresentante;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null and other types, and when this object's own id is null, two distinct
        // unsaved rows never match.
        if (!(other instanceof ApuracaoComissaoRepresentanteTitulosFat) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoComissaoRepresentanteTitulosFat) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the id alone, so every unsaved row, whose id is null, gets the same hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
