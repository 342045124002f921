/*
 * JPA entity for table analise_custo_cel_prod_item that holds one line of an AnaliseCustoCelProd:
 * a descricao, a Short tipo, custoRateio with its Inicial copy, and optional links to a
 * PlanoConta, a PlanoContaGerencial and an AnaliseCustoCelRatOp. It is the owning side of the
 * parent's analiseCustoCelProdItem list, so the parent link set here decides which row the item
 * belongs to.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "analise_custo_cel_prod_item")
public class AnaliseCustoCelProdItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_cel_prod_item")
    private Long identificador;

    /**
     * Holds the foreign key id_analise_custo_cel_prod. The parent's list is only the inverse view
     * of this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_cel_prod")
    private AnaliseCustoCelProd analiseCustoCelProd;

    /**
     * The field is named analiseCustoOPTipo, with type AnaliseCustoCelRatOp and column
     * id_analise_custo_op_tipo. JPQL queries must use the field name.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_op_tipo")
    private AnaliseCustoCelRatOp analiseCustoOPTipo;

    /**
     * Nullable Double. Like custoRateioInicial, it is stored in its own column without rounding.
     */
    private Double custoRateio;

    private Double custoRateioInicial;

    /**
     * Free text with no length check in this class.
     */
    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * Separate from planoConta above: the two links map to different columns, and nothing here
     * requires one, both or neither to be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ger")
    private PlanoContaGerencial planoContaGer;

    /**
     * Nullable Short with no meaning fixed in this class; any value is stored as set.
     */
    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Setting this is what writes id_analise_custo_cel_prod. Adding the item to the parent's list
     * without calling it leaves the item unattached after the cascade.
     */
    public void setAnaliseCustoCelProd(AnaliseCustoCelProd analiseCustoCelProd) {
        this.analiseCustoCelProd = analiseCustoCelProd;
    }

    public AnaliseCustoCelRatOp getAnaliseCustoOPTipo() {
        return analiseCustoOPTipo;
    }

    public void setAnaliseCustoOPTipo(AnaliseCustoCelRatOp analiseCustoOPTipo) {
        this.analiseCustoOPTipo = analiseCustoOPTipo;
    }

    public Double getCustoRateio() {
        return custoRateio;
    }

    public void setCustoRateio(Double custoRateio) {
        this.custoRateio = custoRateio;
    }

    public Double getCustoRateioInicial() {
        return custoRateioInicial;
    }

    public void setCustoRateioInicial(Double custoRateioInicial) {
        this.custoRateioInicial = custoRateioInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    /**
     * Requires a non-null receiver key that matches the other instance's key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoCelProdItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoCelProdItem) other).getIdentificador()).isEquals();
    }

    /**
     * Hash depends on the key alone; for key 7 it is 629 + 7 = 636.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
