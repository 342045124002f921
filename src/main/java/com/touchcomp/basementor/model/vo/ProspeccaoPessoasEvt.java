/*
 * Maps prospeccao_pessoas_evt: one dated entry under a ProspeccaoPessoas that records a
 * FaseComercial and may carry a RelacionamentoPessoa. It can be saved through the parent's
 * eventosProspeccao cascade but writes the parent's foreign key itself. Its RelacionamentoPessoa
 * link cascades every operation, so that record is saved and removed together with the event.
 * Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.CascadeType;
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
@Table(name = "prospeccao_pessoas_evt")
public class ProspeccaoPessoasEvt implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prospeccao_pessoas_evt")
    private Long identificador;

    /**
     * DATE keeps only the day, so this field gives no order between two events on the same day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @ManyToOne
    @JoinColumn(name = "id_fase_comercial")
    private FaseComercial faseComercial;

    /**
     * This is the owning side of ProspeccaoPessoas.eventosProspeccao, set only through
     * setProspeccaoPessoas. It must point at the parent before the cascade saves this event, or
     * id_prospeccao_pessoas stays null.
     */
    @ManyToOne
    @JoinColumn(name = "id_prospeccao_pessoas")
    private ProspeccaoPessoas prospeccaoPessoas;

    /**
     * Because of CascadeType.ALL, persisting the event inserts a new RelacionamentoPessoa, and
     * deleting the event also deletes the referenced one.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public FaseComercial getFaseComercial() {
        return faseComercial;
    }

    public void setFaseComercial(FaseComercial faseComercial) {
        this.faseComercial = faseComercial;
    }

    public void setProspeccaoPessoas(ProspeccaoPessoas prospeccaoPessoas) {
        this.prospeccaoPessoas = prospeccaoPessoas;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProspeccaoPessoasEvt) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProspeccaoPessoasEvt) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
