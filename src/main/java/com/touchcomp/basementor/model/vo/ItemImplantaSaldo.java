/*
 * Maps a row of item_implanta_saldo: one line of an ImplantacaoSaldos record naming a Produto, a
 * CentroEstoque, a UnidadeMedida and a total quantity, plus a list of GradeItemImpSaldo rows. The
 * grade rows hold the foreign key of their one-to-many link, and persistence operations on this
 * item cascade to them. Equality follows the generated identificador only.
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
@Table(name = "item_implanta_saldo")
public class ItemImplantaSaldo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_implanta_saldo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * mappedBy makes GradeItemImpSaldo.itemImplantaSaldo the owning side, so each child must have
     * that field set to this item for its foreign key to be written; adding a child to this list
     * alone does not link it. CascadeType.ALL carries persist, merge, remove, refresh and detach
     * to every child in the list.
     */
    @OneToMany(mappedBy = "itemImplantaSaldo", cascade = CascadeType.ALL)
    private List<GradeItemImpSaldo> gradeItem;

    @ManyToOne
    @JoinColumn(name = "id_implantacao_saldos")
    private ImplantacaoSaldos implantacaoSaldos;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Stored as given; nothing here recomputes it from the grade rows, so callers keep the two
     * consistent.
     */
    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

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

    public List<GradeItemImpSaldo> getGradeItem() {
        return gradeItem;
    }

    public void setGradeItem(List<GradeItemImpSaldo> gradeItem) {
        this.gradeItem = gradeItem;
    }

    public void setImplantacaoSaldos(ImplantacaoSaldos implantacaoSaldos) {
        this.implantacaoSaldos = implantacaoSaldos;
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

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public ImplantacaoSaldos getImplantacaoSaldos() {
        return implantacaoSaldos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances (null id) never equal another object and only match themselves by
        // reference.
        if (!(other instanceof ItemImplantaSaldo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemImplantaSaldo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash from the id alone, so it differs before and after insert. A new item stored in a
        // hash set before saving may not be found there afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
