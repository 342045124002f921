/*
 * Mirrors the IRRF item layout for item_tabela_irrf_plr, with the same rate, Short index, two
 * amounts and its own link to TabelaIRRFPlr through id_tabela_irrf_plr. The class only holds
 * values and does no calculation. Its equals and hashCode use only the generated key, so two rows
 * with identical values stay distinct.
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
@Table(name = "item_tabela_irrf_plr")
public class ItemTabelaIRRFPlr implements Serializable {

    /**
     * Null until the database assigns it on insert via IDENTITY.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_tabela_irrf_plr")
    private Long identificador;

    private Double aliquota;

    /**
     * A Short wrapper, so values run from -32768 to 32767 or may be null.
     */
    private Short indice;

    /**
     * The foreign key column is written from this field. The parent is linked only through it.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_irrf_plr")
    private TabelaIRRFPlr tabelaIRRFPlr;

    private Double valorAte;

    /**
     * A nullable Double. Nothing here checks it against the rate or the upper amount.
     */
    private Double vrDeducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public void setTabelaIRRFPlr(TabelaIRRFPlr tabelaIRRFPlr) {
        this.tabelaIRRFPlr = tabelaIRRFPlr;
    }

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    public Double getVrDeducao() {
        return vrDeducao;
    }

    public void setVrDeducao(Double vrDeducao) {
        this.vrDeducao = vrDeducao;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key short-circuits to false, so only the same instance matches an unsaved item.
        if (!(other instanceof ItemTabelaIRRFPlr) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemTabelaIRRFPlr) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the builder's 17 and 37, key 2 gives 631, and a missing key gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
