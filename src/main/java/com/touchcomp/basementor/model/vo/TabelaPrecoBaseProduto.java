/*
 * Maps one tabela_preco_base_produto row: the pricing a TabelaPrecoBase sets for one Produto. This
 * covers cost, sale, previous-sale, minimum and maximum values, percentage limits for price and
 * commission, a validity date and an optional AnalisePrVendaProd reference. The entity owns the
 * foreign key to its TabelaPrecoBase. It is also the parent of a list of
 * TabelaPrecoBaseProdutoComissao rows, which follow it through every persist, merge and remove. A
 * new instance starts active with a zero margin, and its identity comes only from the generated
 * id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tabela_preco_base_produto")
public class TabelaPrecoBaseProduto implements Serializable {

    /**
     * Null until the IDENTITY insert returns the database-generated value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tabela_preco_base_produto")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @ManyToOne
    @JoinColumn(name = "id_analise_preco_venda_prod")
    private AnalisePrVendaProd analisePrecoVendaProd;

    /**
     * The initializer applies only to instances built with new. When JPA loads a row, it writes
     * the stored column into the field, null included, replacing this 1.
     */
    private Short ativo = 1;

    /**
     * Each commission row links back through
     * TabelaPrecoBaseProdutoComissao.tabelaPrecoBaseProduto, which is the field that writes the
     * foreign key. Setting only this list leaves the link unset.
     */
    @OneToMany(mappedBy = "tabelaPrecoBaseProduto", cascade = CascadeType.ALL)
    private List<TabelaPrecoBaseProdutoComissao> comissoes;

    /**
     * DATE precision keeps only the day, so a validity set to a moment in the afternoon is stored
     * as that calendar date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    /**
     * Starts at 0.0 rather than null for new rows, so callers reading it before any assignment get
     * zero. Loaded rows keep whatever the column holds.
     */
    private Double margemLucro = 0.0;

    private Double percBonusRep;

    private Double percComissaoPadrao;

    private Double percMaximo;

    private Double percMaximoComissao;

    private Double percMinimo;

    private Double percMinimoComissao;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * This is the owning side of TabelaPrecoBase.produtos. Set it when adding the row to the
     * parent, because the parent's list is mapped by this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    private Double valorCusto;

    private Double valorMaximo;

    private Double valorMinimo;

    private Double valorVenda;

    /**
     * Independent of valorVenda: setValorVenda does not move the old value here, so callers fill
     * both fields themselves.
     */
    private Double valorVendaAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProd getAnalisePrecoVendaProd() {
        return analisePrecoVendaProd;
    }

    public void setAnalisePrecoVendaProd(AnalisePrVendaProd analisePrecoVendaProd) {
        this.analisePrecoVendaProd = analisePrecoVendaProd;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<TabelaPrecoBaseProdutoComissao> getComissoes() {
        return comissoes;
    }

    public void setComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        this.comissoes = comissoes;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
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

    public Double getPercMaximoComissao() {
        return percMaximoComissao;
    }

    public void setPercMaximoComissao(Double percMaximoComissao) {
        this.percMaximoComissao = percMaximoComissao;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public Double getPercMinimoComissao() {
        return percMinimoComissao;
    }

    public void setPercMinimoComissao(Double percMinimoComissao) {
        this.percMinimoComissao = percMinimoComissao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Double getValorVendaAnterior() {
        return valorVendaAnterior;
    }

    public void setValorVendaAnterior(Double valorVendaAnterior) {
        this.valorVendaAnterior = valorVendaAnterior;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this side, or an object of a different type, yields false. Two unsaved rows
        // are never equal unless they are the same reference.
        if (!(other instanceof TabelaPrecoBaseProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TabelaPrecoBaseProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends solely on the id, so it differs before and after the insert. Re-add
        // saved instances to hash-based sets or map keys.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }
}
