/*
 * Maps a row of inf_adicional_pes_inf that sits between an InfAdicionalPessoa parent and a list of
 * ItemInfAdicionalPesInf children, and names a ModeloFichaTecnica. It owns the foreign key to the
 * parent. The children own theirs through their infAdicionalPesInf field and follow this entity
 * through every cascaded operation. Equality and hashing use only identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "inf_adicional_pes_inf")
public class InfAdicionalPesInf implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_adicional_pes_inf")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_inf_adicional_pessoa")
    private InfAdicionalPessoa infAdicionalPessoa;

    /**
     * Cascade ALL means persisting or removing this row does the same to every listed item. Each
     * item still needs its back-reference set for the link to be written.
     */
    @OneToMany(mappedBy = "infAdicionalPesInf", cascade = CascadeType.ALL)
    private List<ItemInfAdicionalPesInf> itemInfAdicionalPesInf;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFicha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setInfAdicionalPessoa(InfAdicionalPessoa infAdicionalPessoa) {
        this.infAdicionalPessoa = infAdicionalPessoa;
    }

    public List<ItemInfAdicionalPesInf> getItemInfAdicionalPesInf() {
        return itemInfAdicionalPesInf;
    }

    public void setItemInfAdicionalPesInf(List<ItemInfAdicionalPesInf> itemInfAdicionalPesInf) {
        this.itemInfAdicionalPesInf = itemInfAdicionalPesInf;
    }

    public ModeloFichaTecnica getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
        this.modeloFicha = modeloFicha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfAdicionalPesInf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfAdicionalPesInf) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37. A null id gives 17*37 = 629 and an id of
     * 5 gives 629 + 5 = 634, so the value changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
