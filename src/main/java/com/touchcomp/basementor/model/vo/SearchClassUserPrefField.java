/*
 * Persists one filter entry of a user's search preference in search_class_user_pref_field. It
 * records which SearchClassField the entry applies to, its index, a restriction code and up to two
 * typed-in values kept as text. The link to SearchClassUserPref is the owning side of that
 * record's fields list, so this row carries the foreign key. Equality follows the generated key.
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
@Table(name = "search_class_user_pref_field")
public class SearchClassUserPrefField implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_search_class_user_pref_field")
    private Long identificador;

    private Integer indice;

    /**
     * Stored as a nullable Integer; this class gives its values no meaning or range.
     */
    private Integer restricao;

    @ManyToOne
    @JoinColumn(name = "id_search_class_field")
    private SearchClassField searchClassField;

    /**
     * Setting this object is what writes id_search_class_user_pref. Without it the row is saved
     * unlinked, even if it sits in the parent's fields list.
     */
    @ManyToOne
    @JoinColumn(name = "id_search_class_user_pref")
    private SearchClassUserPref searchClassUserPref;

    /**
     * Both values are kept as raw strings, and no conversion to numbers or dates is done in this
     * class.
     */
    private String valorInformado;

    private String valorInformado1;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Integer getRestricao() {
        return restricao;
    }

    public void setRestricao(Integer restricao) {
        this.restricao = restricao;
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

    public String getValorInformado() {
        return valorInformado;
    }

    public void setValorInformado(String valorInformado) {
        this.valorInformado = valorInformado;
    }

    public String getValorInformado1() {
        return valorInformado1;
    }

    public void setValorInformado1(String valorInformado1) {
        this.valorInformado1 = valorInformado1;
    }

    /**
     * An unsaved entry with a null key equals only itself; saved entries match by key alone.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchClassUserPrefField) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SearchClassUserPrefField) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
