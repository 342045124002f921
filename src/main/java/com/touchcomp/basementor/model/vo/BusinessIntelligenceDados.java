/*
 * Maps one row of business_intelligence_dados: a description and a byte array tied to one
 * BusinessIntelligence through id_business_intelligence, which is the owning side of that report's
 * dadosImagens list.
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
@Table(name = "business_intelligence_dados")
public class BusinessIntelligenceDados implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_intelligence_dados")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    /**
     * getDados and setDados pass the array reference itself, so changing its bytes after a get
     * alters the entity's state without any setter call.
     */
    private byte[] dados;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * This setter writes the foreign key; adding the row only to the report's list does not.
     */
    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public byte[] getDados() {
        return dados;
    }

    public void setDados(byte[] dados) {
        this.dados = dados;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for a null own id except against the same reference, and false when the other id
        // differs or is null.
        if (!(other instanceof BusinessIntelligenceDados) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntelligenceDados) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // All unsaved rows hash alike, and the value changes when the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
