/*
 * Maps the opcoes_patrimonio table to a JPA entity that ties an Empresa to two lists of
 * IncidenciaIcms and two PlanoConta accounts. Each list lives in its own join table keyed by
 * id_opcoes_patrimonio and id_incidencia_icms. The company and both accounts are single foreign
 * keys on the row. The accessors only store and return references, and equality and hashing follow
 * the database identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_patrimonio")
public class OpcoesPatrimonio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_patrimonio")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * One join row per (id_opcoes_patrimonio, id_incidencia_icms) pair in
     * opcoes_patrimonio_incidencia_icms_totais. With no cascade, only the link rows are written
     * here, so each IncidenciaIcms must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_patrimonio_incidencia_icms_totais", joinColumns = @JoinColumn(name = "id_opcoes_patrimonio"), inverseJoinColumns = @JoinColumn(name = "id_incidencia_icms"))
    private List<IncidenciaIcms> incidenciaIcmsTotais;

    /**
     * Kept apart from the totals list in opcoes_patrimonio_incidencia_icms_trib, so the same
     * IncidenciaIcms can sit in either list or both without one affecting the other.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_patrimonio_incidencia_icms_trib", joinColumns = @JoinColumn(name = "id_opcoes_patrimonio"), inverseJoinColumns = @JoinColumn(name = "id_incidencia_icms"))
    private List<IncidenciaIcms> incidenciaIcmsTrib;

    /**
     * The lucro and prejuizo accounts use separate foreign keys and may reference the same
     * PlanoConta; nothing here forces them apart or requires either one.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_lucro")
    private PlanoConta planoContaLucro;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_prejuizo")
    private PlanoConta planoContaPrejuizo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the tracked list itself, so edits through it change the join rows written on the
     * next flush.
     */
    public List<IncidenciaIcms> getIncidenciaIcmsTotais() {
        return incidenciaIcmsTotais;
    }

    public void setIncidenciaIcmsTotais(List<IncidenciaIcms> incidenciaIcmsTotais) {
        this.incidenciaIcmsTotais = incidenciaIcmsTotais;
    }

    public List<IncidenciaIcms> getIncidenciaIcmsTrib() {
        return incidenciaIcmsTrib;
    }

    public void setIncidenciaIcmsTrib(List<IncidenciaIcms> incidenciaIcmsTrib) {
        this.incidenciaIcmsTrib = incidenciaIcmsTrib;
    }

    public PlanoConta getPlanoContaLucro() {
        return planoContaLucro;
    }

    public void setPlanoContaLucro(PlanoConta planoContaLucro) {
        this.planoContaLucro = planoContaLucro;
    }

    public PlanoConta getPlanoContaPrejuizo() {
        return planoContaPrejuizo;
    }

    public void setPlanoContaPrejuizo(PlanoConta planoContaPrejuizo) {
        this.planoContaPrejuizo = planoContaPrejuizo;
    }

    /**
     * Equal only to itself or to another OpcoesPatrimonio with the same non-null identifier. An
     * instance not yet inserted equals nothing but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesPatrimonio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPatrimonio) other).getIdentificador()).isEquals();
    }

    /**
     * A null identifier hashes to 17 × 37 = 629, so the value changes once the database assigns
     * the identifier.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
