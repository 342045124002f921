/*
 * Maps a row of inf_adicional_pes_img holding a description and raw image bytes, linked
 * many-to-one to the InfAdicionalPessoa that lists it in infAdicionalPesImg. This side owns the
 * id_inf_adicional_pessoa foreign key, and equality follows the generated identificador only.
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
@Table(name = "inf_adicional_pes_img")
public class InfAdicionalPesImg implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_adicional_pes_img")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_inf_adicional_pessoa")
    private InfAdicionalPessoa infAdicionalPessoa;

    private String descricao;

    /**
     * Declares the column as bytea when the schema is generated. getImagem returns the stored
     * array itself, so changing that array changes this entity's state.
     */
    @Column(columnDefinition = "bytea")
    private byte[] imagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Setting this is what writes the foreign key; adding the image to the parent's list without
     * it leaves the link unsaved.
     */
    public void setInfAdicionalPessoa(InfAdicionalPessoa infAdicionalPessoa) {
        this.infAdicionalPessoa = infAdicionalPessoa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public byte[] getImagem() {
        return imagem;
    }

    public void setImagem(byte[] imagem) {
        this.imagem = imagem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfAdicionalPesImg) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfAdicionalPesImg) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
