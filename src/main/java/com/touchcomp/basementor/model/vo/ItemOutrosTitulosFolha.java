/*
 * Maps a row of item_outros_titulos_folha, linking one GeracaoOutrosTitulosFolha to one Titulo
 * with a short type code. Fields are set through plain accessors, and equality rests only on the
 * generated key.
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
@Table(name = "item_outros_titulos_folha")
public class ItemOutrosTitulosFolha implements Serializable {

    /**
     * Null until the database generates it on insert (IDENTITY); equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_outros_titulos_folha")
    private Long identificador;

    /**
     * Many rows can hold the same id_geracao_outros_titulos; with no cascade, the referenced row
     * must already be persisted when this one is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_geracao_outros_titulos")
    private GeracaoOutrosTitulosFolha geracaoOutrosTitulos;

    /**
     * A boxed Short in a default column, so null is allowed; its codes are not checked here.
     */
    private Short tipoTitulo;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setGeracaoOutrosTitulos(GeracaoOutrosTitulosFolha geracaoOutrosTitulos) {
        this.geracaoOutrosTitulos = geracaoOutrosTitulos;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    /**
     * With a null key only the same reference is equal; otherwise two rows with key 12 are equal
     * whatever their titulo or tipoTitulo.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemOutrosTitulosFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemOutrosTitulosFolha) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the key alone, so the hash differs before and after insert and the instance
     * should enter hash-based collections only once saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
