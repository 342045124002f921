/*
 * Maps a row of linhas_indice_economico via JPA, linked many-to-one to an IndiceEconomico and
 * carrying a description, an expression String and four Double figures. The class stores these as
 * given and computes nothing. difMetaReal and percMetaRealizado are not derived here from valor
 * and valorMeta, so whoever fills the row sets them. Equality follows the id.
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
@Table(name = "linhas_indice_economico")
public class LinhasIndiceEconomico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_linhas_indice_economico")
    private Long identificador;

    /**
     * Many rows can point to one IndiceEconomico through id_indice_economico. There is no cascade,
     * so that parent must already be persisted when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_indice_economico")
    private IndiceEconomico indiceEconomico;

    private String descricao;

    /**
     * The expression is held as a plain String, and nothing in this class parses or evaluates it.
     */
    private String expressao;

    /**
     * The four figures are nullable and set independently, so they can disagree. For example,
     * valor may be 80 and valorMeta 100 while difMetaReal is still null, unless the caller fills
     * it.
     */
    private Double difMetaReal;

    private Double percMetaRealizado;

    private Double valor;

    private Double valorMeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(Double difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public Double getPercMetaRealizado() {
        return percMetaRealizado;
    }

    public void setPercMetaRealizado(Double percMetaRealizado) {
        this.percMetaRealizado = percMetaRealizado;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public IndiceEconomico getIndiceEconomico() {
        return indiceEconomico;
    }

    public void setIndiceEconomico(IndiceEconomico indiceEconomico) {
        this.indiceEconomico = indiceEconomico;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here and never reaches the
        // cast below.
        if (!(other instanceof LinhasIndiceEconomico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LinhasIndiceEconomico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, matching equals. All unsaved rows hash alike until the
        // database gives them ids.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
