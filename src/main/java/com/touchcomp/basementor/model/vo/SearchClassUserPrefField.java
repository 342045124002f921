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
import javax.persistence.Transient;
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

    @Transient
    private Object restricao;

    @ManyToOne
    @JoinColumn(name = "id_search_class_field")
    private SearchClassField searchClassField;

    @ManyToOne
    @JoinColumn(name = "id_search_class_user_pref")
    private SearchClassUserPref searchClassUserPref;

    private Double valorInformado;

    private Double valorInformado1;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Object getRestricao() {
        return restricao;
    }

    public void setRestricao(Object restricao) {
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

    public Double getValorInformado() {
        return valorInformado;
    }

    public void setValorInformado(Double valorInformado) {
        this.valorInformado = valorInformado;
    }

    public Double getValorInformado1() {
        return valorInformado1;
    }

    public void setValorInformado1(Double valorInformado1) {
        this.valorInformado1 = valorInformado1;
    }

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
    }
}
