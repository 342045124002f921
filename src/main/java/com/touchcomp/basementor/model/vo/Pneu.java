/*
 * Stores a tyre with its sulco measure and a link to a Recap row, in table pneu. Its display text
 * is built from the identifier, and equality and hashing compare only that identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "pneu")
public class Pneu implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pneu")
    private Long identificador;

    /**
     * Foreign key id_recap; no cascade is declared, so the referenced Recap must already be
     * persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_recap")
    private Recap recap;

    private Double sulco;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Recap getRecap() {
        return recap;
    }

    public void setRecap(Recap recap) {
        this.recap = recap;
    }

    public Double getSulco() {
        return sulco;
    }

    public void setSulco(Double sulco) {
        this.sulco = sulco;
    }

    @Override
    public String toString() {
        // Before the first save the identifier is null, so the text is built from a null argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved tyres have no identifier and so equal nothing but themselves.
        if (!(other instanceof Pneu) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Pneu) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
