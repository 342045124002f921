/*
 * Persists one update header with a timestamp, an Empresa and a description. Its
 * AtFormItensLinProd children are fully managed through the itens list. Saving or deleting the
 * header carries through to the items. Equality rests on the generated identificador.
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
 * An update of the line production formulations: each of its items puts a product in the place
 * of another in the formulations, with its quantity adjusted.
 */
@Entity
@Table(name = "atualizacao_formulacoes_lin_prod")
public class AtualizacaoFormulacoesLinProd implements Serializable {

    /**
     * Set by the database on insert; null before that, which makes equals fall back to instance
     * identity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atualizacao_formulacoes_lin_prod")
    private Long identificador;

    /**
     * Date and time are both kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String descricao;

    /**
     * Each AtFormItensLinProd must have its atualizacaoFormulacoes field set to this instance,
     * because that side holds the foreign key. CascadeType.ALL saves and removes items with the
     * header. With orphanRemoval, an item removed from this list is deleted from the database. The
     * list starts empty.
     */
    @OneToMany(mappedBy = "atualizacaoFormulacoes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AtFormItensLinProd> itens = new ArrayList<>();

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<AtFormItensLinProd> getItens() {
        return itens;
    }

    /**
     * Replaces the reference that orphan removal tracks; passing null makes getItens return null.
     */
    public void setItens(List<AtFormItensLinProd> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved header (null id) equals only itself.
        if (!(other instanceof AtualizacaoFormulacoesLinProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtualizacaoFormulacoesLinProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id gives 629; id 4 gives 629 + 4 = 633.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
