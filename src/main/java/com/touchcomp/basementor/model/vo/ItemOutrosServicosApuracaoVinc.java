/*
 * Maps a row of item_outros_servicos_apuracao_vinc to a JPA entity holding three time amounts and
 * a link to a RelPessoaContato. The accessors store and return values unchanged, with no checks
 * and nothing derived, and equality rests only on the database key.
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
@Table(name = "item_outros_servicos_apuracao_vinc")
public class ItemOutrosServicosApuracaoVinc implements Serializable {

    /**
     * Null until the database assigns it on insert, because IDENTITY lets the table's own column
     * generate the value; equals and hashCode both read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_outros_servicos_apuracao_vinc")
    private Long identificador;

    /**
     * The three time amounts are boxed Doubles mapped to default columns, so each may be null, and
     * tempoTotal is not computed from the other two here.
     */
    private Double tempoBancoHoras;

    private Double tempoFaturar;

    private Double tempoTotal;

    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Double getTempoBancoHoras() {
        return tempoBancoHoras;
    }

    public void setTempoBancoHoras(Double tempoBancoHoras) {
        this.tempoBancoHoras = tempoBancoHoras;
    }

    public Double getTempoFaturar() {
        return tempoFaturar;
    }

    public void setTempoFaturar(Double tempoFaturar) {
        this.tempoFaturar = tempoFaturar;
    }

    public Double getTempoTotal() {
        return tempoTotal;
    }

    public void setTempoTotal(Double tempoTotal) {
        this.tempoTotal = tempoTotal;
    }

    /**
     * An unsaved instance equals only itself, since a null key leaves the reference check as the
     * sole way to true; two loaded copies with key 7 are equal even if their amounts differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemOutrosServicosApuracaoVinc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemOutrosServicosApuracaoVinc) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the key, so the value changes when the database assigns one; an instance put in
     * a HashSet before saving may not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
