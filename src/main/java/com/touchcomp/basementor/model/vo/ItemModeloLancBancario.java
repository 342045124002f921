/*
 * Maps one item of a bank-entry model to its own table, holding only a link to a standard history
 * record. Equality and hashing rest on the database-generated id alone.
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
@Table(name = "item_modelo_lanc_bancario")
public class ItemModeloLancBancario implements Serializable {

    /**
     * The database fills this id on insert (IDENTITY), so it stays null on a new object until the
     * insert runs.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_modelo_lanc_bancario")
    private Long identificador;

    /**
     * Many items may share one history record, and no cascade is set, so the record must already
     * be persisted when this item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    @Override
    public boolean equals(Object other) {
        // An unsaved item (null id) equals only itself; saved items match on id whatever their
        // history link holds.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemModeloLancBancario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemModeloLancBancario) other).getIdentificador()).isEquals();
    }

    /**
     * Every unsaved item hashes alike, and the hash changes once the insert assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
