/*
 * Stores one block of text content as an entity with a generated key and returns that text as its
 * string form.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "condicao_uso_evt_n_fe")
public class CondicaoUsoEvtNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_condicao_uso_evt_n_fe")
    private Long identificador;

    /**
     * columnDefinition text makes schema generation use a text column instead of the default
     * 255-character string column, so long content fits.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    /**
     * Identity is the key alone, so two rows with identical content but different keys are
     * unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CondicaoUsoEvtNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CondicaoUsoEvtNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Returns the content itself rather than a formatted copy, so the result is null while no
     * content has been set.
     */
    @Override
    public String toString() {
        return conteudo;
    }
}
