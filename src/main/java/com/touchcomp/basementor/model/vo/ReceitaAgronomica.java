/*
 * Maps table receita_agronomica: a numbered record for an Empresa, linked to a TecnicoAgricola and
 * optionally to a NotaFiscalPropria. It holds a Short cancelada marker, creation and update times,
 * and a list of ItemReceitaAgronomica children. Saving, merging or deleting the record carries
 * through to those children by cascade, while the other references are only foreign keys. Equality
 * and hashing depend on the generated id alone.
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
@Table(name = "receita_agronomica")
public class ReceitaAgronomica implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_receita_agronomica")
    private Long identificador;

    /**
     * cancelada is a Short rather than a boolean, and nothing in this class restricts which values
     * it takes.
     */
    private Short cancelada;

    /**
     * dataAtualizacao, a java.sql.Timestamp, maps to a timestamp column without Temporal.
     * dataCadastro below also keeps date and time through TIMESTAMP.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Owned by the receitaAgronomica field of each item, so every item must point back to this
     * record for its row to be linked. Cascade ALL carries persist, merge and remove to the items.
     * The list starts as null.
     */
    @OneToMany(mappedBy = "receitaAgronomica", cascade = CascadeType.ALL)
    private List<ItemReceitaAgronomica> itemReceitaAgronomica;

    @ManyToOne
    @JoinColumn(name = "id_nota_propria")
    private NotaFiscalPropria notaPropria;

    /**
     * numeroReceita is separate from the generated identificador and is neither generated nor
     * checked for uniqueness in this class.
     */
    private Long numeroReceita;

    @ManyToOne
    @JoinColumn(name = "id_tecnico_agricola")
    private TecnicoAgricola tecnicoAgricola;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelada() {
        return cancelada;
    }

    public void setCancelada(Short cancelada) {
        this.cancelada = cancelada;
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

    public List<ItemReceitaAgronomica> getItemReceitaAgronomica() {
        return itemReceitaAgronomica;
    }

    public void setItemReceitaAgronomica(List<ItemReceitaAgronomica> itemReceitaAgronomica) {
        this.itemReceitaAgronomica = itemReceitaAgronomica;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public Long getNumeroReceita() {
        return numeroReceita;
    }

    public void setNumeroReceita(Long numeroReceita) {
        this.numeroReceita = numeroReceita;
    }

    public TecnicoAgricola getTecnicoAgricola() {
        return tecnicoAgricola;
    }

    public void setTecnicoAgricola(TecnicoAgricola tecnicoAgricola) {
        this.tecnicoAgricola = tecnicoAgricola;
    }

    /**
     * Equal only to itself or to another ReceitaAgronomica with the same non-null id; the same
     * numeroReceita does not make two records equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceitaAgronomica) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReceitaAgronomica) other).getIdentificador()).isEquals();
    }

    /**
     * Id-only hash: 629 while unsaved, then 629 plus the id's hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
