/*
 * JPA entity for table analise_custo_med_cons_ativo that pairs one MedidaConsumoAtivo with a valor
 * and a valorInicial inside one AnaliseCustoProd. The parent's analiseCustoMedConsAtivo list is
 * mapped by the analiseCustoProd field here, and the parent cascades all operations to these rows.
 * Equality and hashing use only the identifier that the database generates.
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
@Table(name = "analise_custo_med_cons_ativo")
public class AnaliseCustoMedConsAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_med_cons_ativo")
    private Long identificador;

    /**
     * Setting this field, rather than adding the row to the parent's list, is what writes
     * id_analise_custo_prod.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod")
    private AnaliseCustoProd analiseCustoProd;

    /**
     * This reference is not cascaded, so the referenced MedidaConsumoAtivo must already exist in
     * the database.
     */
    @ManyToOne
    @JoinColumn(name = "id_medida_consumo_ativo")
    private MedidaConsumoAtivo medidaConsumoAtivo;

    /**
     * The valor and valorInicial columns are independent and nullable, and setting one leaves the
     * other unchanged.
     */
    private Double valor;

    private Double valorInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
        this.analiseCustoProd = analiseCustoProd;
    }

    public MedidaConsumoAtivo getMedidaConsumoAtivo() {
        return medidaConsumoAtivo;
    }

    public void setMedidaConsumoAtivo(MedidaConsumoAtivo medidaConsumoAtivo) {
        this.medidaConsumoAtivo = medidaConsumoAtivo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    /**
     * An instance with a null identifier is equal only to itself, so two unsaved rows with
     * identical data are still different.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoMedConsAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoMedConsAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
