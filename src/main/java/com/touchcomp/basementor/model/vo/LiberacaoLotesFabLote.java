/*
 * Maps one row of table liberacao_lotes_fab_lote that ties a LiberacaoLotesFab to a
 * LoteFabricacao, with equality and hashing resting on the generated id.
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
@Table(name = "liberacao_lotes_fab_lote")
public class LiberacaoLotesFabLote implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_lotes_fab_lote")
    private Long identificador;

    /**
     * Shares id_liberacao_lotes_fab with the parent's liberacaoLotesFabLote list, which also
     * writes that column. Set this to the same parent whose list holds the row, so both mappings
     * store one value.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_lotes_fab")
    private LiberacaoLotesFab liberacaoLotesFab;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public void setLiberacaoLotesFab(LiberacaoLotesFab liberacaoLotesFab) {
        this.liberacaoLotesFab = liberacaoLotesFab;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A row whose id is still null equals nothing but itself.
        if (!(other instanceof LiberacaoLotesFabLote) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoLotesFabLote) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built as 17*37 plus the id's hash, so id 1 gives 630 and a null id gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
