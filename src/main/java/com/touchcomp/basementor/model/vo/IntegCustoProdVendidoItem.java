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
@Table(name = "integ_custo_prod_vendido_item")
public class IntegCustoProdVendidoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integ_custo_prod_vendido_item")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_integ_custo_prod_vend_data")
    private IntegCustoProdVendidoData integCustoProdVendData;

    @ManyToOne
    @JoinColumn(name = "id_pc_credito")
    private PlanoConta pcCredito;

    @ManyToOne
    @JoinColumn(name = "id_pc_debito")
    private PlanoConta pcDebito;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    private Double precoMedio;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Double quantidade;

    private Integer valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setIntegCustoProdVendData(IntegCustoProdVendidoData integCustoProdVendData) {
        this.integCustoProdVendData = integCustoProdVendData;
    }

    public void setPcCredito(PlanoConta pcCredito) {
        this.pcCredito = pcCredito;
    }

    public void setPcDebito(PlanoConta pcDebito) {
        this.pcDebito = pcDebito;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Double getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(Double precoMedio) {
        this.precoMedio = precoMedio;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Integer getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Integer valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegCustoProdVendidoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegCustoProdVendidoItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
