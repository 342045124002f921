/*
 * Maps one row of opcoes_inspecao_tipo_inspecao_cont_numeracao that pairs a TipoInspecao with a
 * ControleNumeracaoInsp. The row has no field for its owner: OpcoesInspecaoVeicular links it
 * through the id_opcoes_inspecao_veicular column and creates, updates and deletes these rows by
 * cascade and orphan removal.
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
@Table(name = "opcoes_inspecao_tipo_inspecao_cont_numeracao")
public class OpcoesInspecaoTipoInspecaoContNumeracao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_inspecao_tipo_inspecao_cont_numeracao")
    private Long identificador;

    /**
     * Both references are nullable and eager by JPA default; nothing here stops two rows under one
     * owner from naming the same TipoInspecao.
     */
    @ManyToOne
    @JoinColumn(name = "id_controle_numeracao")
    private ControleNumeracaoInsp controleNumeracao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ControleNumeracaoInsp getControleNumeracao() {
        return controleNumeracao;
    }

    public void setControleNumeracao(ControleNumeracaoInsp controleNumeracao) {
        this.controleNumeracao = controleNumeracao;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    /**
     * Rows are equal only by non-null id, so two unsaved pairings with the same TipoInspecao and
     * control are still unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesInspecaoTipoInspecaoContNumeracao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesInspecaoTipoInspecaoContNumeracao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
