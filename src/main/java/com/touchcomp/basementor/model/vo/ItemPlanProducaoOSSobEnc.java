/*
 * Maps item_plan_producao_os_sob_enc, a planned production run under an
 * ItemPlanejamentoProdSobEnc. It carries the run's start and end dates, phase formulation, route
 * and quantity, and the service order it produces. Every reference is a plain many-to-one link
 * except the service order, which is saved and merged along with this row. Equality and hashing
 * use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.hibernate.annotations.Cascade;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_plan_producao_os_sob_enc")
public class ItemPlanProducaoOSSobEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_plan_producao_os_sob_enc")
    private Long identificador;

    /**
     * Both dates keep only the day, and nothing here checks that dataFinalProd is not before
     * dataInicioProd, so an end earlier than the start is stored as given.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalProd;

    @Temporal(TemporalType.DATE)
    private Date dataInicioProd;

    /**
     * The phase formulation and the route are plain references without cascade and may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    /**
     * This references the planning item the run belongs to; without cascade, that item must be
     * saved first.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_planejamento_producao")
    private ItemPlanejamentoProdSobEnc itemPlanejamentoProducao;

    // Saved with the plan that makes it; deleting the plan leaves the order.
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_ordem_servico_prod_sob_enc")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Unlike ItemPlanProducaoOSLinProd, whose quantity starts at 0.0, this quantity has no
     * default, so a new row stores null until it is set.
     */
    private Double quantidade;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinalProd() {
        return dataFinalProd;
    }

    public void setDataFinalProd(Date dataFinalProd) {
        this.dataFinalProd = dataFinalProd;
    }

    public Date getDataInicioProd() {
        return dataInicioProd;
    }

    public void setDataInicioProd(Date dataInicioProd) {
        this.dataInicioProd = dataInicioProd;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public ItemPlanejamentoProdSobEnc getItemPlanejamentoProducao() {
        return itemPlanejamentoProducao;
    }

    public void setItemPlanejamentoProducao(ItemPlanejamentoProdSobEnc itemPlanejamentoProducao) {
        this.itemPlanejamentoProducao = itemPlanejamentoProducao;
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key here gives false, so distinct unsaved runs never match.
        if (!(other instanceof ItemPlanProducaoOSSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanProducaoOSSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
