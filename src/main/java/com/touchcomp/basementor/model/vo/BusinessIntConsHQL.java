/*
 * Stores a query text and a list of child BusinessIntConsHQL rows, so the rows form a tree. The
 * parent link is unidirectional: the child table's id_business_int_cons_hql_pai column is written
 * from the parent's list, and children have no field pointing back.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "business_int_cons_hql")
public class BusinessIntConsHQL implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_int_cons_hql")
    private Long identificador;

    /**
     * CascadeType.ALL saves and removes the whole subtree along with its root.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_business_int_cons_hql_pai")
    private List<BusinessIntConsHQL> consultasHQL;

    /**
     * A text column avoids the default length of 255 that JPA gives an unannotated String.
     */
    @Column(columnDefinition = "text")
    private String query;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<BusinessIntConsHQL> getConsultasHQL() {
        return consultasHQL;
    }

    public void setConsultasHQL(List<BusinessIntConsHQL> consultasHQL) {
        this.consultasHQL = consultasHQL;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only saved rows can equal each other; two unsaved queries with the same text are still
        // different.
        if (!(other instanceof BusinessIntConsHQL) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntConsHQL) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
