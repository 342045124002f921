/*
 * Stores a row in periodo_emissao_manifesto_cte that holds only its generated id and one
 * TipoEmissaoManifestoCte reference. Equality and hashing use the id alone.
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
@Table(name = "periodo_emissao_manifesto_cte")
public class PeriodoEmissaoManifestoCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_emissao_manifesto_cte")
    private Long identificador;

    /**
     * The foreign key column is id_tipo_emissao_manifesto_c_te, set here rather than derived from
     * the field name. There is no cascade, so the referenced type must be persistent before flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_manifesto_c_te")
    private TipoEmissaoManifestoCte tipoEmissaoManifestoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoEmissaoManifestoCte getTipoEmissaoManifestoCTe() {
        return tipoEmissaoManifestoCTe;
    }

    public void setTipoEmissaoManifestoCTe(TipoEmissaoManifestoCte tipoEmissaoManifestoCTe) {
        this.tipoEmissaoManifestoCTe = tipoEmissaoManifestoCTe;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) equals nothing except itself; saved ones compare by id
        // only.
        if (!(other instanceof PeriodoEmissaoManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoEmissaoManifestoCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Changes when the id is first assigned on insert, since the id is its only input.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
