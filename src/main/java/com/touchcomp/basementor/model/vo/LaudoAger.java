/*
 * Maps table laudo_ager as a JPA entity that holds six photos as raw byte arrays and one
 * OrdemServicoInspecao reference through the id_ordem_servico_inspecao foreign key. Only the
 * generated key takes part in equality or hashing, so two rows with identical photos remain
 * distinct.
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
@Table(name = "laudo_ager")
public class LaudoAger implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_ager")
    private Long identificador;

    /**
     * Byte arrays without annotations map to binary columns. Basic fields fetch eagerly by
     * default, so loading this entity reads all six photos at once.
     */
    private byte[] fotoAux1;

    private byte[] fotoAux2;

    private byte[] fotoDianteira;

    private byte[] fotoDireita;

    private byte[] fotoEsquerda;

    private byte[] fotoTraseira;

    /**
     * Many rows may reference one OrdemServicoInspecao, and a null leaves the foreign key empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_inspecao")
    private OrdemServicoInspecao ordemServicoInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the stored array itself rather than a copy, so writes into it alter the entity. Each
     * setter keeps the caller's array in the same way.
     */
    public byte[] getFotoAux1() {
        return fotoAux1;
    }

    public void setFotoAux1(byte[] fotoAux1) {
        this.fotoAux1 = fotoAux1;
    }

    public byte[] getFotoAux2() {
        return fotoAux2;
    }

    public void setFotoAux2(byte[] fotoAux2) {
        this.fotoAux2 = fotoAux2;
    }

    public byte[] getFotoDianteira() {
        return fotoDianteira;
    }

    public void setFotoDianteira(byte[] fotoDianteira) {
        this.fotoDianteira = fotoDianteira;
    }

    public byte[] getFotoDireita() {
        return fotoDireita;
    }

    public void setFotoDireita(byte[] fotoDireita) {
        this.fotoDireita = fotoDireita;
    }

    public byte[] getFotoEsquerda() {
        return fotoEsquerda;
    }

    public void setFotoEsquerda(byte[] fotoEsquerda) {
        this.fotoEsquerda = fotoEsquerda;
    }

    public byte[] getFotoTraseira() {
        return fotoTraseira;
    }

    public void setFotoTraseira(byte[] fotoTraseira) {
        this.fotoTraseira = fotoTraseira;
    }

    public OrdemServicoInspecao getOrdemServicoInspecao() {
        return ordemServicoInspecao;
    }

    public void setOrdemServicoInspecao(OrdemServicoInspecao ordemServicoInspecao) {
        this.ordemServicoInspecao = ordemServicoInspecao;
    }

    /**
     * Returns false for any other object when this key is null, so unsaved instances are never
     * equal to one another.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoAger) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoAger) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
