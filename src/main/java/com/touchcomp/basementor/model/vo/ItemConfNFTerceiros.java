/*
 * Stores one line of a ConferenciaNFTerceiros as a JPA entity: a GradeCor, the quantity to check,
 * the quantity checked, and a Short flag named infManualmente. Each field is held exactly as set,
 * and the class runs no logic beyond identity. Equality and hashing rest on the database-generated
 * id alone, so both behave differently before and after the row is inserted.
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
@Table(name = "item_conf_nf_terceiros")
public class ItemConfNFTerceiros implements Serializable {

    /**
     * The database fills this in on insert (IDENTITY), so it is null until the insert runs. Both
     * equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_conf_nf_terceiros")
    private Long identificador;

    /**
     * This side owns the link, so the join column on this table is written from this field. Only a
     * setter is exposed for it.
     */
    @ManyToOne
    @JoinColumn(name = "id_conferencia_nf_terceiros")
    private ConferenciaNFTerceiros conferenciaNFTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Short flag stored as given. No allowed values are checked or interpreted in this class.
     */
    private Short infManualmente;

    /**
     * quantidadeAConferir and quantidadeConferida are independent Doubles. Nothing here compares
     * them, keeps one within the other, or stops either from being null.
     */
    private Double quantidadeAConferir;

    private Double quantidadeConferida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setConferenciaNFTerceiros(ConferenciaNFTerceiros conferenciaNFTerceiros) {
        this.conferenciaNFTerceiros = conferenciaNFTerceiros;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getInfManualmente() {
        return infManualmente;
    }

    public void setInfManualmente(Short infManualmente) {
        this.infManualmente = infManualmente;
    }

    public Double getQuantidadeAConferir() {
        return quantidadeAConferir;
    }

    public void setQuantidadeAConferir(Double quantidadeAConferir) {
        this.quantidadeAConferir = quantidadeAConferir;
    }

    public Double getQuantidadeConferida() {
        return quantidadeConferida;
    }

    public void setQuantidadeConferida(Double quantidadeConferida) {
        this.quantidadeConferida = quantidadeConferida;
    }

    /**
     * Equal only when both are the same object, or when this id is non-null and the other is an
     * ItemConfNFTerceiros (subclasses pass instanceof) with an equal id. For example, ids 5 and 5
     * give true, while two unsaved instances are never equal to each other.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemConfNFTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemConfNFTerceiros) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the id alone. An unsaved instance yields HashCodeBuilder's null result, 17 × 37 =
     * 629, and the value changes once the id is set, so persist before using it as a key in a hash
     * set or map.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
