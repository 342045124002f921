/*
 * Maps one row of table item_reinf2020 through JPA. Each row ties an optional CadastroNacionalObra
 * (cno) and an optional Pessoa to two short indicator codes. Identity rests only on the database
 * id. equals and hashCode read nothing but identificador, so two instances with the same saved id
 * are equal whatever their other fields hold.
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
@Table(name = "item_reinf2020")
public class ItemReinf2020 implements Serializable {

    /**
     * IDENTITY generation leaves the id null until the row is inserted. While it is null, equals
     * treats the instance as equal only to itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_reinf2020")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cno")
    private CadastroNacionalObra cno;

    /**
     * Stored as a bare Short with no range check in this class, so whatever code the caller sets
     * is persisted as is. The same holds for indicadorObra.
     */
    private Short indicadorEmpreitada;

    private Short indicadorObra;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CadastroNacionalObra getCno() {
        return cno;
    }

    public void setCno(CadastroNacionalObra cno) {
        this.cno = cno;
    }

    public Short getIndicadorEmpreitada() {
        return indicadorEmpreitada;
    }

    public void setIndicadorEmpreitada(Short indicadorEmpreitada) {
        this.indicadorEmpreitada = indicadorEmpreitada;
    }

    public Short getIndicadorObra() {
        return indicadorObra;
    }

    public void setIndicadorObra(Short indicadorObra) {
        this.indicadorObra = indicadorObra;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemReinf2020) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemReinf2020) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37, so id 5 gives 17*37+5 = 634 and a null id
     * gives 629. The hash therefore changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
