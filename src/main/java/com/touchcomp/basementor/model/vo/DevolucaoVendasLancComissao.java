/*
 * Maps devolucao_vendas_lanc_comissao to a row that ties one LancamentoComissaoRepresentante to a
 * DevolucaoVendas. The parent key in this table is written from
 * DevolucaoVendas.lancamentosComissao, since no field here points back.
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
@Table(name = "devolucao_vendas_lanc_comissao")
public class DevolucaoVendasLancComissao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_devolucao_vendas_lanc_comissao")
    private Long identificador;

    /**
     * Owning many-to-one in id_lancamento_comissao_representante. Nothing here marks the column
     * unique, so several rows may share one commission entry.
     */
    @ManyToOne
    @JoinColumn(name = "id_lancamento_comissao_representante")
    private LancamentoComissaoRepresentante lancamentoComissaoRepresentante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoComissaoRepresentante getLancamentoComissaoRepresentante() {
        return lancamentoComissaoRepresentante;
    }

    public void setLancamentoComissaoRepresentante(LancamentoComissaoRepresentante lancamentoComissaoRepresentante) {
        this.lancamentoComissaoRepresentante = lancamentoComissaoRepresentante;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side returns false before any comparison, so a fresh instance equals
        // only itself.
        if (!(other instanceof DevolucaoVendasLancComissao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DevolucaoVendasLancComissao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key, so it differs before and after insert. Add instances to
        // hash sets once they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
