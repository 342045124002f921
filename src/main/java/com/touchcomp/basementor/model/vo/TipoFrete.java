/*
 * Maps table tipo_frete to an entity with a description, a Short field and a many-to-many list of
 * ObsFaturamento entries linked through the join table tipo_frete_observacoes. The generated id
 * alone decides equality and hashing, and toString renders the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_frete")
public class TipoFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_frete")
    private Long identificador;

    private String descricao;

    /**
     * A Short wrapper, so an empty column loads as null instead of 0.
     */
    private Short fretePorConta;

    /**
     * Each join row pairs id_tipo_frete of this entity with id_obs_faturamento, so one
     * ObsFaturamento can be linked to many TipoFrete rows. By JPA default the list loads lazily.
     */
    @ManyToMany
    @JoinTable(name = "tipo_frete_observacoes", joinColumns = @JoinColumn(name = "id_tipo_frete"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento"))
    private List<ObsFaturamento> observacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ObsFaturamento> getObservacoes() {
        return observacoes;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it change the links this
     * entity persists.
     */
    public void setObservacoes(List<ObsFaturamento> observacoes) {
        this.observacoes = observacoes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getFretePorConta() {
        return fretePorConta;
    }

    public void setFretePorConta(Short fretePorConta) {
        this.fretePorConta = fretePorConta;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The observation list and the description are not compared, and two unsaved instances are
        // never equal.
        if (!(other instanceof TipoFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
