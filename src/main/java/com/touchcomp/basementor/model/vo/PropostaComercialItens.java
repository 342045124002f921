/*
 * Maps one row of proposta_comercial_itens: a description and a Double value pointing back to its
 * PropostaComercial. Equality and hashing use only the generated identificador.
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
@Table(name = "proposta_comercial_itens")
public class PropostaComercialItens implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_proposta_comercial_itens")
    private Long identificador;

    /**
     * This is the owning side of PropostaComercial.itensProposta, and this field alone writes
     * id_proposta_comercial. Call setPropostaComercial before the item is saved through the
     * parent's cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_proposta_comercial")
    private PropostaComercial propostaComercial;

    /**
     * It starts at 0.0, so a new item holds zero rather than null until setValor is called.
     * setValor(null) still stores null.
     */
    private Double valor = 0.0;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setPropostaComercial(PropostaComercial propostaComercial) {
        this.propostaComercial = propostaComercial;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item (null id) equals only itself, so several new items in one list stay
        // distinct.
        if (!(other instanceof PropostaComercialItens) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PropostaComercialItens) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
