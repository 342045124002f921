/*
 * Maps one row of grade_item_pedido, which holds the quantity of an ItemPedido for one GradeCor.
 * The row also carries a reservarEstoque flag and a link to another GradeItemPedido through
 * id_grade_item_pedido_pai. It owns three child lists; their rows hold the foreign key back to
 * this entity and receive every JPA operation by cascade. Equality and hashing depend only on the
 * generated identificador.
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
@Table(name = "grade_item_pedido")
public class GradeItemPedido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_pedido")
    private Long identificador;

    /**
     * A self-reference to another row of the same table. With JPA's eager ManyToOne default, each
     * level of such a chain is loaded together with this one.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_item_pedido_pai")
    private GradeItemPedido gradeItemPedido;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    /**
     * Each of the three lists starts empty, so callers can add to it on a new instance without a
     * null check. Each child must also have its gradeItemPedido set, because mappedBy puts the
     * foreign key on the child side. CascadeType.ALL removes the children when this row is
     * removed, while dropping an element from a list alone does not delete it.
     */
    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL)
    private List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd = new ArrayList<>();

    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL)
    private List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd = new ArrayList<>();

    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL)
    private List<GradeItemPedidoLoteFab> lotesFabricacao = new ArrayList<>();

    private Double quantidade;

    /**
     * A boxed Short, null until set; this class attaches no meaning or range to its values.
     */
    private Short reservarEstoque;

    public GradeItemPedido() {
    }

    public GradeItemPedido(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public List<ItemPlanProdEncProdGrPedido> getItensPlanProdEncProd() {
        return itensPlanProdEncProd;
    }

    public void setItensPlanProdEncProd(List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd) {
        this.itensPlanProdEncProd = itensPlanProdEncProd;
    }

    public List<ItemPlanProdLinProdGrPedido> getItensPlanProdLinProd() {
        return itensPlanProdLinProd;
    }

    public void setItensPlanProdLinProd(List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd) {
        this.itensPlanProdLinProd = itensPlanProdLinProd;
    }

    public List<GradeItemPedidoLoteFab> getLotesFabricacao() {
        return lotesFabricacao;
    }

    /**
     * Replaces the list reference itself, so passing null makes getLotesFabricacao return null
     * afterwards.
     */
    public void setLotesFabricacao(List<GradeItemPedidoLoteFab> lotesFabricacao) {
        this.lotesFabricacao = lotesFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, which have a null id, equal only themselves.
        if (!(other instanceof GradeItemPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemPedido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only identificador is hashed; id 9 gives 17*37+9 = 638, and every unsaved instance
        // shares 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
