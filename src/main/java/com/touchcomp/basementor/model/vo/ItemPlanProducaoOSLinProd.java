/*
 * Maps item_plan_producao_os_lin_prod, one planned production line under an
 * ItemPlanejamentoProdLinProd. It holds the order, the route, the formula grade, the start date,
 * the quantity, a flag for generating the service order and the service order itself. The planning
 * item lists these rows through the itemPlanejamentoProducao field here with orphan removal, so
 * dropping a row from that list deletes it. The grade is not stored; it is read through the
 * planning item on each call, and equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.hibernate.annotations.Cascade;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_plan_producao_os_lin_prod")
public class ItemPlanProducaoOSLinProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_plan_producao_os_lin_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * This field is the foreign key behind the planning item's itemPlanProducaoOS list, so it
     * decides which planning item the row is saved under, whatever list the row sits in.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_planejamento_producao")
    private ItemPlanejamentoProdLinProd itemPlanejamentoProducao;

    /**
     * The column definition maps the note to a text column instead of a default-length varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    // Saved with the plan that makes it; deleting the plan leaves the order.
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_ordem_servico_prod_lin_prod")
    private OrdemServicoProdLinhaProd ordemServicoProdLinProd;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * The DATE type keeps only the day part of the start date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicioProd;

    /**
     * The default of 0.0 means a new row does not insert a null quantity unless a caller sets one;
     * a loaded row replaces it with the stored value.
     */
    private Double quantidade = 0.0;

    /**
     * The flag defaults to 1 on new instances, while a loaded row keeps whatever the column holds.
     */
    private Short gerarOS = 1;

    /**
     * The grade of the item planned, whose routes and formulations the row's editors offer.
     */
    @Transient
    public GradeCor getGradeCor() {
        // With no planning item set, this returns null instead of throwing. With one set, it
        // reflects that item's current grade, so switching the planning item changes the result.
        return itemPlanejamentoProducao != null ? itemPlanejamentoProducao.getGradeCor() : null;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Date getDataInicioProd() {
        return dataInicioProd;
    }

    public void setDataInicioProd(Date dataInicioProd) {
        this.dataInicioProd = dataInicioProd;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Short getGerarOS() {
        return gerarOS;
    }

    public void setGerarOS(Short gerarOS) {
        this.gerarOS = gerarOS;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemPlanejamentoProdLinProd getItemPlanejamentoProducao() {
        return itemPlanejamentoProducao;
    }

    public void setItemPlanejamentoProducao(ItemPlanejamentoProdLinProd itemPlanejamentoProducao) {
        this.itemPlanejamentoProducao = itemPlanejamentoProducao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinProd() {
        return ordemServicoProdLinProd;
    }

    public void setOrdemServicoProdLinProd(OrdemServicoProdLinhaProd ordemServicoProdLinProd) {
        this.ordemServicoProdLinProd = ordemServicoProdLinProd;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // If this row has no key yet, any other instance compares unequal.
        if (!(other instanceof ItemPlanProducaoOSLinProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanProducaoOSLinProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
