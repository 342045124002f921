/*
 * JPA entity for table retorno_folha_cnab that ties an Empresa, a ContaValores, a GrupoDeBaixa and
 * a LayoutFolhaPagamento to a list of ItemRemessaFolhaCnab rows. The item list is the inverse side
 * of a one-to-many, so each item's retornoFolhaCnab field decides the stored foreign key, not this
 * list. Every persistence operation on this entity cascades to the items. Equality and hashing
 * rest only on the generated key.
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
@Table(name = "retorno_folha_cnab")
public class RetornoFolhaCnab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_retorno_folha_cnab")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_conta_valores")
    private ContaValores contaValores;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grupo_baixa")
    private GrupoDeBaixa grupoBaixa;

    /**
     * mappedBy points to a field named retornoFolhaCnab in ItemRemessaFolhaCnab. An item added
     * here without that field set is still persisted through the cascade, but it is stored with no
     * link to this record. CascadeType.ALL also removes the items when this entity is removed.
     */
    @OneToMany(mappedBy = "retornoFolhaCnab", cascade = CascadeType.ALL)
    private List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab;

    @ManyToOne
    @JoinColumn(name = "id_layout_folha_pagamento")
    private LayoutFolhaPagamento layoutFolhaPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContaValores getContaValores() {
        return contaValores;
    }

    public void setContaValores(ContaValores contaValores) {
        this.contaValores = contaValores;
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

    public GrupoDeBaixa getGrupoBaixa() {
        return grupoBaixa;
    }

    public void setGrupoBaixa(GrupoDeBaixa grupoBaixa) {
        this.grupoBaixa = grupoBaixa;
    }

    public List<ItemRemessaFolhaCnab> getItemRemessaFolhaCnab() {
        return itemRemessaFolhaCnab;
    }

    /**
     * This replaces the list reference itself. Because the mapping uses mappedBy, each item in the
     * new list must still point back to this entity for the link to be stored.
     */
    public void setItemRemessaFolhaCnab(List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab) {
        this.itemRemessaFolhaCnab = itemRemessaFolhaCnab;
    }

    public LayoutFolhaPagamento getLayoutFolhaPagamento() {
        return layoutFolhaPagamento;
    }

    public void setLayoutFolhaPagamento(LayoutFolhaPagamento layoutFolhaPagamento) {
        this.layoutFolhaPagamento = layoutFolhaPagamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetornoFolhaCnab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RetornoFolhaCnab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
