/*
 * Links a BusinessIntelligence to a ClasseModeloBI with a Short usarDistinct value, stored in
 * business_intelligence_objetos. The ClasseModeloBI reference cascades every persistence
 * operation, so saving, merging or removing this row acts on the referenced ClasseModeloBI as
 * well. Identity comes only from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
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
@Table(name = "business_intelligence_objetos")
public class BusinessIntelligenceObjetos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_intelligence_objetos")
    private Long identificador;

    /**
     * This link is plain: it has no cascade, and it can be written through setBusinessIntelligence
     * but not read back.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    /**
     * CascadeType.ALL on a many-to-one passes persist, merge, remove, refresh and detach on to
     * ClasseModeloBI. A new ClasseModeloBI is therefore saved along with this row, and removing
     * this row also removes the referenced ClasseModeloBI.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_classe_modelo_bi")
    private ClasseModeloBI classeModeloBI;

    private Short usarDistinct;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public ClasseModeloBI getClasseModeloBI() {
        return classeModeloBI;
    }

    public void setClasseModeloBI(ClasseModeloBI classeModeloBI) {
        this.classeModeloBI = classeModeloBI;
    }

    public Short getUsarDistinct() {
        return usarDistinct;
    }

    public void setUsarDistinct(Short usarDistinct) {
        this.usarDistinct = usarDistinct;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores classeModeloBI and usarDistinct. Two rows with identical content but
        // different identificadores are unequal.
        if (!(other instanceof BusinessIntelligenceObjetos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntelligenceObjetos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 2 hashes to 629 + 2 = 631, and a null id hashes to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
