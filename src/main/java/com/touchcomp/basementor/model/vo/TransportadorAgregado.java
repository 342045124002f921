/*
 * JPA entity for a row of transportador_agregado holding a Pessoa reference, the text fields ciot
 * and rntrc, and a Short code tipoPropTranspAgreg. TranspAgregadoVeiculo rows point to it to
 * attach vehicles over date ranges, and this side keeps no list of them. Its display text comes
 * from the linked Pessoa, and equality goes by the generated identifier.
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
@Table(name = "transportador_agregado")
public class TransportadorAgregado implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transportador_agregado")
    private Long identificador;

    /**
     * ciot and rntrc are stored as free text with default column mapping. This class enforces no
     * format, length or presence on them.
     */
    private String ciot;

    /**
     * A many-to-one link with default eager fetching and no cascade, so the Pessoa must already be
     * persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    private String rntrc;

    /**
     * Held as a nullable Short code whose values are not interpreted anywhere in this class.
     */
    private Short tipoPropTranspAgreg;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getRntrc() {
        return rntrc;
    }

    public void setRntrc(String rntrc) {
        this.rntrc = rntrc;
    }

    public Short getTipoPropTranspAgreg() {
        return tipoPropTranspAgreg;
    }

    public void setTipoPropTranspAgreg(Short tipoPropTranspAgreg) {
        this.tipoPropTranspAgreg = tipoPropTranspAgreg;
    }

    public String getCiot() {
        return ciot;
    }

    public void setCiot(String ciot) {
        this.ciot = ciot;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier yields false for any object except this same reference.
        if (!(other instanceof TransportadorAgregado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransportadorAgregado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
