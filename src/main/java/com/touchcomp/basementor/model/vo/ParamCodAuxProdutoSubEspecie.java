/*
 * One child row of a ParamCodAuxProduto sub-species list: a SubEspecie reference plus free-text
 * conteudo, linked to its parent only through the parent's id_param_cod_aux_produto join column in
 * this table.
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
@Table(name = "param_cod_aux_produto_sub_especie")
public class ParamCodAuxProdutoSubEspecie implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_param_cod_aux_produto_sub_especie")
    private Long identificador;

    /**
     * Mapped to a text column type when the schema is generated, avoiding the 255-character
     * default of a plain String column.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * Many-to-one with no cascade, so the SubEspecie must be persisted before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and rows with no id yet, so two unsaved rows with the same
        // SubEspecie and conteudo are not equal.
        if (!(other instanceof ParamCodAuxProdutoSubEspecie) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParamCodAuxProdutoSubEspecie) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
