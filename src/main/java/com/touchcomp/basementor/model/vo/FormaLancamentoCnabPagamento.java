/*
 * Persists a CNAB payment launch form in forma_lancamento_cnab_pagamento with a description, a
 * code string, a Short padrao field and a link to a TipoServicoCnabPagamento. toString shows the
 * description, while equals and hashCode compare only the generated identifier, so two rows with
 * the same code but different keys are distinct.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "forma_lancamento_cnab_pagamento")
public class FormaLancamentoCnabPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_forma_lancamento_cnab_pagamento")
    private Long identificador;

    private String descricao;

    /**
     * Foreign key id_tipo_servico, so several forms may share one service type; this mapping
     * declares no uniqueness for codigo within a type.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_servico")
    private TipoServicoCnabPagamento tipoServico;

    private String codigo;

    /**
     * Boxed Short with no default, so it reads as null until set.
     */
    private Short padrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getPadrao() {
        return padrao;
    }

    public void setPadrao(Short padrao) {
        this.padrao = padrao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TipoServicoCnabPagamento getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServicoCnabPagamento tipoServico) {
        this.tipoServico = tipoServico;
    }

    /**
     * Passes the description as the only argument to the shared formatter with the pattern {0},
     * and a form with no description passes null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Equal when it is the same reference, or when this key is non-null and equals the other key;
     * instanceof also admits subclasses.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormaLancamentoCnabPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FormaLancamentoCnabPagamento) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone, the same field equals compares, so equal objects share a
     * hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
