/*
 * Persists a row of secf_oper_exterior_importacao with a database-assigned identificador and a
 * many-to-one link to its SpedEcf through id_sped_ecf. The two equality methods consult only that
 * id, so instances loaded in separate sessions with the same id compare equal.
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
@Table(name = "secf_oper_exterior_importacao")
public class SecfOperExteriorImportacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_secf_oper_exterior_importacao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the id after the instance sits in a HashSet or HashMap moves its hash. Set the id
     * before adding the instance to such a collection.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecfOperExteriorImportacao) || getIdentificador() == null) {
            // Rejects other types before the cast below.
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SecfOperExteriorImportacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
