/*
 * Maps one row of the boleto_titulo table: a barcode string with a flag, linked to a
 * CarteiraCobranca and to a Titulo. Every field has a plain getter and setter, and nothing ties
 * the barcode to the linked title in code. Equality and hashing depend only on the
 * database-generated identifier, so two objects for the same row are equal whatever their other
 * fields hold.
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
@Table(name = "boleto_titulo")
public class BoletoTitulo implements Serializable {

    /**
     * IDENTITY generation fills this on insert, leaving it null before the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_boleto_titulo")
    private Long identificador;

    /**
     * A wrapper Short, so the column can be null, which is distinct from any numeric value.
     */
    private Short ativo;

    /**
     * No cascade is declared on either many-to-one here, so the CarteiraCobranca and the Titulo
     * must already be persisted before flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    private String codigoBarras;

    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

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

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this instance returns false, so unsaved boletos match only themselves.
        if (!(other instanceof BoletoTitulo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BoletoTitulo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, so it changes when the database assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
