/*
 * Maps one due-date entry of a purchase order: a date and a payment percentage tied to its
 * OrdemCompra, compared by generated key. It is the owning side of OrdemCompra's
 * vencimentosOrdemCompra list.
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
@Table(name = "ordem_compra_vencimentos")
public class OrdemCompraVencimentos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_compra_vencimentos")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * Owning side: id_ordem_compra is written from this field, so it must be set for the row to
     * belong to an order; being in the parent's list alone does not link it.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    /**
     * Kept as given; no range or total across entries is enforced here.
     */
    private Double percPagOrdemCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public Double getPercPagOrdemCompra() {
        return percPagOrdemCompra;
    }

    public void setPercPagOrdemCompra(Double percPagOrdemCompra) {
        this.percPagOrdemCompra = percPagOrdemCompra;
    }

    /**
     * Same instance is equal; otherwise both must be entries with this one's identifier non-null
     * and equal to the other's, so unsaved entries match only themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrdemCompraVencimentos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemCompraVencimentos) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the identifier, which changes from null to a key on insert, altering the hash of a
     * new entry.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
