/*
 * Maps a row of item_integracao_contrato_intermitente linking a ConvocacaoContratoIntermitente to
 * a MovimentoFolha through two many-to-one foreign keys. The convocation link can be read and
 * written, while the MovimentoFolha link has a setter only. Identity follows the generated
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
@Table(name = "item_integracao_contrato_intermitente")
public class ItemIntegracaoContratoIntermitente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_integracao_contrato_intermitente")
    private Long identificador;

    /**
     * Plain many-to-one with no cascade, so the convocation must already be persisted before this
     * item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_convocacao")
    private ConvocacaoContratoIntermitente convocacao;

    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConvocacaoContratoIntermitente getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(ConvocacaoContratoIntermitente convocacao) {
        this.convocacao = convocacao;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this instance has no id, so unsaved items are equal only to
        // themselves.
        if (!(other instanceof ItemIntegracaoContratoIntermitente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemIntegracaoContratoIntermitente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so it matches equals and changes on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
