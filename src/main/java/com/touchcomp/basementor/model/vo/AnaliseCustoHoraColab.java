/*
 * JPA entity for table analise_custo_hora_colab that stores, for one Colaborador within one
 * AnaliseCustoProd, three figures (tempoOcioso, valorHora and valorOciosidade), each paired with
 * an Inicial counterpart. Each value and its counterpart are separate columns that are set
 * independently, and nothing here derives one from another. The parent's analiseCustoHoraColab
 * list is mapped by the analiseCustoProd field, so the parent's cascade creates and removes these
 * rows. Equals and hashCode use only the generated identifier.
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
@Table(name = "analise_custo_hora_colab")
public class AnaliseCustoHoraColab implements Serializable {

    /**
     * This field is null until insert, when the identity column supplies a value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_hora_colab")
    private Long identificador;

    /**
     * This is the owning side of the parent's analiseCustoHoraColab list, and setting this field
     * is what stores id_analise_custo_prod.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod")
    private AnaliseCustoProd analiseCustoProd;

    /**
     * This reference has no cascade, so the Colaborador must be a persisted entity before this row
     * is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * All six Double figures are nullable wrappers with no unit or range checks here, so any
     * caller that multiplies them must handle null.
     */
    private Double tempoOcioso;

    private Double tempoOciosoInicial;

    private Double valorHora;

    private Double valorHoraInicial;

    /**
     * This class does not compute valorOciosidade from tempoOcioso and valorHora, and it stores
     * whatever value the caller sets.
     */
    private Double valorOciosidade;

    private Double valorOciosidadeInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
        this.analiseCustoProd = analiseCustoProd;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getTempoOcioso() {
        return tempoOcioso;
    }

    public void setTempoOcioso(Double tempoOcioso) {
        this.tempoOcioso = tempoOcioso;
    }

    public Double getTempoOciosoInicial() {
        return tempoOciosoInicial;
    }

    public void setTempoOciosoInicial(Double tempoOciosoInicial) {
        this.tempoOciosoInicial = tempoOciosoInicial;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Double getValorHoraInicial() {
        return valorHoraInicial;
    }

    public void setValorHoraInicial(Double valorHoraInicial) {
        this.valorHoraInicial = valorHoraInicial;
    }

    public Double getValorOciosidade() {
        return valorOciosidade;
    }

    public void setValorOciosidade(Double valorOciosidade) {
        this.valorOciosidade = valorOciosidade;
    }

    public void setValorOciosidadeInicial(Double valorOciosidadeInicial) {
        this.valorOciosidadeInicial = valorOciosidadeInicial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoHoraColab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoHoraColab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
