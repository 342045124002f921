/*
 * JPA entity for the motorista table that links a Pessoa to a Short value motoristaProprio, with
 * equality and hashing on the generated key and a toString built from the linked Pessoa.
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
@Table(name = "motorista")
public class Motorista implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_motorista")
    private Long identificador;

    private Short motoristaProprio;

    /**
     * The id_pessoa column holds the Pessoa's key; several rows may share one Pessoa, and with no
     * cascade it must already be saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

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

    public Short getMotoristaProprio() {
        return motoristaProprio;
    }

    public void setMotoristaProprio(Short motoristaProprio) {
        this.motoristaProprio = motoristaProprio;
    }

    @Override
    public String toString() {
        // The single placeholder gets the Pessoa object itself rather than a text field, so the
        // result depends on how that object renders; a row with no Pessoa passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Motorista) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Motorista) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
