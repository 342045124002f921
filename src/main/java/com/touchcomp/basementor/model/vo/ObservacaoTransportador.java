/*
 * Keeps an observation text with an optional ObsFaturamento reference in table
 * observacao_transportador. That many-to-one, through foreign key id_obs_faturamento, is the only
 * mapped relation. Equality and hashing use only the generated key, so matching text never makes
 * two rows equal.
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
@Table(name = "observacao_transportador")
public class ObservacaoTransportador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_observacao_transportador")
    private Long identificador;

    /**
     * Unbounded text column in generated schema; nullable as mapped.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * Eager by JPA default with no cascade; many rows may share one ObsFaturamento.
     */
    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for null, other types and an unsaved receiver, then compares
        // identificador.
        if (!(other instanceof ObservacaoTransportador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ObservacaoTransportador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identificador 14 gives 17*37 + 14 = 643; a null key gives 629, so the value changes
        // after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
