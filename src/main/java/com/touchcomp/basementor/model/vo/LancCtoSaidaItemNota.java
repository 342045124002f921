/*
 * Ties a LancamentoCentroCusto to a PlanoContaGerencial in lanc_cto_saida_item_nota. The cost
 * entry shares its life with this row through a full cascade, while the managerial account is only
 * referenced. Equality and the hash code come from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lanc_cto_saida_item_nota")
public class LancCtoSaidaItemNota implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lanc_cto_saida_item_nota")
    private Long identificador;

    /**
     * Persist, merge and remove all flow on to this entry. Setting a new, unsaved
     * LancamentoCentroCusto and then saving this row therefore inserts the cost entry as well.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lanc_cto_custo")
    private LancamentoCentroCusto lancCtoCusto;

    /**
     * Not cascaded, so the account must already be persisted when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCentroCusto getLancCtoCusto() {
        return lancCtoCusto;
    }

    public void setLancCtoCusto(LancamentoCentroCusto lancCtoCusto) {
        this.lancCtoCusto = lancCtoCusto;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LancCtoSaidaItemNota) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancCtoSaidaItemNota) other).getIdentificador()).isEquals();
    }

    /**
     * Every unsaved row produces the same hash, because the key is null. The hash changes once the
     * identity key is assigned, so keep a new row out of hash-based sets until it is saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
