/*
 * Links a SolicitacaoServico to an OrdemServico, along with an Integer approval value. Both
 * references are many-to-one without cascade, so the referenced rows must already exist. Only a
 * setter is exposed for the OrdemServico. Equality and hashing rest on the generated id.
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
@Table(name = "item_controle_solicitacao_servico")
public class ItemControleSolicitacaoServico implements Serializable {

    /**
     * Assigned by the database on insert. It is null for a link not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_controle_solicitacao_servico")
    private Long identificador;

    /**
     * Integer, unlike the Short flags in the sibling entities. It is stored as given, and no
     * allowed values are enforced here.
     */
    private Integer aprovado;

    /**
     * This side owns the foreign key, so setting the field is what stores the link to the service
     * order.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    @ManyToOne
    @JoinColumn(name = "id_solicitacao_servico")
    private SolicitacaoServico solicitacaoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAprovado() {
        return aprovado;
    }

    public void setAprovado(Integer aprovado) {
        this.aprovado = aprovado;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public SolicitacaoServico getSolicitacaoServico() {
        return solicitacaoServico;
    }

    public void setSolicitacaoServico(SolicitacaoServico solicitacaoServico) {
        this.solicitacaoServico = solicitacaoServico;
    }

    /**
     * Same object gives true. Otherwise this id must be non-null and equal to the other
     * ItemControleSolicitacaoServico's id, so two unsaved links are never equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemControleSolicitacaoServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemControleSolicitacaoServico) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the id alone. A null id gives 17 × 37 = 629, and the hash changes once the row is
     * inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
