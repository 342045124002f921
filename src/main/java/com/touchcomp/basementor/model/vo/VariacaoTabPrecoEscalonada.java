package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "variacao_tab_preco_escalonada")
public class VariacaoTabPrecoEscalonada implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_variacao_tab_preco_escalonada")
    private Long identificador;

    @OneToMany(mappedBy = "variacaoTabPrecoEscalonada", cascade = CascadeType.ALL)
    private List<CondPagVarTabPrecoEsc> condicoesPag;

    @ManyToMany
    @JoinTable(name = "variacao_tab_preco_escalonada_grupos_usuarios", joinColumns = @JoinColumn(name = "id_variacao_tab_preco_escalonada"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> gruposUsuarios;

    private Double percDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CondPagVarTabPrecoEsc> getCondicoesPag() {
        return condicoesPag;
    }

    public void setCondicoesPag(List<CondPagVarTabPrecoEsc> condicoesPag) {
        this.condicoesPag = condicoesPag;
    }

    public List<Grupo> getGruposUsuarios() {
        return gruposUsuarios;
    }

    public void setGruposUsuarios(List<Grupo> gruposUsuarios) {
        this.gruposUsuarios = gruposUsuarios;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VariacaoTabPrecoEscalonada) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VariacaoTabPrecoEscalonada) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
