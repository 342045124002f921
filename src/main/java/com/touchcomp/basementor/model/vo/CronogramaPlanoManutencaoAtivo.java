/*
 * Maps link rows of table cronograma_plano_manutencao_ativo, each joining one
 * CronogramaOrdemServico to one PlanoManutencaoAtivo. This row owns the id_cronograma key that the
 * schedule's planoManutencao list reads through mappedBy.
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
@Table(name = "cronograma_plano_manutencao_ativo")
public class CronogramaPlanoManutencaoAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cronograma_plano_manutencao_ativo")
    private Long identificador;

    /**
     * This is the owning side of the link to CronogramaOrdemServico: setting this field is what
     * writes id_cronograma. A link saved with it null belongs to no row of
     * cronograma_ordem_servico.
     */
    @ManyToOne
    @JoinColumn(name = "id_cronograma")
    private CronogramaOrdemServico cronograma;

    /**
     * Eager by default, so loading the links of a CronogramaOrdemServico also loads each
     * PlanoManutencaoAtivo.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_manutencao_ativo")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCronograma(CronogramaOrdemServico cronograma) {
        this.cronograma = cronograma;
    }

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the link is unsaved. Such a link never equals another instance, so two
        // fresh links to the same plan stay distinct in a list or set.
        if (!(other instanceof CronogramaPlanoManutencaoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CronogramaPlanoManutencaoAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the id: 629 before the first save, and 629 plus the id's hash after it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
