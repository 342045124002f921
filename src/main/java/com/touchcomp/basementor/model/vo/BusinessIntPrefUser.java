/*
 * Links one BusinessIntelligence to one Usuario through a row of business_int_pref_user, both as
 * many-to-one foreign keys, so a report can have many such rows and a user can appear in many.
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
@Table(name = "business_int_pref_user")
public class BusinessIntPrefUser implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_int_pref_user")
    private Long identificador;

    /**
     * No cascade: the report and the user must already be persisted, or saving this row fails at
     * flush on a transient reference.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessIntPrefUser) || getIdentificador() == null) {
            return false;
        }
        // Two rows pairing the same report and the same user still differ here unless their ids
        // match.
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntPrefUser) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the id alone, so it stays constant only once the row is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
