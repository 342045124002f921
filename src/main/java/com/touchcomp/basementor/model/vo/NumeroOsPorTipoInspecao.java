/*
 * Persists a starting number tied to one TipoInspecao row in table numero_os_por_tipo_inspecao
 * through JPA. The database assigns identificador on insert, and equals and hashCode use that key
 * alone, so numeroInicial and the relation play no part in comparing instances.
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
@Table(name = "numero_os_por_tipo_inspecao")
public class NumeroOsPorTipoInspecao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_numero_os_por_tipo_inspecao")
    private Long identificador;

    private Long numeroInicial;

    /**
     * Many-to-one is fetched eagerly by JPA default, so loading this row also loads its
     * TipoInspecao through foreign key id_tipo_inspecao.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Long numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument or another type fails the instanceof test, and a receiver not yet
        // inserted (null identificador) is equal only to itself through the reference check above.
        if (!(other instanceof NumeroOsPorTipoInspecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NumeroOsPorTipoInspecao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key feeds the builder: with a null identificador HashCodeBuilder gives 17*37 =
        // 629, with identificador 5 it gives 629 + 5 = 634, so the value changes once the insert
        // fills the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
