/*
 * Maps a row of integracao_adiantamento_viagem: a date range plus a many-to-many set of
 * AdiantamentoViagem rows. The set is joined through
 * integracao_adiantamento_viagem_adiantamento_viagem. Hibernate's own cascade annotation, not the
 * JPA one, controls how the listed rows follow this entity. Equality rests on the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "integracao_adiantamento_viagem")
public class IntegracaoAdiantamentoViagem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_adiantamento_viagem")
    private Long identificador;

    /**
     * SAVE_UPDATE passes Hibernate save and update operations to the listed AdiantamentoViagem
     * rows, so unsaved ones are stored along with this row. Deletion is not cascaded, so removing
     * this row clears only its join-table rows.
     */
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "integracao_adiantamento_viagem_adiantamento_viagem", joinColumns = @JoinColumn(name = "id_integracao_adiantamento_viagem"), inverseJoinColumns = @JoinColumn(name = "id_adiantamento_viagem"))
    private List<AdiantamentoViagem> adiantamentoViagem;

    /**
     * Only the calendar day is stored, and this class does not check that dataInicial falls on or
     * before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AdiantamentoViagem> getAdiantamentoViagem() {
        return adiantamentoViagem;
    }

    public void setAdiantamentoViagem(List<AdiantamentoViagem> adiantamentoViagem) {
        this.adiantamentoViagem = adiantamentoViagem;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    /**
     * Identifier-only comparison, so two unsaved instances differ even with the same dates and
     * list.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoAdiantamentoViagem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoAdiantamentoViagem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
