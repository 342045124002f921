/*
 * Maps a row of licenca_remunerada_colaborador via JPA, holding a Colaborador link and a start and
 * end date, with plain accessors and equality based on the id.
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
@Table(name = "licenca_remunerada_colaborador")
public class LicencaRemuneradaColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_licenca_remunerada_colaborador")
    private Long identificador;

    /**
     * No cascade is declared, so the referenced Colaborador must already be persisted, because
     * saving this entity does not save it.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Both dates are stored without a time part, and nothing in this class makes dataInicial come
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

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality rests on the id alone. Two loaded copies of the same row are equal even if
        // their dates differ, while an unsaved instance matches only itself.
        if (!(other instanceof LicencaRemuneradaColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LicencaRemuneradaColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Because the hash is taken from the id alone, it agrees with equals for saved rows. It
        // takes a new value when an unsaved instance receives its id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
