/*
 * Maps one row of table inf_adicional_item_conf_nf_terc as a JPA entity that groups a list of
 * ItemInfAdicionalItemConfNFTerc children and points at one ModeloFichaTecnica and one
 * ItemLiberacaoNFTerceirosQualidade. The children own the foreign key through their
 * infAdicionalItemConfNFe field. Every persist, merge or removal of this entity cascades to them.
 * Identity rests only on the generated identificador, which both equals and hashCode read.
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
@Table(name = "inf_adicional_item_conf_nf_terc")
public class InfAdicionalItemConfNFTerc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inf_adicional_item_conf_nf_terc")
    private Long identificador;

    /**
     * This is the inverse side, so adding an item to this list writes no link by itself. Each
     * child's infAdicionalItemConfNFe must point back here for the foreign key to be stored.
     */
    @OneToMany(mappedBy = "infAdicionalItemConfNFe", cascade = CascadeType.ALL)
    private List<ItemInfAdicionalItemConfNFTerc> itemInfAdicionalItemConfNFe;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFicha;

    @ManyToOne
    @JoinColumn(name = "id_item_liberacao_qualidade")
    private ItemLiberacaoNFTerceirosQualidade itemLiberacaoQualidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setItemLiberacaoQualidade(ItemLiberacaoNFTerceirosQualidade itemLiberacaoQualidade) {
        this.itemLiberacaoQualidade = itemLiberacaoQualidade;
    }

    public List<ItemInfAdicionalItemConfNFTerc> getItemInfAdicionalItemConfNFe() {
        return itemInfAdicionalItemConfNFe;
    }

    public void setItemInfAdicionalItemConfNFe(List<ItemInfAdicionalItemConfNFTerc> itemInfAdicionalItemConfNFe) {
        this.itemInfAdicionalItemConfNFe = itemInfAdicionalItemConfNFe;
    }

    public ModeloFichaTecnica getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
        this.modeloFicha = modeloFicha;
    }

    /**
     * A null own id makes this unequal to every other instance, so two unsaved objects never
     * match. Otherwise only the ids are compared, whatever the other fields hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfAdicionalItemConfNFTerc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InfAdicionalItemConfNFTerc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
