/*
 * Maps the titulo_representante table, joining one Titulo to one Representante with a commission
 * percentage and a commission base value; the representantes list in Titulo cascades every
 * operation to these rows.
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
@Table(name = "titulo_representante")
public class TituloRepresentante implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_titulo_representante")
    private Long identificador;

    /**
     * Both commission figures are nullable Double values stored as given; no commission amount is
     * derived from them in this class.
     */
    private Double percComissao;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Owning side of the link: the stored id_titulo comes from this field, so it must point at the
     * title whose representantes list holds this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    private Double vrBCComissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getVrBCComissao() {
        return vrBCComissao;
    }

    public void setVrBCComissao(Double vrBCComissao) {
        this.vrBCComissao = vrBCComissao;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to itself until an identifier exists; after that compared by identifier
        // alone, so representante and the commission figures play no part.
        if (!(other instanceof TituloRepresentante) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TituloRepresentante) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
