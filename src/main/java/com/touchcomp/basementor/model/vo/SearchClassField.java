/*
 * Persists one field of a search definition in search_class_field. It holds the field's label, the
 * path and class it reads as text, a default criterion and value, a display index, a percentage
 * size, type and visibility options, and the many-to-one link back to its SearchClass. That link
 * is the owning side of SearchClass.searchFields, so the foreign key id_search_class is written
 * from here. SearchClassUserPrefCol and SearchClassUserPrefField point to these rows to attach
 * per-user settings, and toString shows the label.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "search_class_field")
public class SearchClassField implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_search_class_field")
    private Long identificador;

    /**
     * The option and criterion fields are nullable wrappers with no range checks here, so any
     * value, including null, is stored as given.
     */
    private Integer defaultCriteria;

    private String defaultValue;

    private String descricao;

    private String fieldClass;

    private Short fieldTypeOpt;

    private Integer indice;

    private String pathField;

    private Integer percSize;

    /**
     * Setting this is what places the field under a SearchClass. Adding the field to that class's
     * searchFields list alone leaves id_search_class empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_search_class")
    private SearchClass searchClass;

    private Integer visibleOpt;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getDefaultCriteria() {
        return defaultCriteria;
    }

    public void setDefaultCriteria(Integer defaultCriteria) {
        this.defaultCriteria = defaultCriteria;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFieldClass() {
        return fieldClass;
    }

    public void setFieldClass(String fieldClass) {
        this.fieldClass = fieldClass;
    }

    public Short getFieldTypeOpt() {
        return fieldTypeOpt;
    }

    public void setFieldTypeOpt(Short fieldTypeOpt) {
        this.fieldTypeOpt = fieldTypeOpt;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getPathField() {
        return pathField;
    }

    public void setPathField(String pathField) {
        this.pathField = pathField;
    }

    public Integer getPercSize() {
        return percSize;
    }

    public void setPercSize(Integer percSize) {
        this.percSize = percSize;
    }

    public SearchClass getSearchClass() {
        return searchClass;
    }

    public void setSearchClass(SearchClass searchClass) {
        this.searchClass = searchClass;
    }

    public Integer getVisibleOpt() {
        return visibleOpt;
    }

    public void setVisibleOpt(Integer visibleOpt) {
        this.visibleOpt = visibleOpt;
    }

    /**
     * Hands the description to ToolBaseMethodsVO as the only argument for a pattern that holds
     * just the {0} placeholder.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Equal only by key; an unsaved field with a null key matches nothing but itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchClassField) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SearchClassField) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
