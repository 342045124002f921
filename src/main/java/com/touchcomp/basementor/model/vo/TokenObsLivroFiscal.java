/*
 * Maps a row of token_obs_livro_fiscal: a chave/valor string pair attached to one
 * ObservacaoLivroFiscal. Instances are told apart only by the database-generated identifier, which
 * both equals and hashCode read.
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
@Table(name = "token_obs_livro_fiscal")
public class TokenObsLivroFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_token_obs_livro_fiscal")
    private Long identificador;

    private String chave;

    /**
     * Many tokens may share one ObservacaoLivroFiscal, and this field holds the
     * id_obs_livro_fiscal foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "id_obs_livro_fiscal")
    private ObservacaoLivroFiscal obsLivroFiscal;

    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setObsLivroFiscal(ObservacaoLivroFiscal obsLivroFiscal) {
        this.obsLivroFiscal = obsLivroFiscal;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose identifier is null, equals only itself, even against a copy
        // with the same chave and valor.
        if (!(other instanceof TokenObsLivroFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TokenObsLivroFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone so that it matches equals, which means the value shifts once
        // the database assigns the identifier.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
