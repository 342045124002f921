/*
 * Maps tipo_bd_versao_arquivos rows, each a file string belonging to one TipoBDVersao through the
 * id_tipo_bd_versao foreign key. This side owns that key, so setTipoBDVersao is what writes the
 * link when an entry is saved, including when the parent cascades to it. Equality uses only the
 * generated identifier.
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
@Table(name = "tipo_bd_versao_arquivos")
public class TipoBDVersaoArquivos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_bd_versao_arquivos")
    private Long identificador;

    private String arquivo;

    /**
     * Owning side of TipoBDVersao.arquivos. The join column is written from this field, not from
     * the parent's list.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_bd_versao")
    private TipoBDVersao tipoBDVersao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getArquivo() {
        return arquivo;
    }

    public void setArquivo(String arquivo) {
        this.arquivo = arquivo;
    }

    /**
     * Sets the owning reference. If an entry cascaded from its parent was never given that parent
     * here, its foreign key is stored as null.
     */
    public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
        this.tipoBDVersao = tipoBDVersao;
    }

    /**
     * Equal only to another TipoBDVersaoArquivos with the same non-null identifier. Two entries
     * with the same file string but different ids are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoBDVersaoArquivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoBDVersaoArquivos) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the identifier, matching equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
