/*
 * Stores a row in periodo_emissao_c_te that ties one TipoEmissaoCTe to one Empresa, with an ativo
 * flag stored as a Short. It is a plain mapped holder, and equality and hashing follow the
 * database-generated id only.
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
@Table(name = "periodo_emissao_c_te")
public class PeriodoEmissaoCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_emissao_c_te")
    private Long identificador;

    /**
     * Both associations are plain many-to-one with no cascade. The referenced TipoEmissaoCTe and
     * Empresa must already be persisted before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_c_te")
    private TipoEmissaoCTe tipoEmissaoCTe;

    /**
     * A Short rather than a boolean. This class gives its values no meaning, so callers decide
     * which numbers count as active.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the row is not yet saved, and such an instance matches only itself.
        if (!(other instanceof PeriodoEmissaoCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoEmissaoCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on the id, so store the instance in hash-based collections only after
        // insert, when the id stops changing.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
