/*
 * Maps a parent row linked to an Empresa that owns a list of OpcoesContabeisFiscalUF children,
 * each pairing a UnidadeFederativa with a PlanoConta. The child rows carry the foreign key, so
 * each child must have its opcoesContabeisFiscal set to this parent before saving, because adding
 * it to the list alone does not link it. Persist, merge and remove on the parent cascade to the
 * children. Identity uses only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

/**
 * The fiscal accounting options of a company: the chart account of each state (the GNRE guides
 * paid for a client of that state).
 */
@Entity
@Table(name = "opcoes_contabeis_fiscal")
public class OpcoesContabeisFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_contabeis_fiscal")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * orphanRemoval deletes a child's row once the child is removed from this list. The list
     * starts empty rather than null, so callers can add to it without a null check.
     */
    @OneToMany(mappedBy = "opcoesContabeisFiscal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesContabeisFiscalUF> planosContaUF = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live mapped list, not a copy, so the additions and removals made through it are
     * what get cascaded on save.
     */
    public List<OpcoesContabeisFiscalUF> getPlanosContaUF() {
        return planosContaUF;
    }

    /**
     * Swaps the whole list reference. Each element still needs its own opcoesContabeisFiscal
     * pointing here.
     */
    public void setPlanosContaUF(List<OpcoesContabeisFiscalUF> planosContaUF) {
        this.planosContaUF = planosContaUF;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A new parent with a null key equals only itself.
        if (!(other instanceof OpcoesContabeisFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesContabeisFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
