/*
 * Maps one row of tabela_preco_base_grupo_produtos: the settings a base price table applies to a
 * GrupoProdutos. These are an active flag, a margin, bonus and commission percentages, minimum and
 * maximum percentages, and cost and sale values. The entity is the child side of
 * TabelaPrecoBase.grupoProdutos and holds the foreign key to that table in tabelaPrecoBase.
 * Equality and hashing go by the generated id only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "tabela_preco_base_grupo_produtos")
public class TabelaPrecoBaseGrupoProdutos implements Serializable {

    /**
     * Assigned by the database through IDENTITY, so it is null before the first insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_base_grupo_produtos")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * This field, not the parent's list, writes id_tabela_preco_base. Set it whenever the row is
     * added to TabelaPrecoBase.grupoProdutos, or the link is lost on save.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * Unlike TabelaPrecoBaseProduto.ativo, this field has no default, so a new row holds null
     * until it is assigned.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_grupo_produtos")
    private GrupoProdutos grupoProdutos;

    private Double margemLucro;

    private Double percBonusRep;

    private Double percComissaoPadrao;

    private Double percMaximo;

    private Double percMinimo;

    private Double valorCusto;

    private Double valorVenda;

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

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getPercComissaoPadrao() {
        return percComissaoPadrao;
    }

    public void setPercComissaoPadrao(Double percComissaoPadrao) {
        this.percComissaoPadrao = percComissaoPadrao;
    }

    public Double getPercMaximo() {
        return percMaximo;
    }

    public void setPercMaximo(Double percMaximo) {
        this.percMaximo = percMaximo;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any object of another type and for an instance with a null id, even
        // when compared with an identical unsaved copy.
        if (!(other instanceof TabelaPrecoBaseGrupoProdutos) || getIdentificador() == null) {
            return false;
        }
        // For persisted rows, equal ids decide the result. For example, two rows that both have id
        // 12 give true even if their other values differ.
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoBaseGrupoProdutos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
