/*
 * JPA entity for table especie_culturas that ties a nome to one Cultura and one Empresa and owns a
 * list of ItemEspecieCultura children. The children hold the foreign key: the list is the inverse
 * side, mapped by their especieCultura field, and every operation on the parent cascades to them.
 * No constructor sets the list, so it is null on a new instance until it is set or loaded.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "especie_culturas")
public class EspecieCulturas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_especie_culturas")
    private Long identificador;

    /**
     * Many-to-one to Cultura without cascade, so the Cultura must already be managed when this row
     * is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_cultura")
    private Cultura cultura;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * On this inverse side JPA writes the link from each item's especieCultura field. Adding an
     * item to this list without setting that field on the item stores no link. CascadeType.ALL
     * persists, merges and removes the items together with this parent.
     */
    @OneToMany(mappedBy = "especieCultura", cascade = CascadeType.ALL)
    private List<ItemEspecieCultura> itensEspecieCultura;

    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cultura getCultura() {
        return cultura;
    }

    public void setCultura(Cultura cultura) {
        this.cultura = cultura;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemEspecieCultura> getItensEspecieCultura() {
        return itensEspecieCultura;
    }

    public void setItensEspecieCultura(List<ItemEspecieCultura> itensEspecieCultura) {
        this.itensEspecieCultura = itensEspecieCultura;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved parent with a null key equals only itself, even if its nome and items match
        // another instance.
        if (!(other instanceof EspecieCulturas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EspecieCulturas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
