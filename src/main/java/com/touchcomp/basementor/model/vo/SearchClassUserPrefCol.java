/*
 * Persists one column setting of a user's search preference in search_class_user_pref_col, pairing
 * a SearchClassField with a column size. Its many-to-one link to SearchClassUserPref is the owning
 * side of that record's fieldsPref list, so the foreign key is written from here.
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
@Table(name = "search_class_user_pref_col")
public class SearchClassUserPrefCol implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_search_class_user_pref_col")
    private Long identificador;

    /**
     * Nullable, and no bounds are checked here.
     */
    private Integer columnSize;

    @ManyToOne
    @JoinColumn(name = "id_search_class_field")
    private SearchClassField searchClassField;

    /**
     * Must be set to the parent preference for the row to carry id_search_class_user_pref. Adding
     * this object to the parent's list alone does not set it.
     */
    @ManyToOne
    @JoinColumn(name = "id_search_class_user_pref")
    private SearchClassUserPref searchClassUserPref;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setColumnSize(Integer columnSize) {
        this.columnSize = columnSize;
    }

    public SearchClassField getSearchClassField() {
        return searchClassField;
    }

    public void setSearchClassField(SearchClassField searchClassField) {
        this.searchClassField = searchClassField;
    }

    public void setSearchClassUserPref(SearchClassUserPref searchClassUserPref) {
        this.searchClassUserPref = searchClassUserPref;
    }

    public Integer getColumnSize() {
        return columnSize;
    }

    /**
     * Matches by key only. A column setting loaded twice compares equal, while an unsaved one
     * equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchClassUserPrefCol) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SearchClassUserPrefCol) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
