/*
 * Pairs an Especie with a free-text conteudo as one child row of a ParamCodAuxProduto list; the
 * parent's id_param_cod_aux_produto column in this table links them, though this class has no
 * field for it.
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
@Table(name = "param_cod_aux_produto_especie")
public class ParamCodAuxProdutoEspecie implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_param_cod_aux_produto_especie")
    private Long identificador;

    /**
     * Declared as a text column in generated DDL, so the default 255-character length does not
     * apply.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * Loaded eagerly by JPA default for many-to-one; with no cascade, the Especie must already
     * exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_especie")
    private Especie especie;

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

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id here means the row is unsaved, and such an instance equals only itself.
        if (!(other instanceof ParamCodAuxProdutoEspecie) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ParamCodAuxProdutoEspecie) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id-only hash, in line with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
