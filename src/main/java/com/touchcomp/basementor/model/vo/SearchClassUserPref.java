/*
 * Persists a user's saved preferences for one SearchClass in search_class_user_pref: the chosen
 * filter fields, the column settings and a search time value. Both child lists are mirrored from
 * the children, which hold the foreign key id_search_class_user_pref. All operations on this
 * record cascade to both lists.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "search_class_user_pref")
public class SearchClassUserPref implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_search_class_user_pref")
    private Long identificador;

    /**
     * mappedBy leaves the link to SearchClassUserPrefField.searchClassUserPref. Each child added
     * here must also have setSearchClassUserPref called with this object, or its row is saved
     * without the link. Both lists start empty.
     */
    @OneToMany(mappedBy = "searchClassUserPref", cascade = CascadeType.ALL)
    private List<SearchClassUserPrefField> fields = new ArrayList<SearchClassUserPrefField>();

    /**
     * Same ownership as fields: each SearchClassUserPrefCol carries the foreign key, and cascade
     * ALL saves or deletes column settings together with this record.
     */
    @OneToMany(mappedBy = "searchClassUserPref", cascade = CascadeType.ALL)
    private List<SearchClassUserPrefCol> fieldsPref = new ArrayList<SearchClassUserPrefCol>();

    @ManyToOne
    @JoinColumn(name = "id_search_class")
    private SearchClass searchClass;

    /**
     * Stored as a nullable Long, with no unit or range enforced here.
     */
    private Long tempoPesquisa;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<SearchClassUserPrefField> getFields() {
        return fields;
    }

    public void setFields(List<SearchClassUserPrefField> fields) {
        this.fields = fields;
    }

    public List<SearchClassUserPrefCol> getFieldsPref() {
        return fieldsPref;
    }

    public void setFieldsPref(List<SearchClassUserPrefCol> fieldsPref) {
        this.fieldsPref = fieldsPref;
    }

    public void setSearchClass(SearchClass searchClass) {
        this.searchClass = searchClass;
    }

    public Long getTempoPesquisa() {
        return tempoPesquisa;
    }

    public void setTempoPesquisa(Long tempoPesquisa) {
        this.tempoPesquisa = tempoPesquisa;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Equality, like hashing, follows the generated key only; an unsaved preference equals only
     * itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchClassUserPref) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SearchClassUserPref) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
