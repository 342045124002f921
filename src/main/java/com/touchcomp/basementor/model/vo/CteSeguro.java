/*
 * Maps the cte_seguro table. Each row holds the insurance data for one Cte: policy and endorsement
 * numbers as text, a responsibility code, the insurer as a Pessoa and an insured value. Rows join
 * to Cte by id_cte and to the insurer by id_seguradora, and equality uses only the generated
 * identificador.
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
@Table(name = "cte_seguro")
public class CteSeguro implements Serializable {

    /**
     * The database generates this on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte_seguro")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Kept as text, so any leading zeros or separators are stored as given.
     */
    private String numeroApolice;

    private String numeroAverbacao;

    /**
     * A Short code with no check on its range in this class.
     */
    private Short respSeguro;

    /**
     * The insurer is a Pessoa row, and many insurance rows can share one.
     */
    @ManyToOne
    @JoinColumn(name = "id_seguradora")
    private Pessoa seguradora;

    /**
     * Double with no default, so it reads null until set.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Short getRespSeguro() {
        return respSeguro;
    }

    public void setRespSeguro(Short respSeguro) {
        this.respSeguro = respSeguro;
    }

    public Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Pessoa seguradora) {
        this.seguradora = seguradora;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance equals nothing but itself.
        if (!(other instanceof CteSeguro) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CteSeguro) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only identificador, so it changes when the row is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
