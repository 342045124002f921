/*
 * Maps a row of inf_pagamento_nf_terceiros recording one payment on a NotaFiscalTerceiros with its
 * amount, payment type and means. The titulos list is the inverse side of Titulo's
 * infPagamentoNfTerceiros field. Cascades flow to the listed Titulo rows, while each Titulo writes
 * its own foreign key. The three many-to-one links are owned here, and identity rests only on
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "inf_pagamento_nf_terceiros")
public class InfPagamentoNfTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_pagamento_nf_terceiros")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * This class exposes only a setter for this link; the value is still written to
     * id_tipo_pagamento_n_fe on persist.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * Initialized empty, so getTitulos is non-null until setTitulos replaces it; a replacement
     * list is stored as given.
     */
    @OneToMany(mappedBy = "infPagamentoNfTerceiros", cascade = CascadeType.ALL)
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * A boxed Double, so null means no amount was set, which is distinct from 0.0; getValor is
     * declared at the end of the class.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfPagamentoNfTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfPagamentoNfTerceiros) other).getIdentificador()).isEquals();
    }

    /**
     * With no id the hash is 17*37 = 629; with id 3 it becomes 632, so the hash changes when the
     * id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Double getValor() {
        return valor;
    }
}
