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
@Table(name = "item_plan_producao_os_lin_prod")
public class ItemPlanProducaoOSLinProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_plan_producao_os_lin_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_planejamento_producao")
    private ItemPlanejamentoProdLinProd itemPlanejamentoProducao;

    @Column(columnDefinition = "text")
    private String observacao;

    private Integer ordemServicoProdLinProd;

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

    public Integer getOrdemServicoProdLinProd() {
        return ordemServicoProdLinProd;
    }

    public void setOrdemServicoProdLinProd(Integer ordemServicoProdLinProd) {
        this.ordemServicoProdLinProd = ordemServicoProdLinProd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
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
