/*
 * JPA entity for the tipo_ocorrencia_ponto table: two Short flags, a default reference value, a
 * reference type code, an update time and links to a StatusIntegracaoPonto and a TipoCalculoEvento
 * under a generated key. It has no toString override, and equality and hashing use the key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "tipo_ocorrencia_ponto")
public class TipoOcorrenciaPonto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_ocorrencia_ponto")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * Kept as Short rather than boolean, so null is possible; this class gives the values no
     * meaning.
     */
    private Short descontarVA;

    private Short descontarVT;

    /**
     * A Double, so it can be null and carries binary floating-point rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double referenciaPadrao;

    @ManyToOne
    @JoinColumn(name = "id_status_ponto")
    private StatusIntegracaoPonto statusPonto;

    /**
     * Stored as id_tipo_calculo_evento and loaded eagerly.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * A Short code; how tipoReferencia relates to referenciaPadrao is not set in this class.
     */
    private Short tipoReferencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getDescontarVA() {
        return descontarVA;
    }

    public void setDescontarVA(Short descontarVA) {
        this.descontarVA = descontarVA;
    }

    public Short getDescontarVT() {
        return descontarVT;
    }

    public void setDescontarVT(Short descontarVT) {
        this.descontarVT = descontarVT;
    }

    public Double getReferenciaPadrao() {
        return referenciaPadrao;
    }

    public void setReferenciaPadrao(Double referenciaPadrao) {
        this.referenciaPadrao = referenciaPadrao;
    }

    public StatusIntegracaoPonto getStatusPonto() {
        return statusPonto;
    }

    public void setStatusPonto(StatusIntegracaoPonto statusPonto) {
        this.statusPonto = statusPonto;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getTipoReferencia() {
        return tipoReferencia;
    }

    public void setTipoReferencia(Short tipoReferencia) {
        this.tipoReferencia = tipoReferencia;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoOcorrenciaPonto) || getIdentificador() == null) {
            return false;
        }
        // Only the ids are compared, so two rows with the same flags and links but different ids
        // differ.
        return new EqualsBuilder().append(getIdentificador(), ((TipoOcorrenciaPonto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id gives 629, id 4 gives 17*37 + 4 = 633.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
