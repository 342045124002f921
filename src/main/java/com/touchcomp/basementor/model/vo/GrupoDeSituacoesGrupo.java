/*
 * Maps each row of grupo_de_situacoes_grupo as an entity of its own, pairing one SituacaoPedidos
 * with one GrupoDeSituacoes. GrupoDeSituacoes reads and writes the same table through its
 * situacoes many-to-many list, so both classes see the same pairs.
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
@Table(name = "grupo_de_situacoes_grupo")
public class GrupoDeSituacoesGrupo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_de_situacoes_grupo")
    private Long identificador;

    /**
     * Neither link cascades, so both the situation and the group must be saved before this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos")
    private SituacaoPedidos situacaoPedidos;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_situacoes")
    private GrupoDeSituacoes grupoDeSituacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoDeSituacoes getGrupoDeSituacoes() {
        return grupoDeSituacoes;
    }

    public void setGrupoDeSituacoes(GrupoDeSituacoes grupoDeSituacoes) {
        this.grupoDeSituacoes = grupoDeSituacoes;
    }

    public SituacaoPedidos getSituacaoPedidos() {
        return situacaoPedidos;
    }

    public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
        this.situacaoPedidos = situacaoPedidos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Identity is the row's own generated key, not the pair it holds, so two saved rows with
        // the same situation and group are still different.
        if (!(other instanceof GrupoDeSituacoesGrupo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoDeSituacoesGrupo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
