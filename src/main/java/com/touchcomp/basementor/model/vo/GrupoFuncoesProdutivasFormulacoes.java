/*
 * Maps a row of grupo_funcoes_produtivas_formulacoes that records a quantity for one
 * GrupoFuncoesProdutivas together with a Short ativo code. The group link has no cascade, so the
 * group must be saved first, and equality uses only the row's generated identifier.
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
@Table(name = "grupo_funcoes_produtivas_formulacoes")
public class GrupoFuncoesProdutivasFormulacoes implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_funcoes_produtivas_formulacoes")
    private Long identificador;

    /**
     * Kept as a Short, not a boolean; no values are checked in this class.
     */
    private Short ativo;

    /**
     * Column id_grupo_funcoes, nullable by default, with no cascade on save or delete.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_funcoes")
    private GrupoFuncoesProdutivas grupoFuncoes;

    /**
     * Integer with no sign or range check, so zero, negatives and null are all accepted here.
     */
    private Integer quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public GrupoFuncoesProdutivas getGrupoFuncoes() {
        return grupoFuncoes;
    }

    public void setGrupoFuncoes(GrupoFuncoesProdutivas grupoFuncoes) {
        this.grupoFuncoes = grupoFuncoes;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the identifier counts; two rows for the same group and quantity are different if
        // saved separately.
        if (!(other instanceof GrupoFuncoesProdutivasFormulacoes) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoFuncoesProdutivasFormulacoes) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
