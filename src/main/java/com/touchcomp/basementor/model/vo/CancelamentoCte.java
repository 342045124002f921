/*
 * Records the cancellation of a Cte in cancelamento_cte: the Cte it refers to, the Empresa, a
 * registration timestamp and the stated reason. Each link is a plain many-to-one with no cascade,
 * so the Cte and Empresa must already be persisted when this row is saved. The class only holds
 * state, and its identity follows the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cancelamento_cte")
public class CancelamentoCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cancelamento_cte")
    private Long identificador;

    /**
     * The JPA default fetch for many-to-one is eager, so loading a cancellation also loads its
     * Cte. The mapping allows this link to be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Mapped as TIMESTAMP, so both the date and the time of day are kept. Nothing in this class
     * fills the value in.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String motivoCancelamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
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

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Reads the other object's identifier through its getter rather than its field, so a proxy
        // subclass of CancelamentoCte is compared by its real identifier.
        if (!(other instanceof CancelamentoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CancelamentoCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
