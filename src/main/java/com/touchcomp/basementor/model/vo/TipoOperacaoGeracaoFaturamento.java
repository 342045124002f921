/*
 * JPA entity for the tipo_operacao_geracao_faturamento table that links one TipoOperacao to one
 * GeracaoFaturamento and holds the FaturaCte rows that point back to it. Saving or deleting it
 * carries over to those FaturaCte rows, and equality and hashing use the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_operacao_geracao_faturamento")
public class TipoOperacaoGeracaoFaturamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_operacao_geracao_faturamento")
    private Long identificador;

    /**
     * mappedBy makes FaturaCte's tipoOperacaoGeracaoFatur field the owner of the foreign key, so
     * adding to this list alone writes no link; cascade ALL sends persist, merge, remove, refresh
     * and detach on to each entry.
     */
    @OneToMany(mappedBy = "tipoOperacaoGeracaoFatur", cascade = CascadeType.ALL)
    private List<FaturaCte> faturaCte;

    @ManyToOne
    @JoinColumn(name = "id_geracao_faturamento")
    private GeracaoFaturamento geracaoFaturamento;

    /**
     * Stored as id_tipo_operacao and loaded eagerly.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao")
    private TipoOperacao tipoOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<FaturaCte> getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(List<FaturaCte> faturaCte) {
        this.faturaCte = faturaCte;
    }

    public void setGeracaoFaturamento(GeracaoFaturamento geracaoFaturamento) {
        this.geracaoFaturamento = geracaoFaturamento;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public GeracaoFaturamento getGeracaoFaturamento() {
        return geracaoFaturamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The list and the links are ignored; a null id returns false.
        if (!(other instanceof TipoOperacaoGeracaoFaturamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoOperacaoGeracaoFaturamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // id 8 gives 17*37 + 8 = 637.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
