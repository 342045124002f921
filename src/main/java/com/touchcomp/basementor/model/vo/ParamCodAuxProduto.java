/*
 * Groups three child lists, ParamCodAuxProdutoEspecie, ParamCodAuxProdutoSubEspecie and
 * TipoParamCodAuxProduto, under one parameter row. Each list is a unidirectional one-to-many whose
 * foreign key column id_param_cod_aux_produto lives on the child side. Every operation cascades,
 * so saving or removing this entity saves or removes the children in the lists.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "param_cod_aux_produto")
public class ParamCodAuxProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_param_cod_aux_produto")
    private Long identificador;

    /**
     * Without mappedBy, the provider writes the foreign key itself from this list;
     * ParamCodAuxProdutoEspecie carries no field back to the parent.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_param_cod_aux_produto")
    private List<ParamCodAuxProdutoEspecie> especies;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_param_cod_aux_produto")
    private List<ParamCodAuxProdutoSubEspecie> subEspecies;

    /**
     * Reuses the join column name of the other two lists, each resolved in its own child entity's
     * table.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_param_cod_aux_produto")
    private List<TipoParamCodAuxProduto> tipoParamCodAuxProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ParamCodAuxProdutoEspecie> getEspecies() {
        return especies;
    }

    /**
     * Stores the given list as it is; null is accepted, and cascades then have nothing to reach.
     */
    public void setEspecies(List<ParamCodAuxProdutoEspecie> especies) {
        this.especies = especies;
    }

    public List<ParamCodAuxProdutoSubEspecie> getSubEspecies() {
        return subEspecies;
    }

    public void setSubEspecies(List<ParamCodAuxProdutoSubEspecie> subEspecies) {
        this.subEspecies = subEspecies;
    }

    public List<TipoParamCodAuxProduto> getTipoParamCodAuxProduto() {
        return tipoParamCodAuxProduto;
    }

    public void setTipoParamCodAuxProduto(List<TipoParamCodAuxProduto> tipoParamCodAuxProduto) {
        this.tipoParamCodAuxProduto = tipoParamCodAuxProduto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParamCodAuxProduto) || getIdentificador() == null) {
            return false;
        }
        // Only the id is compared, so the child lists play no part in equality.
        return new EqualsBuilder().append(getIdentificador(), ((ParamCodAuxProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
