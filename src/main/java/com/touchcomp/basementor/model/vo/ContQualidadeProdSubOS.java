/*
 * Maps table cont_qualidade_prod_sub_os to an entity that links an Empresa and a
 * SubdivisaoOSProdLinhaProd. It carries a liberado flag with its dataLiberacao and an observation,
 * and fully owns its ItemContQualidadeProdSubOS rows. Items are persisted, merged and removed with
 * it, and an item taken out of the list is deleted. Equality and hashing use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cont_qualidade_prod_sub_os")
public class ContQualidadeProdSubOS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cont_qualidade_prod_sub_os")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_prod_linha_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd;

    /**
     * Starts at 0 on a newly built instance; an instance loaded from the database carries the
     * stored value instead.
     */
    private Short liberado = 0;

    /**
     * DATE mapping keeps only the day of release, while dataCadastro above keeps date and time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * orphanRemoval deletes an item row once it leaves this list. Because mappedBy puts the
     * foreign key on the item, each item must also point back through its contQualidadeProdSubOS
     * field.
     */
    @OneToMany(mappedBy = "contQualidadeProdSubOS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemContQualidadeProdSubOS> itens = new ArrayList<>();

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

    public SubdivisaoOSProdLinhaProd getSubdivisaoOSProdLinhaProd() {
        return subdivisaoOSProdLinhaProd;
    }

    public void setSubdivisaoOSProdLinhaProd(SubdivisaoOSProdLinhaProd subdivisaoOSProdLinhaProd) {
        this.subdivisaoOSProdLinhaProd = subdivisaoOSProdLinhaProd;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ItemContQualidadeProdSubOS> getItens() {
        return itens;
    }

    /**
     * Hibernate tracks the managed list instance for orphan removal. On a loaded entity, clear and
     * refill the list returned by getItens rather than passing a new list here.
     */
    public void setItens(List<ItemContQualidadeProdSubOS> itens) {
        this.itens = itens;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this instance has no key yet, so two unsaved controls never match
        // each other. Saved ones match when their keys match.
        if (!(other instanceof ContQualidadeProdSubOS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContQualidadeProdSubOS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
