/*
 * Persists a header record in saneamento_dados_colaborador holding its registration timestamp, an
 * Empresa, a free-text note and an owned list of ItemSaneamentoDadosColaborador rows. The items
 * are linked through a join column on their own table that this entity controls, so the list alone
 * decides which items belong to the header. Equality and hashing use only the generated key, and
 * toString shows the note.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

/**
 * A clean-up of the collaborators' registration data (the cadastral qualification): the
 * collaborators, rescissions and terminations without a bond it lists, each released or not.
 */
@Entity
@Table(name = "saneamento_dados_colaborador")
public class SaneamentoDadosColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_saneamento_dados_colaborador")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike a DATE-only mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String observacao;

    /**
     * Cascade ALL saves and deletes items together with the header, and orphanRemoval deletes an
     * item's row once it is taken out of this list. The list starts empty, so getItens is non-null
     * unless setItens is given null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_saneamento_dados_colaborador")
    private List<ItemSaneamentoDadosColaborador> itens = new ArrayList<ItemSaneamentoDadosColaborador>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ItemSaneamentoDadosColaborador> getItens() {
        return itens;
    }

    public void setItens(List<ItemSaneamentoDadosColaborador> itens) {
        this.itens = itens;
    }

    /**
     * An unsaved header with a null key equals only itself; saved headers match by key alone.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaneamentoDadosColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SaneamentoDadosColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns the note unchanged, so a header without an observacao prints as null.
     */
    @Override
    public String toString() {
        return getObservacao();
    }
}
