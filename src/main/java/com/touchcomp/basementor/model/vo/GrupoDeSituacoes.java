/*
 * Maps a named set of SituacaoPedidos in grupo_de_situacoes, with descricao as its label. The
 * members are stored in join table grupo_de_situacoes_grupo, the same table that
 * GrupoDeSituacoesGrupo maps as its own entity, so rows written through either class are rows the
 * other one reads.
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
@Table(name = "grupo_de_situacoes")
public class GrupoDeSituacoes implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_de_situacoes")
    private Long identificador;

    /**
     * No cascade: every SituacaoPedidos in the list must already be persisted, and saving the
     * group writes only join rows holding the two foreign keys.
     */
    @ManyToMany
    @JoinTable(name = "grupo_de_situacoes_grupo", joinColumns = @JoinColumn(name = "id_grupo_de_situacoes"), inverseJoinColumns = @JoinColumn(name = "id_situacao_pedidos"))
    private List<SituacaoPedidos> situacoes;

    private String descricao;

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

    public List<SituacaoPedidos> getSituacoes() {
        return situacoes;
    }

    public void setSituacoes(List<SituacaoPedidos> situacoes) {
        this.situacoes = situacoes;
    }

    @Override
    public String toString() {
        // Prints the description rather than the identifier, so a group with a null descricao
        // passes null as the {0} argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two groups sharing a description but not an identifier are not equal.
        if (!(other instanceof GrupoDeSituacoes) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoDeSituacoes) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
