/*
 * Stores a row in periodo_ferias that groups a list of FeriasColaborador entries under one
 * Empresa. The list is owned and cascaded from this side, so saving or removing the period carries
 * its entries along. Equality and hashing use only the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "periodo_ferias")
public class PeriodoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_periodo_ferias")
    private Long identificador;

    /**
     * One-to-many in one direction: the id_periodo_ferias foreign key sits in the
     * FeriasColaborador table but is managed from here. CascadeType.ALL applies persist, merge and
     * remove on this period to every entry in the list.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_periodo_ferias")
    private List<FeriasColaborador> feriasColaborador;

    /**
     * There is no cascade here, so the Empresa must already be persisted before this period is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<FeriasColaborador> getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(List<FeriasColaborador> feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved period (null id) matches only itself; saved ones compare by id and nothing
        // else.
        if (!(other instanceof PeriodoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PeriodoFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only the id, so the value changes once the period is first inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
