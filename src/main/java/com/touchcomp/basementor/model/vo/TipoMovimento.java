/*
 * JPA entity for the tipo_movimento table: a description, a day count and a short flag under a key
 * with no @GeneratedValue, so code must set it before the row is persisted. Its text form is the
 * description, and equality and hashing use the key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_movimento")
public class TipoMovimento implements Serializable {

    /**
     * The code typed on the movement types' screen (TipoMovEstTerceirosFrame), 30 and up; the codes
     * below 30 are the program's own (seeded).
     */
    @Id
    @Column(name = "id_tipo_movimento")
    private Long identificador;

    private String descricao;

    /**
     * An Integer, so it can be null as well as zero; nothing in this class applies it to a date.
     */
    private Integer nrDiasVencimento;

    /**
     * A Short flag rather than a boolean, leaving room for null; its values are not interpreted in
     * this class.
     */
    private Short obrigarVincCRM;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getNrDiasVencimento() {
        return nrDiasVencimento;
    }

    public void setNrDiasVencimento(Integer nrDiasVencimento) {
        this.nrDiasVencimento = nrDiasVencimento;
    }

    public Short getObrigarVincCRM() {
        return obrigarVincCRM;
    }

    public void setObrigarVincCRM(Short obrigarVincCRM) {
        this.obrigarVincCRM = obrigarVincCRM;
    }

    @Override
    public String toString() {
        // Shows the description alone in the "{0}" slot.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Since the id is assigned by code rather than the database, it is null only until set;
        // before then equality falls back to reference identity.
        if (!(other instanceof TipoMovimento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoMovimento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For id 30 the hash is 17*37 + 30 = 659.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
