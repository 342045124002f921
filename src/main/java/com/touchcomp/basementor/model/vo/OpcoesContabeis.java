/*
 * Persists one row of accounting options tied to an Empresa, holding three separate PlanoConta
 * references. Each reference is its own nullable many-to-one foreign key, so all three may name
 * the same PlanoConta row or be left empty. Identity rests only on the database-generated
 * identifier, and equals and hashCode ignore the company and the accounts.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_contabeis")
public class OpcoesContabeis implements Serializable {

    /**
     * The database assigns the key on insert, so it stays null on a new instance until the entity
     * is persisted and flushed. Until then equals treats the instance as distinct from everything
     * but itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_contabeis")
    private Long identificador;

    /**
     * This column is the only link to a company, and the mapping does not stop two option rows
     * from naming the same Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * JPA fetches many-to-one links eagerly by default, so loading this row also loads each
     * PlanoConta that is set here.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_antecip_cliente")
    private PlanoConta planoAntecipCliente;

    @ManyToOne
    @JoinColumn(name = "id_plano_antecip_fornecedor")
    private PlanoConta planoAntecipFornecedor;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_fornecedor")
    private PlanoConta planoContaFornecedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoAntecipCliente() {
        return planoAntecipCliente;
    }

    public void setPlanoAntecipCliente(PlanoConta planoAntecipCliente) {
        this.planoAntecipCliente = planoAntecipCliente;
    }

    public PlanoConta getPlanoAntecipFornecedor() {
        return planoAntecipFornecedor;
    }

    public void setPlanoAntecipFornecedor(PlanoConta planoAntecipFornecedor) {
        this.planoAntecipFornecedor = planoAntecipFornecedor;
    }

    public PlanoConta getPlanoContaFornecedor() {
        return planoContaFornecedor;
    }

    public void setPlanoContaFornecedor(PlanoConta planoContaFornecedor) {
        this.planoContaFornecedor = planoContaFornecedor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, and a null own identifier returns false before
        // the other key is read, so two unsaved instances are never equal.
        if (!(other instanceof OpcoesContabeis) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesContabeis) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the builder's default seeds 17 and 37, identifier 5 hashes to 17*37+5 = 634 and a
        // null identifier hashes to 629. The hash therefore changes once the key is assigned, so
        // add instances to hash-based sets only after they are persisted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
