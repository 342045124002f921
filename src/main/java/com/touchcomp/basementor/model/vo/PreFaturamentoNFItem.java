/*
 * Maps one pre_faturamento_nf_item line of a PreFaturamentoNF: a product with fiscal model, stock
 * center, optional production-communication item and relationship, quantity and value totals, and
 * a list of grade rows. The header reaches it through its itens join column, and the line reaches
 * its grades through their preFaturamentoNFItem reference, which cascades all operations.
 * Equality, hashing and toString use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "pre_faturamento_nf_item")
public class PreFaturamentoNFItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_faturamento_nf_item")
    private Long identificador;

    /**
     * Maps id_pre_faturamento_nf, the same column that the header's itens list writes; only a
     * setter is exposed for it.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Starts as an empty ArrayList, so a new line can take grades without a null check. The
     * mappedBy side is PreFaturamentoNFItemGrade.preFaturamentoNFItem, which each added grade must
     * point back to for the link to be stored.
     */
    @OneToMany(mappedBy = "preFaturamentoNFItem", cascade = CascadeType.ALL)
    private List<PreFaturamentoNFItemGrade> grades = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * The item's quantity and value fields are independent Doubles; no method here derives one
     * from another, so callers keep them consistent.
     */
    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_relacionamento_pessoa_gc")
    private RelacionamentoPessoaGC relacionamentoPessoaGC;

    private Double valorTotal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * Hands out the live list; adding to it changes the entity directly.
     */
    public List<PreFaturamentoNFItemGrade> getGrades() {
        return grades;
    }

    /**
     * Replaces the list wholesale and may set it to null, which drops the empty-list default.
     */
    public void setGrades(List<PreFaturamentoNFItemGrade> grades) {
        this.grades = grades;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public RelacionamentoPessoaGC getRelacionamentoPessoaGC() {
        return relacionamentoPessoaGC;
    }

    public void setRelacionamentoPessoaGC(RelacionamentoPessoaGC relacionamentoPessoaGC) {
        this.relacionamentoPessoaGC = relacionamentoPessoaGC;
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

    /**
     * Sets the back reference to the header; this link has no getter.
     */
    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    @Override
    public String toString() {
        // Uses the identificador as the only {0} argument of the shared formatter.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved line equals only itself; saved lines are equal when their identificador
        // values match, e.g. 40 and 40.
        if (!(other instanceof PreFaturamentoNFItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreFaturamentoNFItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from identificador alone, so it changes at insert time.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
