/*
 * Maps one dated line of secf_livro_caixa, tied many-to-one to a SpedEcf. Each line carries a
 * free-text historico, an indice, a manual flag, and entry, exit and final balance amounts. Values
 * are stored exactly as set: nothing here derives saldoFinal from valorEntrada and valorSaida or
 * checks their signs. Equality and hashing use only the generated identificador.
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
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "secf_livro_caixa")
public class SecfLivroCaixa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_secf_livro_caixa")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * This is a text column, so historico is not held to the 255-character default that JPA gives
     * unannotated String columns.
     */
    @Column(columnDefinition = "text")
    private String historico;

    private Integer indice;

    /**
     * This is a Short rather than a boolean, and no values for it are defined or checked in this
     * class.
     */
    private Short manual;

    private Double saldoFinal;

    /**
     * A new instance starts at 0.0 for entry and exit but at null for saldoFinal. Loading a row
     * replaces these defaults with whatever was stored.
     */
    private Double valorEntrada = 0.0;

    private Double valorSaida = 0.0;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date passed in is
     * lost once stored.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Short getManual() {
        return manual;
    }

    public void setManual(Short manual) {
        this.manual = manual;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public Double getValorEntrada() {
        return valorEntrada;
    }

    public void setValorEntrada(Double valorEntrada) {
        this.valorEntrada = valorEntrada;
    }

    public Double getValorSaida() {
        return valorSaida;
    }

    public void setValorSaida(Double valorSaida) {
        this.valorSaida = valorSaida;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecfLivroCaixa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SecfLivroCaixa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
