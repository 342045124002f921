/*
 * Maps a standalone entity to exame_periodo with a database-generated identifier, a description, a
 * day count and a ClassificacaoRotinaPeriodica. toString shows the description. equals and
 * hashCode use only the identifier, so an instance's identity changes once it is inserted.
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
@Table(name = "exame_periodo")
public class ExamePeriodo implements Serializable {

    /**
     * IDENTITY leaves the identifier null until the row is inserted. Before that, equals treats
     * the instance as unique and hashCode returns the null-identifier hash.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_exame_periodo")
    private Long identificador;

    private String descricao;

    /**
     * An Integer, so it may be null. No range check exists here, so zero or negative counts are
     * stored as given.
     */
    private Integer qtdadeDias;

    @ManyToOne
    @JoinColumn(name = "id_classificacao")
    private ClassificacaoRotinaPeriodica classificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoRotinaPeriodica getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(ClassificacaoRotinaPeriodica classificacao) {
        this.classificacao = classificacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getQtdadeDias() {
        return qtdadeDias;
    }

    public void setQtdadeDias(Integer qtdadeDias) {
        this.qtdadeDias = qtdadeDias;
    }

    /**
     * Passes the description as the sole argument for the pattern "{0}", so the displayed text
     * follows getDescricao(), and a null description is passed through unchanged.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Compares identifiers only. Two rows with the same description but different identifiers are
     * unequal, and an unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExamePeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ExamePeriodo) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identifier alone, matching equals. The result differs before and after the insert
     * assigns the identifier.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
