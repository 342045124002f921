/*
 * JPA entity for table modelo_fiscal_empresa holding only a generated identificador and a
 * many-to-one link to Empresa through id_empresa. equals and hashCode use the identificador alone,
 * so an unsaved instance equals only itself and its hash changes on insert.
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
@Table(name = "modelo_fiscal_empresa")
public class ModeloFiscalEmpresa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_empresa")
    private Long identificador;

    /**
     * No cascade, so the Empresa must already be persisted before this row is saved; null leaves
     * id_empresa empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Checking this side's id for null first stops EqualsBuilder from matching two unsaved
        // instances through their shared null ids.
        if (!(other instanceof ModeloFiscalEmpresa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalEmpresa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
