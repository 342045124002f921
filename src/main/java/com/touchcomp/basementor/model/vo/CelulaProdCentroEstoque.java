/*
 * Maps table celula_prod_centro_estoque, which links a CentroEstoque to a productive cell along
 * with two Integer settings, utilizarCom and utilizarReq. CelulaProdutiva reaches these rows
 * through the celula_produtiva_centro_estoque join table and cascades every operation to them, so
 * they are normally saved and removed along with their cell.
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
@Table(name = "celula_prod_centro_estoque")
public class CelulaProdCentroEstoque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_celula_prod_centro_estoque")
    private Long identificador;

    /**
     * Owning side of id_centro_estoque. Several entries may point at one CentroEstoque.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * An Integer setting with no range enforced here. Its meaning is decided by the code that
     * reads it.
     */
    private Integer utilizarCom;

    /**
     * Same kind of unchecked Integer setting as utilizarCom.
     */
    private Integer utilizarReq;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Integer getUtilizarCom() {
        return utilizarCom;
    }

    public void setUtilizarCom(Integer utilizarCom) {
        this.utilizarCom = utilizarCom;
    }

    public Integer getUtilizarReq() {
        return utilizarReq;
    }

    public void setUtilizarReq(Integer utilizarReq) {
        this.utilizarReq = utilizarReq;
    }

    /**
     * Equal only for the same reference or the same non-null identificador. The stock centre and
     * settings are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CelulaProdCentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CelulaProdCentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
