/*
 * Maps table classificacao_vendas to an entity holding a description and an ativo flag stored as a
 * Short. Equality and hashing use only the generated key, and the text form is the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "classificacao_vendas")
public class ClassificacaoVendas implements Serializable {

    /**
     * The key comes from the database on insert via IDENTITY, so it is null until the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_classificacao_vendas")
    private Long identificador;

    private String descricao;

    // The lists of classifications offered (billing options, sales) take only the active ones.
    private Short ativo;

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

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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
        // A null identifier means no other instance compares equal, even one with the same
        // description and ativo value.
        if (!(other instanceof ClassificacaoVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClassificacaoVendas) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the identifier only, so it changes when an unsaved instance gets its
     * key; add instances to hash-based collections only after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
