/*
 * Maps one row of colaborador_banco_horas. Each row ties an employee to an hours-bank control
 * record and holds three whole-number hour values exactly as they are set, with no arithmetic
 * between them. Identity comes from a database-generated key, and equality and hashing both rest
 * on that key alone.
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
@Table(name = "colaborador_banco_horas")
public class ColaboradorBancoHoras implements Serializable {

    /**
     * IDENTITY lets the database assign the key on insert, so it stays null until the row is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_colaborador_banco_horas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_controle_bd_horas")
    private ControleBdHoras controleBdHoras;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * None of the three hour fields is computed here: setting positives to 10 and negatives to 4
     * leaves saldoBanco unchanged until it is set on its own.
     */
    private Integer horasNegativas;

    private Integer horasPositivas;

    private Integer saldoBanco;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getHorasNegativas() {
        return horasNegativas;
    }

    public void setHorasNegativas(Integer horasNegativas) {
        this.horasNegativas = horasNegativas;
    }

    public Integer getHorasPositivas() {
        return horasPositivas;
    }

    public void setHorasPositivas(Integer horasPositivas) {
        this.horasPositivas = horasPositivas;
    }

    public Integer getSaldoBanco() {
        return saldoBanco;
    }

    public void setSaldoBanco(Integer saldoBanco) {
        this.saldoBanco = saldoBanco;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public ControleBdHoras getControleBdHoras() {
        return controleBdHoras;
    }

    public void setControleBdHoras(ControleBdHoras controleBdHoras) {
        this.controleBdHoras = controleBdHoras;
    }

    @Override
    public boolean equals(Object other) {
        // The instance check comes first, so an unsaved object still equals itself.
        if (this == other) {
            return true;
        }
        // With a null key, no two distinct objects are equal, even when every other field matches.
        if (!(other instanceof ColaboradorBancoHoras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ColaboradorBancoHoras) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the key, so the value changes when the database assigns it; put the object
        // in hash-based sets or maps only after it is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
