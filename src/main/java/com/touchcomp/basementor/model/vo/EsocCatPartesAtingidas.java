/*
 * JPA entity for one esoc_cat_partes_atingidas row, linking an EsocComunicadoAcidTrab to an
 * EsocParteAtingida and holding a Short lateralidade value. Its esocComunicadoAcidTrab field is
 * the field that the parent's partesAtingidas list is mapped by, so the foreign key is written
 * from this side. Equality and hashing rest only on the database-generated identifier.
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
@Table(name = "esoc_cat_partes_atingidas")
public class EsocCatPartesAtingidas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cat_partes_atingidas")
    private Long identificador;

    /**
     * Owning side of the parent's partesAtingidas collection: id_esoc_comunicado_acid_trab is
     * filled from this field, so a row added only to the parent's list is stored without the link
     * unless this setter is also called.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_comunicado_acid_trab")
    private EsocComunicadoAcidTrab esocComunicadoAcidTrab;

    private Short lateralidade;

    @ManyToOne
    @JoinColumn(name = "id_parte_atigida")
    private EsocParteAtingida parteAtigida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setEsocComunicadoAcidTrab(EsocComunicadoAcidTrab esocComunicadoAcidTrab) {
        this.esocComunicadoAcidTrab = esocComunicadoAcidTrab;
    }

    public Short getLateralidade() {
        return lateralidade;
    }

    public void setLateralidade(Short lateralidade) {
        this.lateralidade = lateralidade;
    }

    public EsocParteAtingida getParteAtigida() {
        return parteAtigida;
    }

    public void setParteAtigida(EsocParteAtingida parteAtigida) {
        this.parteAtigida = parteAtigida;
    }

    /**
     * Equal only when the two are the same reference or both carry the same non-null identifier;
     * two unsaved instances never compare equal, because their IDENTITY key is still null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocCatPartesAtingidas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCatPartesAtingidas) other).getIdentificador()).isEquals();
    }

    /**
     * The hash depends only on the identifier, so it changes once the database assigns one. With
     * HashCodeBuilder's defaults a null id gives 17*37 = 629 and id 5 gives 629 + 5 = 634, so an
     * instance put in a hash set before saving is not found there afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
