/*
 * JPA entity for table analise_custo_plano_conta_cel with the same PlanoConta, infVrManual and
 * four-amount layout as AnaliseCustoPlanoConta, except that its parent is an
 * AnaliseCustoCelProdRateio rather than an AnaliseCustoProd. The parent reference is read and
 * written through a getter and setter and is stored in id_analise_custo_cel_prod_rateio. The
 * amounts are independent nullable columns, and nothing here computes one from another. Equality
 * and hashing use only the identifier that the database generates.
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
@Table(name = "analise_custo_plano_conta_cel")
public class AnaliseCustoPlanoContaCel implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_plano_conta_cel")
    private Long identificador;

    /**
     * This is a plain ManyToOne with no cascade, so the AnaliseCustoCelProdRateio must already be
     * persisted or managed when this row is flushed. A null value leaves the column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_cel_prod_rateio")
    private AnaliseCustoCelProdRateio analiseCustoCelProdRateio;

    /**
     * This nullable Integer has no meaning assigned to its values in this class, and no method
     * here reads it.
     */
    private Integer infVrManual;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The fields valor, valorInicial, valorConsiderarFinal and valorConsiderarInicial are stored
     * exactly as they are set, with no rounding or cross-checks.
     */
    private Double valor;

    private Double valorConsiderarFinal;

    private Double valorConsiderarInicial;

    private Double valorInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnaliseCustoCelProdRateio getAnaliseCustoCelProdRateio() {
        return analiseCustoCelProdRateio;
    }

    public void setAnaliseCustoCelProdRateio(AnaliseCustoCelProdRateio analiseCustoCelProdRateio) {
        this.analiseCustoCelProdRateio = analiseCustoCelProdRateio;
    }

    public Integer getInfVrManual() {
        return infVrManual;
    }

    public void setInfVrManual(Integer infVrManual) {
        this.infVrManual = infVrManual;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorConsiderarFinal() {
        return valorConsiderarFinal;
    }

    public void setValorConsiderarFinal(Double valorConsiderarFinal) {
        this.valorConsiderarFinal = valorConsiderarFinal;
    }

    public Double getValorConsiderarInicial() {
        return valorConsiderarInicial;
    }

    public void setValorConsiderarInicial(Double valorConsiderarInicial) {
        this.valorConsiderarInicial = valorConsiderarInicial;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    /**
     * As in the other analysis rows, a null identifier makes the instance equal only to itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoPlanoContaCel) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoPlanoContaCel) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
