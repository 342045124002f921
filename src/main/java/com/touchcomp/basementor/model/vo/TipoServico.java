/*
 * JPA entity for table tipo_servico with a generated key, an active flag, a priority and a name.
 * Its display text combines the key and the name. Equality and hashing still go by the key alone.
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
@Table(name = "tipo_servico")
public class TipoServico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_servico")
    private Long identificador;

    private Short ativo;

    /**
     * A Short with no ordering or range enforced here; nothing in this class sorts by it.
     */
    private Short prioridade;

    private String nome;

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

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        // Places the key and the name into "{0} - {1}". For example, key 7 and nome Limpeza are
        // passed as {0}=7 and {1}=Limpeza. Before insert the key argument is null.
        return ToolBaseMethodsVO.toString("{0} - {1}", new Object[]{getIdentificador(), getNome()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key gives false unless the other reference is this same instance.
        if (!(other instanceof TipoServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key is hashed, so ativo, prioridade and nome can change freely without
        // affecting it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
