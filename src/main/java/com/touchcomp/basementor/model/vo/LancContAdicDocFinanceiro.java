/*
 * Maps a row of lanc_cont_adic_doc_financeiro that pairs a credit account and a debit account from
 * PlanoConta with a HistoricoPadrao. It holds only references, with no amounts or dates. No
 * many-to-one link here cascades, so the referenced rows must already be persisted before this
 * entity is saved. Equality, hashing and toString all depend on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "lanc_cont_adic_doc_financeiro")
public class LancContAdicDocFinanceiro implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lanc_cont_adic_doc_financeiro")
    private Long identificador;

    /**
     * Credit and debit sides are separate join columns into the same table. Nothing here stops
     * both from pointing at one account or from being left null.
     */
    @ManyToOne
    @JoinColumn(name = "id_pc_credito")
    private PlanoConta pcCredito;

    @ManyToOne
    @JoinColumn(name = "id_pc_debito")
    private PlanoConta pcDebito;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public PlanoConta getPcCredito() {
        return pcCredito;
    }

    public void setPcCredito(PlanoConta pcCredito) {
        this.pcCredito = pcCredito;
    }

    public PlanoConta getPcDebito() {
        return pcDebito;
    }

    public void setPcDebito(PlanoConta pcDebito) {
        this.pcDebito = pcDebito;
    }

    /**
     * The text is built from the key alone through the shared helper, so the accounts and the
     * history template never appear in it.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this instance has no key yet, unless the very same instance is
        // passed in.
        if (!(other instanceof LancContAdicDocFinanceiro) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LancContAdicDocFinanceiro) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
