/*
 * Maps one cnpjCPF entry listed under an OpcoesFaturamento row, stored as free text with a link
 * back to its parent. This entity owns the foreign key that the parent's opcoesFatNFeDownXML list
 * maps by. The link can be set only through setOpcoesFaturamento, because no getter is declared.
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
@Table(name = "opcoes_fat_n_fe_aut_down_xml")
public class OpcoesFatNFeAutDownXML implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_fat_n_fe_aut_down_xml")
    private Long identificador;

    private String cnpjCPF;

    /**
     * Owning side of the parent relation. id_opcoes_faturamento is written from this field only.
     */
    @ManyToOne
    @JoinColumn(name = "id_opcoes_faturamento")
    private OpcoesFaturamento opcoesFaturamento;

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

    /**
     * Call this with the parent before saving, because adding the entry to the parent's list alone
     * leaves id_opcoes_faturamento null.
     */
    public void setOpcoesFaturamento(OpcoesFaturamento opcoesFaturamento) {
        this.opcoesFaturamento = opcoesFaturamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved entries with the same cnpjCPF are still unequal, because only the identifier
        // counts.
        if (!(other instanceof OpcoesFatNFeAutDownXML) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFatNFeAutDownXML) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
