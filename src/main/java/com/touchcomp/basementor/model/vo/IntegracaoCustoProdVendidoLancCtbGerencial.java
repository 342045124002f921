/*
 * Persists a link row, in its own identity-keyed table, that points at one managerial ledger entry
 * (LancamentoCtbGerencial). That single many-to-one reference is the only data besides the key.
 * Equality and hashing both rest on the database key, so two instances match only once they have
 * been saved.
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
@Table(name = "integracao_custo_prod_vendido_lanc_ctb_gerencial")
public class IntegracaoCustoProdVendidoLancCtbGerencial implements Serializable {

    /**
     * Stays null until the row is inserted and the database identity column supplies the value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_custo_prod_vendido_lanc_ctb_gerencial")
    private Long identificador;

    /**
     * Optional by default, because no nullable or optional flag is given. Several link rows may
     * point at the same entry, and nothing is cascaded to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_lacamento_ctb_gerencial")
    private LancamentoCtbGerencial lacamentoCtbGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCtbGerencial getLacamentoCtbGerencial() {
        return lacamentoCtbGerencial;
    }

    public void setLacamentoCtbGerencial(LancamentoCtbGerencial lacamentoCtbGerencial) {
        this.lacamentoCtbGerencial = lacamentoCtbGerencial;
    }

    /**
     * A null key on this side returns false before any comparison, so two distinct unsaved
     * instances never match. For example, a saved instance with key 7 equals any other instance of
     * this class whose key is 7.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoCustoProdVendidoLancCtbGerencial) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoCustoProdVendidoLancCtbGerencial) other).getIdentificador()).isEquals();
    }

    /**
     * Only the key feeds the hash, so an instance hashed while unsaved gets a different hash once
     * the insert assigns its key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
