/*
 * JPA entity for table analise_custo_cel_prod_at_depr whose only data is its generated key and a
 * many-to-one link to an AnaliseCustoCelProdAtivo. It is the owning side of that parent's
 * analiseCustoCelProdAtDepr list, so the id_analise_custo_cel_prod_ativo column is written from
 * the link set here.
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
@Table(name = "analise_custo_cel_prod_at_depr")
public class AnaliseCustoCelProdAtDepr implements Serializable {

    /**
     * Filled by the database on insert; until then the entity equals only itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_cel_prod_at_depr")
    private Long identificador;

    /**
     * Holds the foreign key for the parent's cascading list. The parent's list mirrors this link
     * but does not write the column.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_cel_prod_ativo")
    private AnaliseCustoCelProdAtivo analiseCustoCelProdAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Call this with the parent before the parent is saved; a row added only to the parent's list
     * is cascaded with a null parent column.
     */
    public void setAnaliseCustoCelProdAtivo(AnaliseCustoCelProdAtivo analiseCustoCelProdAtivo) {
        this.analiseCustoCelProdAtivo = analiseCustoCelProdAtivo;
    }

    /**
     * Key-based equality: a subclass instance with the same non-null key is equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoCelProdAtDepr) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoCelProdAtDepr) other).getIdentificador()).isEquals();
    }

    /**
     * For key 2, the hash is 17*37 + 2 = 631; for an unsaved instance it is 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
