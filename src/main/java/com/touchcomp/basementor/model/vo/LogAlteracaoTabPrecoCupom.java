/*
 * JPA entity in table log_alteracao_tab_preco_cupom that records a change moment with a cost value
 * and a sale value. It has no link to any other entity, and identity is the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "log_alteracao_tab_preco_cupom")
public class LogAlteracaoTabPrecoCupom implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_alteracao_tab_preco_cupom")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of the change.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAlteracao;

    /**
     * Double wrappers, so null means not recorded, which is distinct from 0.0. As binary floating
     * point, a value such as 0.1 is held only approximately.
     */
    private Double valorCusto;

    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without a key, only the same reference matches, even when values agree.
        if (!(other instanceof LogAlteracaoTabPrecoCupom) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogAlteracaoTabPrecoCupom) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone, so values such as cost and sale do not change it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
