/*
 * Persists a record in scripts_versoes_mentor_cont that groups a list of QueryMentorControle
 * entries and points to a Usuario. The queries are linked through a join table that this entity
 * owns, so changes to the list insert or delete the link rows. Identity rests on the generated key
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "scripts_versoes_mentor_cont")
public class ScriptsVersoesMentorCont implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_scripts_versoes_mentor_cont")
    private Long identificador;

    /**
     * Each pair of this record's key and a query key becomes one row in
     * scripts_versoes_mentor_cont_querys. With no cascade, each query must already be persisted
     * when this record is flushed. The list is not initialized, so a new instance returns null
     * until setQuerys is called.
     */
    @ManyToMany
    @JoinTable(name = "scripts_versoes_mentor_cont_querys", joinColumns = @JoinColumn(name = "id_scripts_versoes_mentor_cont"), inverseJoinColumns = @JoinColumn(name = "id_query_mentor_controle"))
    private List<QueryMentorControle> querys;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<QueryMentorControle> getQuerys() {
        return querys;
    }

    public void setQuerys(List<QueryMentorControle> querys) {
        this.querys = querys;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Matches by key only, so a record with a null key equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScriptsVersoesMentorCont) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ScriptsVersoesMentorCont) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
