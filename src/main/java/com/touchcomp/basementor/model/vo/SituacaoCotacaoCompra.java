/*
 * Persistent purchase-quote status with a description, an active flag, an observation flag, an
 * Integer liberarGeracaoOC setting and a list of per-group rows. Those rows are
 * SituacaoCotacaoCompraGrupo entities that point back through their situacaoCotacaoCompra field,
 * and saving, merging or deleting the status cascades to them. The text form combines key and
 * description, while equality uses the key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "situacao_cotacao_compra")
public class SituacaoCotacaoCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_situacao_cotacao_compra")
    private Long identificador;

    /**
     * This Short flag, like inserirObservacao, accepts null and any Short value; no check is made
     * in this class.
     */
    private Short ativo;

    /**
     * Inverse side of SituacaoCotacaoCompraGrupo.situacaoCotacaoCompra, which writes the
     * id_situacao_cotacao_compra column; a row appended here without its back reference set is
     * saved without that link. CascadeType.ALL carries persist, merge and remove to every row in
     * the list.
     */
    @OneToMany(mappedBy = "situacaoCotacaoCompra", cascade = CascadeType.ALL)
    private List<SituacaoCotacaoCompraGrupo> grupoUsuarios;

    private Short inserirObservacao;

    /**
     * Integer, whereas the other flags are Short, so callers must pass the matching wrapper type.
     */
    private Integer liberarGeracaoOC;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<SituacaoCotacaoCompraGrupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(List<SituacaoCotacaoCompraGrupo> grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public Short getInserirObservacao() {
        return inserirObservacao;
    }

    public void setInserirObservacao(Short inserirObservacao) {
        this.inserirObservacao = inserirObservacao;
    }

    public Integer getLiberarGeracaoOC() {
        return liberarGeracaoOC;
    }

    public void setLiberarGeracaoOC(Integer liberarGeracaoOC) {
        this.liberarGeracaoOC = liberarGeracaoOC;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // Key passed first and description second, filling {0} and {1}; an unsaved status passes a
        // null key.
        return ToolBaseMethodsVO.toString("{0} - {1}", new Object[]{getIdentificador(), getDescricao()});
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Status objects with a null key are equal only to themselves; otherwise equal keys mean
        // equal, regardless of description or groups.
        if (!(other instanceof SituacaoCotacaoCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SituacaoCotacaoCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash: key 2 gives 17 * 37 + 2 = 631 with HashCodeBuilder's defaults.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
