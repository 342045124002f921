/*
 * Maps table layout_folha_pagamento as a JPA entity that ties one CnabFolhaAtivos, through
 * id_cnab_folha_ativos, to a free-form String posicoes. Its text form shows only the
 * identificador. Equality and hashing also depend only on that database-generated id.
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
@Table(name = "layout_folha_pagamento")
public class LayoutFolhaPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_layout_folha_pagamento")
    private Long identificador;

    /**
     * Many rows can point to the same CnabFolhaAtivos. Nothing here limits how many.
     */
    @ManyToOne
    @JoinColumn(name = "id_cnab_folha_ativos")
    private CnabFolhaAtivos cnabFolhaAtivos;

    /**
     * Stored exactly as set. No format or parsing is applied in this class.
     */
    private String posicoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CnabFolhaAtivos getCnabFolhaAtivos() {
        return cnabFolhaAtivos;
    }

    public void setCnabFolhaAtivos(CnabFolhaAtivos cnabFolhaAtivos) {
        this.cnabFolhaAtivos = cnabFolhaAtivos;
    }

    public String getPosicoes() {
        return posicoes;
    }

    public void setPosicoes(String posicoes) {
        this.posicoes = posicoes;
    }

    /**
     * Passes a pattern with one placeholder and the identificador as its only argument, so no
     * other field appears in the text.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * A match needs another LayoutFolhaPagamento, or a subclass, with the same non-null
     * identificador. Unsaved instances are equal only to themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutFolhaPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LayoutFolhaPagamento) other).getIdentificador()).isEquals();
    }

    /**
     * Id 5 gives 17*37+5 = 634, and a null id gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
