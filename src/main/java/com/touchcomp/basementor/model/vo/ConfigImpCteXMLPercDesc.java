/*
 * Maps table config_imp_cte_xml_perc_desc, one Double percDesconto per row. The row's
 * id_config_imp_cte_xml column is filled through ConfigImpCteXML.percDesc, as this class has no
 * field for its parent.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "config_imp_cte_xml_perc_desc")
public class ConfigImpCteXMLPercDesc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_imp_cte_xml_perc_desc")
    private Long identificador;

    /**
     * Boxed Double, so it may be null. No range is checked here.
     */
    private Double percDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares keys only. Two rows with the same percentage but different keys are unequal,
        // and an unsaved row equals only itself.
        if (!(other instanceof ConfigImpCteXMLPercDesc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigImpCteXMLPercDesc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash consistent with equals. A key of 3 gives 17*37+3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
