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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "planejamento_prod_sob_enc")
public class PlanejamentoProdSobEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_planejamento_prod_sob_enc")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_planejamento_prod_sob_enc")
    private List<ItemPlanejamentoProdSobEnc> itemplanProdSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPlanejamentoProdSobEnc> getItemplanProdSobEnc() {
        return itemplanProdSobEnc;
    }

    public void setItemplanProdSobEnc(List<ItemPlanejamentoProdSobEnc> itemplanProdSobEnc) {
        this.itemplanProdSobEnc = itemplanProdSobEnc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanejamentoProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanejamentoProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
