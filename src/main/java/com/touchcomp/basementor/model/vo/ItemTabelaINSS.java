/*
 * Holds one row of item_tabela_inss: four nullable Double values, and a many-to-one link to its
 * TabelaINSS through id_tabela_inss. No lookup or calculation happens here, so code that picks a
 * row by these values must handle nulls itself. Equality and hashing use only the
 * database-generated key.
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
@Table(name = "item_tabela_inss")
public class ItemTabelaINSS implements Serializable {

    /**
     * The database assigns this on insert via IDENTITY, so it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_tabela_inss")
    private Long identificador;

    /**
     * Two separate rate fields exist. Each is independently nullable and has no range check.
     */
    private Double aliquotaInss;

    private Double aliquotaInssIrrf;

    /**
     * Unlike the IRRF item tables, which use Short for the same name, this one is a Double.
     */
    private Double indice;

    /**
     * This side owns the foreign key, so the TabelaINSS link is written to id_tabela_inss only
     * from this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_inss")
    private TabelaINSS tabelaINSS;

    /**
     * A plain nullable Double. Nothing here orders the rows of a table by it or checks for
     * duplicates between them.
     */
    private Double valorAte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaInssIrrf() {
        return aliquotaInssIrrf;
    }

    public void setAliquotaInssIrrf(Double aliquotaInssIrrf) {
        this.aliquotaInssIrrf = aliquotaInssIrrf;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public void setTabelaINSS(TabelaINSS tabelaINSS) {
        this.tabelaINSS = tabelaINSS;
    }

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An item with a null key is unequal to every other object except itself.
        if (!(other instanceof ItemTabelaINSS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemTabelaINSS) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For example, key 3 yields 17*37 + 3 = 632, and a null key yields 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
