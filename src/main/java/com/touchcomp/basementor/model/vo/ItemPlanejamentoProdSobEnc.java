/*
 * Persists one production-planning row tied to a GradeCor, together with two child collections and
 * two quantity figures. The row owns its children through cascading one-to-many mappings, so
 * saving or deleting it carries the same operation to every entry in both lists. Each child holds
 * the foreign key named by mappedBy. Identity for equals and hashCode rests solely on the
 * database-generated identifier.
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
@Table(name = "item_planejamento_prod_sob_enc")
public class ItemPlanejamentoProdSobEnc implements Serializable {

    /**
     * With IDENTITY the database produces the key on insert, so it stays null on a new instance
     * until the entity is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_planejamento_prod_sob_enc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Starts as an empty list so callers can add children without a null check. A child also needs
     * its itemPlanejamentoProdEncProd field set, since that side writes the join column.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProdEncProd", cascade = CascadeType.ALL)
    private List<ItemPlanProdEncProdGrPedido> gradeItemPedido = new ArrayList<>();

    /**
     * The same rule applies here: the child's itemPlanejamentoProducao field holds the link, and
     * cascade ALL means removing this row removes these children too.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProducao", cascade = CascadeType.ALL)
    private List<ItemPlanProducaoOSSobEnc> itemPlanProducaoOS = new ArrayList<>();

    private Double quantidadeBasePedidos;

    private Double quantidadeProducao;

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

    public List<ItemPlanProdEncProdGrPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    /**
     * Replaces the list reference itself, so passing null makes the getter return null afterward.
     */
    public void setGradeItemPedido(List<ItemPlanProdEncProdGrPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public List<ItemPlanProducaoOSSobEnc> getItemPlanProducaoOS() {
        return itemPlanProducaoOS;
    }

    public void setItemPlanProducaoOS(List<ItemPlanProducaoOSSobEnc> itemPlanProducaoOS) {
        this.itemPlanProducaoOS = itemPlanProducaoOS;
    }

    public void setQuantidadeBasePedidos(Double quantidadeBasePedidos) {
        this.quantidadeBasePedidos = quantidadeBasePedidos;
    }

    public Double getQuantidadeProducao() {
        return quantidadeProducao;
    }

    public void setQuantidadeProducao(Double quantidadeProducao) {
        this.quantidadeProducao = quantidadeProducao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an identifier is equal only to itself, so two unsaved rows never
        // compare equal even when their fields match.
        if (!(other instanceof ItemPlanejamentoProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanejamentoProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
