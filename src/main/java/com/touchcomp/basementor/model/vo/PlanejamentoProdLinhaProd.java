package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "planejamento_prod_linha_prod")
public class PlanejamentoProdLinhaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_planejamento_prod_linha_prod")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "planejamento_prod_linha_prod_itemplan_prod_lin_prod", joinColumns = @JoinColumn(name = "id_planejamento_prod_linha_prod"), inverseJoinColumns = @JoinColumn(name = "id_item_planejamento_prod_lin_prod"))
    private List<ItemPlanejamentoProdLinProd> itemplanProdLinProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPlanejamentoProdLinProd> getItemplanProdLinProd() {
        return itemplanProdLinProd;
    }

    public void setItemplanProdLinProd(List<ItemPlanejamentoProdLinProd> itemplanProdLinProd) {
        this.itemplanProdLinProd = itemplanProdLinProd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanejamentoProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanejamentoProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
