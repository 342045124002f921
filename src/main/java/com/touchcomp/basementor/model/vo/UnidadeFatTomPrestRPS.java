/*
 * Maps one row of table unidade_fat_tom_prest_rps, which links a TomadorPrestadorRps to a unit
 * with its own descricao, Endereco and inscricaoEstadual. Identity comes from the generated
 * identificador, which is what equals and hashCode use.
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
@Table(name = "unidade_fat_tom_prest_rps")
public class UnidadeFatTomPrestRPS implements Serializable {

    /**
     * The database generates this value on insert, so it is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_unidade_fat_tom_prest_rps")
    private Long identificador;

    private String descricao;

    /**
     * Stored as foreign key id_endereco. It is not cascaded, so the Endereco must already exist
     * when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    private String inscricaoEstadual;

    /**
     * Foreign key id_tomador_prestador_rps. JPQL paths must use the field name
     * tomadorPrestadorRPS, whose case differs from the type name TomadorPrestadorRps.
     */
    @ManyToOne
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRps tomadorPrestadorRPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public TomadorPrestadorRps getTomadorPrestadorRPS() {
        return tomadorPrestadorRPS;
    }

    public void setTomadorPrestadorRPS(TomadorPrestadorRps tomadorPrestadorRPS) {
        this.tomadorPrestadorRPS = tomadorPrestadorRPS;
    }

    /**
     * Equal only to itself or to another UnidadeFatTomPrestRPS with the same non-null
     * identificador, so an unsaved object compares unequal to every other instance.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnidadeFatTomPrestRPS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnidadeFatTomPrestRPS) other).getIdentificador()).isEquals();
    }

    /**
     * Built from identificador alone, in line with equals. The value differs before and after the
     * id is generated, so add instances to hash-based collections only after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
