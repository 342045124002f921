/*
 * Maps table config_imp_cte_xml: two Short rounding settings, one UnidadeFatCliente, a set of
 * Veiculo kept in a join table, and a list of ConfigImpCteXMLPercDesc rows whose foreign key is
 * written from this side. Only the ConfigImpCteXMLPercDesc rows follow this entity's lifecycle.
 * Vehicles and the unit are linked but never inserted or deleted through it.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "config_imp_cte_xml")
public class ConfigImpCteXML implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_imp_cte_xml")
    private Long identificador;

    /**
     * Links are stored in join table config_imp_cte_xml_veiculos. With no cascade, saving rewrites
     * only the link rows, and each Veiculo has to be persisted already.
     */
    @ManyToMany
    @JoinTable(name = "config_imp_cte_xml_veiculos", joinColumns = @JoinColumn(name = "id_config_imp_cte_xml"), inverseJoinColumns = @JoinColumn(name = "id_veiculo"))
    private List<Veiculo> veiculos;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * Nullable Short. This and modoArredondamento are stored as given, with no range checked here.
     */
    private Short arredondarCadaOperacao;

    private Short modoArredondamento;

    /**
     * Unidirectional one-to-many with a join column. The foreign key id_config_imp_cte_xml sits in
     * the config_imp_cte_xml_perc_desc table but is written from this list, since
     * ConfigImpCteXMLPercDesc has no field pointing back. CascadeType.ALL saves and deletes those
     * rows together with this entity.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_config_imp_cte_xml")
    private List<ConfigImpCteXMLPercDesc> percDesc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getArredondarCadaOperacao() {
        return arredondarCadaOperacao;
    }

    public void setArredondarCadaOperacao(Short arredondarCadaOperacao) {
        this.arredondarCadaOperacao = arredondarCadaOperacao;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    /**
     * Returns the mapped list itself, so additions made through it are cascaded on the next flush.
     */
    public List<ConfigImpCteXMLPercDesc> getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(List<ConfigImpCteXMLPercDesc> percDesc) {
        this.percDesc = percDesc;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public List<Veiculo> getVeiculos() {
        return veiculos;
    }

    public void setVeiculos(List<Veiculo> veiculos) {
        this.veiculos = veiculos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes every comparison except with itself false. Otherwise the Long keys are
        // compared by value.
        if (!(other instanceof ConfigImpCteXML) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigImpCteXML) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash. A key of 10 gives 17*37+10 = 639.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
