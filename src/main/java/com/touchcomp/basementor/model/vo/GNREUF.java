/*
 * JPA entity for table gnreuf grouping three many-to-many lists, of UnidadeFederativa, Produto and
 * ModeloGNREUF, each kept in its own join table keyed by id_gnreuf. Only the ModeloGNREUF list
 * cascades, so saving or removing a GNREUF also saves or removes its models. UnidadeFederativa and
 * Produto rows must already exist.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "gnreuf")
public class GNREUF implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_gnreuf")
    private Long identificador;

    /**
     * Each element becomes one gnreuf_ufs row pairing id_gnreuf with id_unidade_federativa; the
     * referenced rows are not saved or removed with this entity.
     */
    @ManyToMany
    @JoinTable(name = "gnreuf_ufs", joinColumns = @JoinColumn(name = "id_gnreuf"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> ufs;

    /**
     * Join rows in gnreuf_produtos pair this key with id_produto; with no cascade, a Produto that
     * was never saved cannot be stored through this list.
     */
    @ManyToMany
    @JoinTable(name = "gnreuf_produtos", joinColumns = @JoinColumn(name = "id_gnreuf"), inverseJoinColumns = @JoinColumn(name = "id_produto"))
    private List<Produto> produtos;

    /**
     * Because of cascade ALL, removing this GNREUF also removes each linked ModeloGNREUF entity,
     * not just its join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "gnreuf_modelos_gnre", joinColumns = @JoinColumn(name = "id_gnreuf"), inverseJoinColumns = @JoinColumn(name = "id_modelo_gnreuf"))
    private List<ModeloGNREUF> modelosGNRE;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ModeloGNREUF> getModelosGNRE() {
        return modelosGNRE;
    }

    public void setModelosGNRE(List<ModeloGNREUF> modelosGNRE) {
        this.modelosGNRE = modelosGNRE;
    }

    public List<Produto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<Produto> produtos) {
        this.produtos = produtos;
    }

    public List<UnidadeFederativa> getUfs() {
        return ufs;
    }

    public void setUfs(List<UnidadeFederativa> ufs) {
        this.ufs = ufs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GNREUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GNREUF) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
