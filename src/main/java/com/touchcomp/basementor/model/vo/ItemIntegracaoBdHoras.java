/*
 * Maps a row of item_integracao_bd_horas pairing an ItemMovimentoFolha with an
 * ApuracaoQuantidadeBancoHoras through two foreign keys. The two-argument constructor fills both
 * links at once, while the id is left for the database to assign on insert.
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
@Table(name = "item_integracao_bd_horas")
public class ItemIntegracaoBdHoras implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_integracao_bd_horas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_movimento_folha")
    private ItemMovimentoFolha itemMovimentoFolha;

    @ManyToOne
    @JoinColumn(name = "id_apuracao")
    private ApuracaoQuantidadeBancoHoras apuracao;

    /**
     * JPA requires this explicit no-argument constructor, because declaring the two-argument
     * constructor removes the compiler's default one.
     */
    public ItemIntegracaoBdHoras() {
    }

    /**
     * Sets only the two links. identificador stays null until insert, so equals treats the new
     * object as distinct from every other.
     */
    public ItemIntegracaoBdHoras(ItemMovimentoFolha itemMovimentoFolha, ApuracaoQuantidadeBancoHoras apuracao) {
        this.itemMovimentoFolha = itemMovimentoFolha;
        this.apuracao = apuracao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemMovimentoFolha getItemMovimentoFolha() {
        return itemMovimentoFolha;
    }

    public void setItemMovimentoFolha(ItemMovimentoFolha itemMovimentoFolha) {
        this.itemMovimentoFolha = itemMovimentoFolha;
    }

    public ApuracaoQuantidadeBancoHoras getApuracao() {
        return apuracao;
    }

    public void setApuracao(ApuracaoQuantidadeBancoHoras apuracao) {
        this.apuracao = apuracao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null id or a different type returns false before any id comparison.
        if (!(other instanceof ItemIntegracaoBdHoras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemIntegracaoBdHoras) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id-only hash, consistent with equals; it changes once the id is generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
