/*
 * Maps table item_servico_rpsrps: a row linking one Rps to one ServicoRPS with a Double valor. The
 * fields are written through setters, and equality and hashing use the generated id alone.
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
@Table(name = "item_servico_rpsrps")
public class ItemServicoRPSRPS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_servico_rpsrps")
    private Long identificador;

    /**
     * Owning foreign key id_rps. With no cascade, the Rps must already be persisted when this row
     * is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_rps")
    private Rps rps;

    /**
     * Stored as given, with no rounding or sign check in this class.
     */
    private Double valor;

    @ManyToOne
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row with a null id never equals another object, so new rows stay distinct in
        // sets.
        if (!(other instanceof ItemServicoRPSRPS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemServicoRPSRPS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id 2 hashes to 17*37+2 = 631, and a null id to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Sets the id_servico_rps foreign key. The ServicoRPS must be persisted before flush, since no
     * cascade is declared.
     */
    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }
}
