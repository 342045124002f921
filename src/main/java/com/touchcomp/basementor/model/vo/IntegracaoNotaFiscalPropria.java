/*
 * Stores a date range together with the own-issue invoices (NotaFiscalPropria) it covers, linked
 * through a join table so one invoice may appear in several such records. The Hibernate
 * SAVE_UPDATE cascade means saving this record also saves or updates the listed invoices. Deleting
 * it removes only the join-table rows. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "integracao_nota_fiscal_propria")
public class IntegracaoNotaFiscalPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_nota_fiscal_propria")
    private Long identificador;

    /**
     * DATE storage drops the time of day, and no check here keeps dataFinal on or after
     * dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * This is the owning side of the association, so changes to this list rewrite rows in
     * integracao_nota_fiscal_propria_notas_proprias. The list is null until it is set or loaded.
     */
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "integracao_nota_fiscal_propria_notas_proprias", joinColumns = @JoinColumn(name = "id_integracao_nota_fiscal_propria"), inverseJoinColumns = @JoinColumn(name = "id_nota_fiscal_propria"))
    private List<NotaFiscalPropria> notasProprias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public List<NotaFiscalPropria> getNotasProprias() {
        return notasProprias;
    }

    public void setNotasProprias(List<NotaFiscalPropria> notasProprias) {
        this.notasProprias = notasProprias;
    }

    /**
     * An unsaved instance matches only itself. For example, two saved instances with keys 3 and 3
     * are equal even if their invoice lists differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoNotaFiscalPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoNotaFiscalPropria) other).getIdentificador()).isEquals();
    }

    /**
     * The hash uses the key only, so it changes when the insert fills that key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
