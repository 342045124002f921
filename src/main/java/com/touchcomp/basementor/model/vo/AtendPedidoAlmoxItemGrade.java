/*
 * Maps one row of atend_pedido_almox_item_grade through JPA. It links by foreign key to an
 * AtendPedidoAlmoxItem, a GradeItemPedidoAlmoxarifado, a CentroCusto and an
 * AtendPedItemGradeNecCompra, and through two join tables to ItemTransfCentroEstoque and
 * ItemRequisicao rows. The class holds only state and accessors: the persistence provider fills
 * and saves the fields. Equality and hashing rest solely on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "atend_pedido_almox_item_grade")
public class AtendPedidoAlmoxItemGrade implements Serializable {

    /**
     * The database fills this column on insert (IDENTITY), so it is null on a new instance until
     * the insert runs. equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atend_pedido_almox_item_grade")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_atend_ped_item_grade_nec_compra")
    private AtendPedItemGradeNecCompra atendPedItemGradeNecCompra;

    @ManyToOne
    @JoinColumn(name = "id_atend_pedido_almox_item")
    private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

    private Short atenderParcialmente;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Saved as a date only, so any time of day in the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNecessidade;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_ped_almox")
    private GradeItemPedidoAlmoxarifado gradeItemPedAlmox;

    /**
     * Each link is one row pairing id_atend_pedido_almox_item_grade with
     * id_item_transf_centro_estoque. No cascade is declared, so the linked ItemTransfCentroEstoque
     * rows are saved on their own, not through this entity.
     */
    @ManyToMany
    @JoinTable(name = "atend_pedido_almox_item_grade_item_transf_centro_est", joinColumns = @JoinColumn(name = "id_atend_pedido_almox_item_grade"), inverseJoinColumns = @JoinColumn(name = "id_item_transf_centro_estoque"))
    private List<ItemTransfCentroEstoque> itemTransfCentroEst = new ArrayList<>();

    /**
     * Same pattern as the transfer list: join rows pair this id with id_item_requisicao, and no
     * cascade is declared.
     */
    @ManyToMany
    @JoinTable(name = "atend_pedido_almox_item_grade_itens_requisicao", joinColumns = @JoinColumn(name = "id_atend_pedido_almox_item_grade"), inverseJoinColumns = @JoinColumn(name = "id_item_requisicao"))
    private List<ItemRequisicao> itensRequisicao = new ArrayList<>();

    private String motivoAtendParcial;

    /**
     * Starts at 0 on a new instance, while atenderParcialmente starts null. Code reading both
     * flags must allow null for the latter.
     */
    private Short naoAtender = 0;

    private Double quantidadeCotar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedItemGradeNecCompra getAtendPedItemGradeNecCompra() {
        return atendPedItemGradeNecCompra;
    }

    public void setAtendPedItemGradeNecCompra(AtendPedItemGradeNecCompra atendPedItemGradeNecCompra) {
        this.atendPedItemGradeNecCompra = atendPedItemGradeNecCompra;
    }

    public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public Short getAtenderParcialmente() {
        return atenderParcialmente;
    }

    public void setAtenderParcialmente(Short atenderParcialmente) {
        this.atenderParcialmente = atenderParcialmente;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public GradeItemPedidoAlmoxarifado getGradeItemPedAlmox() {
        return gradeItemPedAlmox;
    }

    public void setGradeItemPedAlmox(GradeItemPedidoAlmoxarifado gradeItemPedAlmox) {
        this.gradeItemPedAlmox = gradeItemPedAlmox;
    }

    public List<ItemTransfCentroEstoque> getItemTransfCentroEst() {
        return itemTransfCentroEst;
    }

    /**
     * Replaces the list reference itself; passing null makes the getter return null instead of the
     * empty default.
     */
    public void setItemTransfCentroEst(List<ItemTransfCentroEstoque> itemTransfCentroEst) {
        this.itemTransfCentroEst = itemTransfCentroEst;
    }

    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public String getMotivoAtendParcial() {
        return motivoAtendParcial;
    }

    public void setMotivoAtendParcial(String motivoAtendParcial) {
        this.motivoAtendParcial = motivoAtendParcial;
    }

    public Short getNaoAtender() {
        return naoAtender;
    }

    public void setNaoAtender(Short naoAtender) {
        this.naoAtender = naoAtender;
    }

    public Double getQuantidadeCotar() {
        return quantidadeCotar;
    }

    public void setQuantidadeCotar(Double quantidadeCotar) {
        this.quantidadeCotar = quantidadeCotar;
    }

    @Override
    public boolean equals(Object other) {
        // A distinct instance is equal only when both sides carry the same non-null identificador.
        // An unsaved instance with a null id equals only itself.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AtendPedidoAlmoxItemGrade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtendPedidoAlmoxItemGrade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null id the hash is 17 × 37 = 629; with id 5 it is 629 + 5 = 634. Because the
        // hash changes when the insert assigns the id, add instances to hash-based collections
        // after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
