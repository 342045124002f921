/*
 * Maps table item_saneamento_dados_colaborador. Each row ties a Colaborador to an optional Recisao
 * and an optional TerminoTrabSemVinculo, with a short liberado flag. The colaborador accessors sit
 * between the field declarations, but JPA maps every annotated field regardless of where it is
 * declared. Identity comes only from the generated id.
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
@Table(name = "item_saneamento_dados_colaborador")
public class ItemSaneamentoDadosColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_saneamento_dados_colaborador")
    private Long identificador;

    /**
     * A Short, not a boolean. This class does not restrict it to particular values, so callers
     * decide which codes are used.
     */
    private Short liberado;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * recisao and termino are separate columns. Nothing in this class requires that only one of
     * them be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    @ManyToOne
    @JoinColumn(name = "id_termino")
    private TerminoTrabSemVinculo termino;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public TerminoTrabSemVinculo getTermino() {
        return termino;
    }

    public void setTermino(TerminoTrabSemVinculo termino) {
        this.termino = termino;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null own id returns false at once, so unsaved rows are equal only to themselves.
        if (!(other instanceof ItemSaneamentoDadosColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemSaneamentoDadosColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id 10 hashes to 17*37+10 = 639, and a null id to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
