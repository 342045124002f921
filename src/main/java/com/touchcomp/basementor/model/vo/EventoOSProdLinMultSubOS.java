/*
 * Persists one sub-OS line of a multiple-event entry: a production quantity tied to a stock
 * centre, a manufacturing lot and a SubdivisaoOSProdLinhaProd. It also holds foreign keys to the
 * EventoOSProdLinMultEvt it belongs to and to the EventoOsProducaoLinhaProd it produced.
 * EventoOSProdLinMultGC and EventoOSProdLinMultEvt reach these rows through join tables, while
 * EventoOsProducaoLinhaProd points back through its own eventoMultiplos column. Equality and
 * hashing use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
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
@Table(name = "evento_os_prod_lin_mult_sub_os")
public class EventoOSProdLinMultSubOS implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_os_prod_lin_mult_sub_os")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * CascadeType.ALL on a many-to-one means persisting or merging this row also persists or
     * merges the generated event, and removing this row also removes that event. The reverse link,
     * EventoOsProducaoLinhaProd.eventoMultiplos, is a separate column and must be set on its own.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_evento_gerado")
    private EventoOsProducaoLinhaProd eventoGerado;

    /**
     * Every operation also cascades to the referenced EventoOSProdLinMultEvt, so persisting this
     * row persists that event, and removing this row removes it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_evento_os_prod_lin_mult_evt")
    private EventoOSProdLinMultEvt eventoOSProdLinMultEvt;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Stored as a nullable wrapper, so null stays distinct from zero, and no range is checked in
     * this class.
     */
    private Double quantidadeProd;

    @ManyToOne
    @JoinColumn(name = "id_sub_divisao_os")
    private SubdivisaoOSProdLinhaProd subDivisaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public EventoOsProducaoLinhaProd getEventoGerado() {
        return eventoGerado;
    }

    public void setEventoGerado(EventoOsProducaoLinhaProd eventoGerado) {
        this.eventoGerado = eventoGerado;
    }

    public EventoOSProdLinMultEvt getEventoOSProdLinMultEvt() {
        return eventoOSProdLinMultEvt;
    }

    public void setEventoOSProdLinMultEvt(EventoOSProdLinMultEvt eventoOSProdLinMultEvt) {
        this.eventoOSProdLinMultEvt = eventoOSProdLinMultEvt;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidadeProd() {
        return quantidadeProd;
    }

    public void setQuantidadeProd(Double quantidadeProd) {
        this.quantidadeProd = quantidadeProd;
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOS() {
        return subDivisaoOS;
    }

    public void setSubDivisaoOS(SubdivisaoOSProdLinhaProd subDivisaoOS) {
        this.subDivisaoOS = subDivisaoOS;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved rows, whose identifier is null, are equal only to themselves.
        if (!(other instanceof EventoOSProdLinMultSubOS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoOSProdLinMultSubOS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
