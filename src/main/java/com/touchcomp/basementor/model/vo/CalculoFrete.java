/*
 * Persists a calculo_frete row with a description, a many-to-many list of Transportador rows held
 * in the calculo_frete_transportadores join table, and a list of ConstantsCalcFrete rows tied to
 * it through their id_calculo_frete column. Saving or deleting a CalculoFrete cascades to its
 * constants but not to the Transportador rows, which are only linked.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "calculo_frete")
public class CalculoFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_calculo_frete")
    private Long identificador;

    /**
     * Owning side of the join table: adding or removing a Transportador here inserts or deletes
     * only the link row, never the Transportador itself, because no cascade is set.
     */
    @ManyToMany
    @JoinTable(name = "calculo_frete_transportadores", joinColumns = @JoinColumn(name = "id_calculo_frete"), inverseJoinColumns = @JoinColumn(name = "id_transportador"))
    private List<Transportador> transportadores;

    /**
     * Unidirectional one-to-many: the foreign key sits in the child table's id_calculo_frete
     * column and is written from this side, and CascadeType.ALL carries every lifecycle operation,
     * including remove, to each constant in the list.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_calculo_frete")
    private List<ConstantsCalcFrete> constantsCalcFrete;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ConstantsCalcFrete> getConstantsCalcFrete() {
        return constantsCalcFrete;
    }

    public void setConstantsCalcFrete(List<ConstantsCalcFrete> constantsCalcFrete) {
        this.constantsCalcFrete = constantsCalcFrete;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Transportador> getTransportadores() {
        return transportadores;
    }

    public void setTransportadores(List<Transportador> transportadores) {
        this.transportadores = transportadores;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares identifiers only, so the contents of either list play no part in equality.
        if (!(other instanceof CalculoFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CalculoFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash comes from the identifier alone, so loading the lists never changes it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
