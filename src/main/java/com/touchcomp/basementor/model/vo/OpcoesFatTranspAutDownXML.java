/*
 * Maps a row holding only a generated identifier and a cnpjCPF string. Unlike
 * OpcoesFatNFeAutDownXML, it declares no link to OpcoesFaturamento or any other parent, so its
 * rows stand alone. Equality uses only the identifier.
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
@Table(name = "opcoes_fat_transp_aut_down_xml")
public class OpcoesFatTranspAutDownXML implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_fat_transp_aut_down_xml")
    private Long identificador;

    /**
     * Stored as given, with no format or length check in this class. The JPA default column length
     * of 255 applies when the schema is generated.
     */
    private String cnpjCPF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjCPF() {
        return cnpjCPF;
    }

    public void setCnpjCPF(String cnpjCPF) {
        this.cnpjCPF = cnpjCPF;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal cnpjCPF values do not make two rows equal, and only a matching non-null identifier
        // does.
        if (!(other instanceof OpcoesFatTranspAutDownXML) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFatTranspAutDownXML) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
