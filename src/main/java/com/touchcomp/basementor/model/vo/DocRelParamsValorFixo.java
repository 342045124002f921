/*
 * Maps a doc_rel_params_valor_fixo row: one fixed choice with a descricao text and a valor text,
 * attached to a DocRelParams through an id_doc_rel_params column that this class does not map.
 * Equality uses only the generated id.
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
@Table(name = "doc_rel_params_valor_fixo")
public class DocRelParamsValorFixo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_rel_params_valor_fixo")
    private Long identificador;

    /**
     * descricao and valor are independent strings, and nothing ties one to the other.
     */
    private String descricao;

    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two fixed values with the same valor but different ids, or any without an id, are
        // unequal.
        if (!(other instanceof DocRelParamsValorFixo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocRelParamsValorFixo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Equal objects share the id and so the hash, while unsaved ones all get the same hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
