/*
 * Maps a row of esoc_item_s1010 that ties one MovimentoFolha to one EsocS1010, so several rows can
 * give the same EsocS1010 many movements. The two-argument constructor fills both links, and
 * identity comes only from the generated key.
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
@Table(name = "esoc_item_s1010")
public class EsocItemS1010 implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_item_s1010")
    private Long identificador;

    /**
     * Foreign key id_movimento_folha; because the link is many-to-one, the same movement may
     * appear in several item rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    @ManyToOne
    @JoinColumn(name = "id_s1010")
    private EsocS1010 s1010;

    public EsocItemS1010() {
    }

    /**
     * Sets both links but leaves identificador null, so the new item equals only itself until it
     * has been inserted.
     */
    public EsocItemS1010(EsocS1010 s1010, MovimentoFolha movimentoFolha) {
        this.s1010 = s1010;
        this.movimentoFolha = movimentoFolha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public EsocS1010 getS1010() {
        return s1010;
    }

    public void setS1010(EsocS1010 s1010) {
        this.s1010 = s1010;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocItemS1010) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocItemS1010) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is the identifier's, so it changes when the database assigns the key at insert;
        // put items into hash-based sets or maps only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
