/*
 * JPA entity in table log_alteracao_grade_formula_produto that records one change entry: when it
 * happened, which Usuario made it and a free-text description. Nothing in the class fills these
 * values, so callers set them before saving. Identity is the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "log_alteracao_grade_formula_produto")
public class LogAlteracaoGradeFormulaProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_alteracao_grade_formula_produto")
    private Long identificador;

    /**
     * TIMESTAMP preserves the time of day, so entries on the same day can still be ordered.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAlteracao;

    /**
     * Stores only the user key in id_usuario. No cascade is declared, so the Usuario must already
     * be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * A plain column without columnDefinition text, so the provider's default string length
     * applies, which is 255 under the JPA default.
     */
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Entries without a key are equal only to themselves.
        if (!(other instanceof LogAlteracaoGradeFormulaProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogAlteracaoGradeFormulaProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key is hashed, so descriptions and dates do not affect the value.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
