/*
 * Maps one row of item_aut_consumo_ativo. Each row holds a Produto with its CentroCusto,
 * CentroEstoque, NaturezaRequisicao and UnidadeFatFornecedor, plus unit, discount and total values
 * and a movInterno flag. Per-grade detail lives in child GradeItemAutConsumoAtivo rows, which hold
 * the foreign key back to this item and are cascaded with it. The monetary fields are independent,
 * and no method here combines them. Equality and hashing use the generated id alone.
 */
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_aut_consumo_ativo")
public class ItemAutConsumoAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_aut_consumo_ativo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * mappedBy puts the foreign key on the child's itemAutConsumoAtivo field. A child added to
     * this list is saved with a null link unless its own back-reference is also set to this item.
     * CascadeType.ALL persists, merges and removes the children together with the item.
     */
    @OneToMany(mappedBy = "itemAutConsumoAtivo", cascade = CascadeType.ALL)
    private List<GradeItemAutConsumoAtivo> gradeItemAutConsumoAtivo;

    /**
     * This flag is stored as a Short, and the class attaches no meaning to its values. It is null
     * on a new instance.
     */
    private Short movInterno;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * The discount, total and unit value are set separately and never recomputed. For example,
     * setting valorUnitario to 10 and valorDesconto to 2 leaves valorTotal at whatever was last
     * set, or null.
     */
    private Double valorDesconto;

    private Double valorTotal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public List<GradeItemAutConsumoAtivo> getGradeItemAutConsumoAtivo() {
        return gradeItemAutConsumoAtivo;
    }

    public void setGradeItemAutConsumoAtivo(List<GradeItemAutConsumoAtivo> gradeItemAutConsumoAtivo) {
        this.gradeItemAutConsumoAtivo = gradeItemAutConsumoAtivo;
    }

    public Short getMovInterno() {
        return movInterno;
    }

    public void setMovInterno(Short movInterno) {
        this.movInterno = movInterno;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two items are equal only when both carry the same non-null id, or when they are the same
        // reference.
        if (!(other instanceof ItemAutConsumoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemAutConsumoAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is derived from the id alone, so it differs before and after the insert assigns
        // the id: 629 versus 629 plus the id hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
