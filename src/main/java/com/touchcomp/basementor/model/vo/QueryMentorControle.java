/*
 * Stores a query text together with a Short executado marker in table query_mentor_controle, keyed
 * by a database-generated id; the class only holds these values and compares rows by that id.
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
@Table(name = "query_mentor_controle")
public class QueryMentorControle implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_query_mentor_controle")
    private Long identificador;

    private Short executado;

    /**
     * When the schema is generated, this column is declared as text rather than the default
     * varchar(255), so long query strings are not cut to that length.
     */
    @Column(columnDefinition = "text")
    private String query;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Equality needs a non-null id on this side, so two unsaved controls are never equal unless
     * they are the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryMentorControle) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((QueryMentorControle) other).getIdentificador()).isEquals();
    }

    /**
     * A null id hashes to 629 (17 times 37), so an entry's hash shifts once it is saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
