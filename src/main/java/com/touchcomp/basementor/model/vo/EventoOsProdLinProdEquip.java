/*
 * Persists one equipment entry of a production-line event: a row of evento_os_prod_lin_prod_equip
 * that joins an EventoOsProducaoLinhaProd with a ConfiguracaoPCPAtivo and a FaseProdutivaEquip. It
 * is the owning side of EventoOsProducaoLinhaProd.equipamentos, so the event's foreign key lives
 * here, and the row is saved in cascade when that event is saved.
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
@Table(name = "evento_os_prod_lin_prod_equip")
public class EventoOsProdLinProdEquip implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_os_prod_lin_prod_equip")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_ativo")
    private ConfiguracaoPCPAtivo configuracaoAtivo;

    /**
     * This is the owning side of EventoOsProducaoLinhaProd.equipamentos, and only this field fills
     * id_evento_os_lin_prod. Set it through setEventoOsLinProd before the parent is saved, or the
     * row is stored without its event.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_os_lin_prod")
    private EventoOsProducaoLinhaProd eventoOsLinProd;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva_equip")
    private FaseProdutivaEquip faseProdutivaEquip;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiguracaoPCPAtivo getConfiguracaoAtivo() {
        return configuracaoAtivo;
    }

    public void setConfiguracaoAtivo(ConfiguracaoPCPAtivo configuracaoAtivo) {
        this.configuracaoAtivo = configuracaoAtivo;
    }

    public void setEventoOsLinProd(EventoOsProducaoLinhaProd eventoOsLinProd) {
        this.eventoOsLinProd = eventoOsLinProd;
    }

    public FaseProdutivaEquip getFaseProdutivaEquip() {
        return faseProdutivaEquip;
    }

    public void setFaseProdutivaEquip(FaseProdutivaEquip faseProdutivaEquip) {
        this.faseProdutivaEquip = faseProdutivaEquip;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, whose identifier is still null, compare unequal to everything but
        // themselves, which keeps several new rows distinct inside hash-based collections.
        if (!(other instanceof EventoOsProdLinProdEquip) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoOsProdLinProdEquip) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone, so an identifier of 3 gives 17*37+3 = 632, while a null
        // identifier gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
