/*
 * JPA entity for medicao_gas. It holds numeric readings (rotacao, hcc, hc, co, co2, coc,
 * fatorDiluicao) and text for limites and combustivel. It links to LaudoAnaliseGas through two
 * separate join columns. Because each link has its own column, one row can be attached to a
 * LaudoAnaliseGas in either slot or in both. Equality and hashing use only the generated
 * identifier.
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
@Table(name = "medicao_gas")
public class MedicaoGas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_medicao_gas")
    private Long identificador;

    /**
     * This is the first of two independent links to LaudoAnaliseGas. The column name keeps the two
     * slots apart, and both may point to the same record.
     */
    @ManyToOne
    @JoinColumn(name = "id_laudo_analise_gas_escapamento1")
    private LaudoAnaliseGas laudoAnaliseGasEscapamento1;

    /**
     * The second slot is stored in its own column and set independently of the first.
     */
    @ManyToOne
    @JoinColumn(name = "id_laudo_analise_gas_escapamento2")
    private LaudoAnaliseGas laudoAnaliseGasEscapamento2;

    private String limites;

    private String combustivel;

    /**
     * All readings are nullable Double wrappers, so an unset value is stored as null, not 0.0.
     */
    private Double rotacao;

    private Double hcc;

    private Double hc;

    private Double co;

    private Double co2;

    private Double coc;

    private Double fatorDiluicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLaudoAnaliseGasEscapamento1(LaudoAnaliseGas laudoAnaliseGasEscapamento1) {
        this.laudoAnaliseGasEscapamento1 = laudoAnaliseGasEscapamento1;
    }

    public void setLaudoAnaliseGasEscapamento2(LaudoAnaliseGas laudoAnaliseGasEscapamento2) {
        this.laudoAnaliseGasEscapamento2 = laudoAnaliseGasEscapamento2;
    }

    public void setLimites(String limites) {
        this.limites = limites;
    }

    public String getCombustivel() {
        return combustivel;
    }

    public void setCombustivel(String combustivel) {
        this.combustivel = combustivel;
    }

    public Double getRotacao() {
        return rotacao;
    }

    public void setRotacao(Double rotacao) {
        this.rotacao = rotacao;
    }

    public Double getHcc() {
        return hcc;
    }

    public void setHcc(Double hcc) {
        this.hcc = hcc;
    }

    public Double getHc() {
        return hc;
    }

    public void setHc(Double hc) {
        this.hc = hc;
    }

    public Double getCo() {
        return co;
    }

    public void setCo(Double co) {
        this.co = co;
    }

    public Double getCo2() {
        return co2;
    }

    public void setCo2(Double co2) {
        this.co2 = co2;
    }

    public Double getCoc() {
        return coc;
    }

    public void setCoc(Double coc) {
        this.coc = coc;
    }

    public Double getFatorDiluicao() {
        return fatorDiluicao;
    }

    public void setFatorDiluicao(Double fatorDiluicao) {
        this.fatorDiluicao = fatorDiluicao;
    }

    public String getLimites() {
        return limites;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two rows with identical readings but different or missing ids are unequal, because only
        // the id decides.
        if (!(other instanceof MedicaoGas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MedicaoGas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id gives the hash 629, and after the insert the hash follows the assigned id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
