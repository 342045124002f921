/*
 * Maps table config_imp_cte_xml_comp_frete. Each row pairs a text nomeComponenteXML and a Short
 * aplicarTaxas with a ComponenteFrete, and belongs to one ConfigImpCteXML. The link to
 * ConfigImpCteXML is held only on this side, in column id_conf_imp_cte_xml, since ConfigImpCteXML
 * keeps no collection of these rows. Equality and hashing use the generated key.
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
@Table(name = "config_imp_cte_xml_comp_frete")
public class ConfigImpCteXMLCompFrete implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_imp_cte_xml_comp_frete")
    private Long identificador;

    private String nomeComponenteXML;

    /**
     * Nullable Short stored as given. No range is checked here.
     */
    private Short aplicarTaxas;

    /**
     * Neither relation in this class cascades, so the ComponenteFrete and ConfigImpCteXML
     * referenced must be saved on their own. Saving this row writes only their keys.
     */
    @ManyToOne
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    /**
     * The column here is named id_conf_imp_cte_xml, which differs from the id_config_imp_cte_xml
     * column used for ConfigImpCteXMLPercDesc. The two relations are stored in separately named
     * columns.
     */
    @ManyToOne
    @JoinColumn(name = "id_conf_imp_cte_xml")
    private ConfigImpCteXML confImpCteXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAplicarTaxas() {
        return aplicarTaxas;
    }

    public void setAplicarTaxas(Short aplicarTaxas) {
        this.aplicarTaxas = aplicarTaxas;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public ConfigImpCteXML getConfImpCteXML() {
        return confImpCteXML;
    }

    public void setConfImpCteXML(ConfigImpCteXML confImpCteXML) {
        this.confImpCteXML = confImpCteXML;
    }

    public String getNomeComponenteXML() {
        return nomeComponenteXML;
    }

    public void setNomeComponenteXML(String nomeComponenteXML) {
        this.nomeComponenteXML = nomeComponenteXML;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null key) equals only itself. Otherwise two rows match when their
        // keys are equal, whatever their component names.
        if (!(other instanceof ConfigImpCteXMLCompFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigImpCteXMLCompFrete) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash from the key alone, 629 while the key is null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
