/*
 * JPA entity for table tipo_ponto_controle_ativo that pairs an Equipamento with a
 * TipoPontoControle through two many-to-one columns. It also records a Short ativo flag and a
 * registration timestamp. Two rows holding the same pair still have different generated keys, so
 * equals() tells them apart.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_ponto_controle_ativo")
public class TipoPontoControleAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_ponto_controle_ativo")
    private Long identificador;

    private Short ativo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Column id_equipamento stores the Equipamento's key, and one piece of equipment may appear in
     * many rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    /**
     * Column id_tipo_ponto_controle stores the key of a TipoPontoControle row. By JPA default a
     * many-to-one is fetched eagerly, so loading this row brings that object with it.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares only keys, so the equipment, type and flag never decide equality.
        if (!(other instanceof TipoPontoControleAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoPontoControleAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses only the key, consistent with equals; every unsaved instance shares one hash until
        // its insert assigns a key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
