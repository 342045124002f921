/*
 * Maps a row of item_lanc_gerencial_folha linking a MovimentoFolha to a LancamentoCtbGerencial
 * through two foreign keys. The two-argument constructor sets both links, and JPA uses the
 * no-argument one when loading rows. Equality follows the generated identificador.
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
@Table(name = "item_lanc_gerencial_folha")
public class ItemLancGerencialFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_lanc_gerencial_folha")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_lancamento_gerencial")
    private LancamentoCtbGerencial lancamentoGerencial;

    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    /**
     * Needed by JPA for instantiation, since the other constructor suppresses the default one.
     */
    public ItemLancGerencialFolha() {
    }

    /**
     * Takes movimentoFolha first, then lancamentoGerencial, the reverse of the field order. The
     * two parameters have different types, so swapping them fails to compile.
     */
    public ItemLancGerencialFolha(MovimentoFolha movimentoFolha, LancamentoCtbGerencial lancamentoGerencial) {
        this.movimentoFolha = movimentoFolha;
        this.lancamentoGerencial = lancamentoGerencial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCtbGerencial getLancamentoGerencial() {
        return lancamentoGerencial;
    }

    public void setLancamentoGerencial(LancamentoCtbGerencial lancamentoGerencial) {
        this.lancamentoGerencial = lancamentoGerencial;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances, with a null id, are never equal to another object.
        if (!(other instanceof ItemLancGerencialFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemLancGerencialFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash from the id alone, so it changes when the id is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
