/*
 * Records one product line of a ConsumoAtivo as a JPA entity. Each line carries the cost center,
 * stock center, requisition nature and supplier billing unit it uses, unit, discount and total
 * values, two Short flags, and optional links to an ItemConsumoPagtoTranspAgregado and a
 * LancamentoCtbGerencial. Two associations are cascaded: the GradeItemConsumoAtivo children and
 * the accounting entry. Persisting, merging or removing this line therefore carries those along,
 * while every other reference must already be persisted. Equality and hashing rest on the
 * generated id only.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "item_consumo_ativo")
public class ItemConsumoAtivo implements Serializable {

    /**
     * Generated by the database on insert. It stays null before that, which changes how equals and
     * hashCode behave.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_consumo_ativo")
    private Long identificador;

    /**
     * Many-to-one through the column id_item_consumo_transp_agregado, with no cascade, so the
     * referenced row must already exist when this line is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_consumo_transp_agregado")
    private ItemConsumoPagtoTranspAgregado itemConsumoTranspAgregado;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Parent consumption. This side owns the foreign key, so setting this field is what stores the
     * link.
     */
    @ManyToOne
    @JoinColumn(name = "id_consumo_ativo")
    private ConsumoAtivo consumoAtivo;

    /**
     * gerarPagamentoAgregado and movInterno are Short flags kept as given. Nothing in this class
     * acts on their values.
     */
    private Short gerarPagamentoAgregado;

    /**
     * Inverse side: the itemConsumoAtivo field of each GradeItemConsumoAtivo owns the column, so
     * each child must point back to this line or its link is not written. CascadeType.ALL
     * persists, merges and removes the children together with this line. The list starts empty so
     * a new instance never returns null here, though the setter can replace it with null.
     */
    @OneToMany(mappedBy = "itemConsumoAtivo", cascade = CascadeType.ALL)
    private List<GradeItemConsumoAtivo> gradeItemConsumoAtivo = new ArrayList<>();

    /**
     * Cascade ALL on a many-to-one means saving this line also saves a new LancamentoCtbGerencial.
     * Removing this line also removes that entry, even when another row still points to it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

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
     * valorDesconto, valorTotal and valorUnitario are stored independently. Nothing here derives
     * the total from unit value and discount, so callers keep the three consistent.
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

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    public Short getGerarPagamentoAgregado() {
        return gerarPagamentoAgregado;
    }

    public void setGerarPagamentoAgregado(Short gerarPagamentoAgregado) {
        this.gerarPagamentoAgregado = gerarPagamentoAgregado;
    }

    /**
     * Returns the list itself rather than a copy. Children added or removed through it are what
     * the cascade acts on at the next flush.
     */
    public List<GradeItemConsumoAtivo> getGradeItemConsumoAtivo() {
        return gradeItemConsumoAtivo;
    }

    public void setGradeItemConsumoAtivo(List<GradeItemConsumoAtivo> gradeItemConsumoAtivo) {
        this.gradeItemConsumoAtivo = gradeItemConsumoAtivo;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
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

    public ItemConsumoPagtoTranspAgregado getItemConsumoTranspAgregado() {
        return itemConsumoTranspAgregado;
    }

    public void setItemConsumoTranspAgregado(ItemConsumoPagtoTranspAgregado itemConsumoTranspAgregado) {
        this.itemConsumoTranspAgregado = itemConsumoTranspAgregado;
    }

    /**
     * True for the same object. Otherwise this id must be non-null and the other an
     * ItemConsumoAtivo with an equal id, so ids 7 and 7 match and unsaved lines never match each
     * other.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemConsumoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemConsumoAtivo) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the id, so the hash of a new line (17 × 37 = 629 with a null id) changes once it
     * is inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
