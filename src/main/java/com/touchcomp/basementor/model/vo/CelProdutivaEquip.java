/*
 * Maps table cel_produtiva_equip, a row that ties an Equipamento to a productive cell together
 * with an ativo flag. CelulaProdutiva owns these rows through a one-to-many and fills the
 * id_celula_produtiva column of this table from its own side.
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
@Table(name = "cel_produtiva_equip")
public class CelProdutivaEquip implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cel_produtiva_equip")
    private Long identificador;

    /**
     * An Integer here, unlike the Short ativo flags of the other entities. The accepted values are
     * not checked.
     */
    private Integer ativo;

    /**
     * Many entries can refer to the same Equipamento through id_equipamento.
     */
    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    /**
     * Matches by identificador only, so two entries for the same Equipamento are still different
     * unless their ids match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CelProdutivaEquip) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CelProdutivaEquip) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identificador, consistent with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
