/*
 * Maps a row of inf_adicional_prod_inf linking one InfAdicionalProduto parent to a list of
 * ItemInfAdicionalProdInf children and a ModeloFichaTecnica. The parent link is owned here through
 * id_inf_adicional_produto. The child list is the inverse side of the children's
 * infAdicionalProdInf field, and every cascadable operation on this entity reaches them. Equality
 * rests only on identificador.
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
@Table(name = "inf_adicional_prod_inf")
public class InfAdicionalProdInf implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_adicional_prod_inf")
    private Long identificador;

    /**
     * Setting this is what stores the foreign key; being in the parent's infAdicionalProdInf list
     * does not.
     */
    @ManyToOne
    @JoinColumn(name = "id_inf_adicional_produto")
    private InfAdicionalProduto infAdicionalProduto;

    /**
     * Starts null on a new instance, so getItemInfAdicionalProdInf can return null until
     * setItemInfAdicionalProdInf or loading fills it.
     */
    @OneToMany(mappedBy = "infAdicionalProdInf", cascade = CascadeType.ALL)
    private List<ItemInfAdicionalProdInf> itemInfAdicionalProdInf;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFicha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setInfAdicionalProduto(InfAdicionalProduto infAdicionalProduto) {
        this.infAdicionalProduto = infAdicionalProduto;
    }

    public List<ItemInfAdicionalProdInf> getItemInfAdicionalProdInf() {
        return itemInfAdicionalProdInf;
    }

    public void setItemInfAdicionalProdInf(List<ItemInfAdicionalProdInf> itemInfAdicionalProdInf) {
        this.itemInfAdicionalProdInf = itemInfAdicionalProdInf;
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
        if (!(other instanceof InfAdicionalProdInf) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfAdicionalProdInf) other).getIdentificador()).isEquals();
    }

    /**
     * The hash follows only the id: it is 629 while the id is null and 629 + id once assigned, for
     * example 642 for id 13.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
