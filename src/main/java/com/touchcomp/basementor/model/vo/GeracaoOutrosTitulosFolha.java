/*
 * JPA entity for table geracao_outros_titulos_folha that holds, for one Empresa, a payment date,
 * creation and update stamps and a list of ItemOutrosTitulosFolha children. The children own the
 * link through their geracaoOutrosTitulos field and share this entity's persistence operations by
 * cascade. Equality and hashing use only the generated id.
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
@Table(name = "geracao_outros_titulos_folha")
public class GeracaoOutrosTitulosFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_geracao_outros_titulos_folha")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * With the DATE type, only the calendar date of dataPagamento is stored and the time of day is
     * dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each ItemOutrosTitulosFolha must have geracaoOutrosTitulos set to this entity, because that
     * field, not this list, writes the foreign key. CascadeType.ALL saves and deletes items with
     * this entity. Removing an item from the list leaves its row in place.
     */
    @OneToMany(mappedBy = "geracaoOutrosTitulos", cascade = CascadeType.ALL)
    private List<ItemOutrosTitulosFolha> titulos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, not a copy, and it is null on a new instance until one is set.
     */
    public List<ItemOutrosTitulosFolha> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<ItemOutrosTitulosFolha> titulos) {
        this.titulos = titulos;
    }

    /**
     * An unsaved instance equals only itself, while saved ones are equal exactly when their ids
     * match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeracaoOutrosTitulosFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeracaoOutrosTitulosFolha) other).getIdentificador()).isEquals();
    }

    /**
     * Id 9 hashes to 629+9 = 638, and a null id hashes to 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
