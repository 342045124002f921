package com.touchcomp.basementor.model.vo;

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
@Table(name = "situacao_cotacao_compra")
public class SituacaoCotacaoCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_situacao_cotacao_compra")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "situacao_cotacao_compra_grupo_usuarios", joinColumns = @JoinColumn(name = "id_situacao_cotacao_compra"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> grupoUsuarios;

    private Short inserirObservacao;

    private Integer liberarGeracaoOC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Grupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(List<Grupo> grupoUsuarios) {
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SituacaoCotacaoCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SituacaoCotacaoCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
