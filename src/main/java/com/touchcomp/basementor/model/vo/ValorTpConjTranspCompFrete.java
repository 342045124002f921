/*
 * Associates a TabelaCalculoFrete with a TipoConjuntoTransportador and stores a Double valor with
 * a Short isValorFixo indicator for that pair. The class only carries these fields; no freight
 * calculation happens here. Equality and hashing depend solely on the generated identificador.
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
@Table(name = "valor_tp_conj_transp_comp_frete")
public class ValorTpConjTranspCompFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valor_tp_conj_transp_comp_frete")
    private Long identificador;

    /**
     * Despite the is prefix it is a Short, not a boolean, and the setter accepts null, so
     * getIsValorFixo can return null and callers comparing it must handle that.
     */
    private Short isValorFixo;

    @ManyToOne
    @JoinColumn(name = "id_tabela_calculo_frete")
    private TabelaCalculoFrete tabelaCalculoFrete;

    @ManyToOne
    @JoinColumn(name = "id_tipo_conjunto_transportador")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    /**
     * A Double, so null is possible and unboxing it to double then throws NullPointerException.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIsValorFixo() {
        return isValorFixo;
    }

    public void setIsValorFixo(Short isValorFixo) {
        this.isValorFixo = isValorFixo;
    }

    public TabelaCalculoFrete getTabelaCalculoFrete() {
        return tabelaCalculoFrete;
    }

    public void setTabelaCalculoFrete(TabelaCalculoFrete tabelaCalculoFrete) {
        this.tabelaCalculoFrete = tabelaCalculoFrete;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier on this instance yields false for any other object, so unsaved rows
        // never match.
        if (!(other instanceof ValorTpConjTranspCompFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValorTpConjTranspCompFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier 20 hashes to 17*37+20 = 649.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
