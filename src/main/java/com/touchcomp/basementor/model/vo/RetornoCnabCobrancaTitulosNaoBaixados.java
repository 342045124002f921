/*
 * JPA entity for table retorno_cnab_cobranca_titulos_nao_baixados that holds a generated key and a
 * many-to-one link to a Titulo through column id_titulo. Equality and hashing depend only on the
 * key.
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
@Table(name = "retorno_cnab_cobranca_titulos_nao_baixados")
public class RetornoCnabCobrancaTitulosNaoBaixados implements Serializable {

    /**
     * The database generates the key on insert, so it remains null before the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_retorno_cnab_cobranca_titulos_nao_baixados")
    private Long identificador;

    // The title the record is about: the exclusion of own notes finds the records of each title by it.
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This returns false when this key is null, even if other has the same type. Otherwise
        // EqualsBuilder compares the two keys with equals, so a saved instance never matches an
        // unsaved one.
        if (!(other instanceof RetornoCnabCobrancaTitulosNaoBaixados) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RetornoCnabCobrancaTitulosNaoBaixados) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
