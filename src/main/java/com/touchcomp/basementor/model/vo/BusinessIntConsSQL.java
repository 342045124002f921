/*
 * Stores a query text and a tree of child BusinessIntConsSQL rows linked both ways: each child's
 * businessIntConsSQL field owns the id_business_int_cons_sql_pai column, and consultasSQL lists
 * the children as the inverse side. A root row has a null parent.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "business_int_cons_sql")
public class BusinessIntConsSQL implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_int_cons_sql")
    private Long identificador;

    /**
     * Owning side of the tree link: this field alone decides what is written to the parent column.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_int_cons_sql_pai")
    private BusinessIntConsSQL businessIntConsSQL;

    /**
     * Adding a child to this list persists it through the cascade, but its parent column stays
     * null unless setBusinessIntConsSQL is called on the child with this row.
     */
    @OneToMany(mappedBy = "businessIntConsSQL", cascade = CascadeType.ALL)
    private List<BusinessIntConsSQL> consultasSQL;

    @Column(columnDefinition = "text")
    private String query;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBusinessIntConsSQL(BusinessIntConsSQL businessIntConsSQL) {
        this.businessIntConsSQL = businessIntConsSQL;
    }

    public List<BusinessIntConsSQL> getConsultasSQL() {
        return consultasSQL;
    }

    public void setConsultasSQL(List<BusinessIntConsSQL> consultasSQL) {
        this.consultasSQL = consultasSQL;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessIntConsSQL) || getIdentificador() == null) {
            return false;
        }
        // Compares ids only; the parent link and the query text play no part.
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntConsSQL) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // All unsaved rows share one hash value, and a row's hash changes once it receives its id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
