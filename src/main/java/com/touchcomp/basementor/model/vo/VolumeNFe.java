/*
 * Maps volume_n_fe: one shipping volume of a NotaFiscalPropria, with its packaging, volume number,
 * quantity, and gross and net weights. The volume row holds foreign keys to both the note and the
 * packaging, so the note-to-volume link is written from this side. Equality and hashing use only
 * the generated identifier.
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
@Table(name = "volume_n_fe")
public class VolumeNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_volume_n_fe")
    private Long identificador;

    /**
     * A foreign key to the packaging; several volumes can share one Embalagem.
     */
    @ManyToOne
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    /**
     * The foreign key lives in this table, so setting this reference is what links the volume to
     * its note on save; several volumes can point at one NotaFiscalPropria.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    private Long numeroVolume;

    /**
     * Both weights are plain Doubles with no relation enforced between them in this class, and
     * either may be null.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    /**
     * An Integer wrapper, so it may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Long getNumeroVolume() {
        return numeroVolume;
    }

    public void setNumeroVolume(Long numeroVolume) {
        this.numeroVolume = numeroVolume;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an identifier, only the same reference is equal.
        if (!(other instanceof VolumeNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VolumeNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone: a null id gives 629 and id 5 gives 634.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
