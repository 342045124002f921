/*
 * Holds a single cnpjCPF string per row of c_te_aut_download_xml, identified by a
 * database-generated key that alone drives equals and hashCode.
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
@Table(name = "c_te_aut_download_xml")
public class CTeAutDownloadXML implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_c_te_aut_download_xml")
    private Long identificador;

    /**
     * The value is stored as given, and no format or length check is applied here.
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
        // Rows with the same cnpjCPF but different identificadores stay unequal, and a null
        // identificador makes any non-identical comparison false.
        if (!(other instanceof CTeAutDownloadXML) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CTeAutDownloadXML) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 3 gives 629 + 3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
