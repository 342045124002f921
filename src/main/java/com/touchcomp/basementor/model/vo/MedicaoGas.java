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

    @ManyToOne
    @JoinColumn(name = "id_laudo_analise_gas_escapamento1")
    private LaudoAnaliseGas laudoAnaliseGasEscapamento1;

    @ManyToOne
    @JoinColumn(name = "id_laudo_analise_gas_escapamento2")
    private LaudoAnaliseGas laudoAnaliseGasEscapamento2;

    private String limites;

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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MedicaoGas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MedicaoGas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
