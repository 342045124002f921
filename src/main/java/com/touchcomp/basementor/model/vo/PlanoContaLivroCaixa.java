/*
 * Persists a link between one SpedEcf record and one PlanoConta account in table
 * plano_conta_livro_caixa, each held as a many-to-one foreign key. Identity is the
 * database-generated key: equals and hashCode look only at it, so two unsaved links are never
 * equal unless they are the same instance.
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
@Table(name = "plano_conta_livro_caixa")
public class PlanoContaLivroCaixa implements Serializable {

    /**
     * Filled by the database on insert (identity column), so it stays null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_plano_conta_livro_caixa")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    @Override
    public boolean equals(Object other) {
        // Only identifiers decide equality; with identifier 7 on both sides the result is true
        // whatever account or SPED record each side references.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanoContaLivroCaixa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanoContaLivroCaixa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
