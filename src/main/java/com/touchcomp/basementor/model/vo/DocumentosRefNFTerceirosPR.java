/*
 * Persists in table documentos_ref_nf_terceiros_pr a chaveNFe string and a link to a
 * NotaFiscalTerceiros through id_nota_fiscal_terceiros. All accessors are plain, and equality and
 * hashing use only the database-generated identifier.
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
@Table(name = "documentos_ref_nf_terceiros_pr")
public class DocumentosRefNFTerceirosPR implements Serializable {

    /**
     * Generated by the database (IDENTITY) when the row is inserted, so it is null on new
     * instances.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documentos_ref_nf_terceiros_pr")
    private Long identificador;

    /**
     * Stored as given; no length or format rule is applied here.
     */
    private String chaveNFe;

    /**
     * Many-to-one, so several of these records may point to the same NotaFiscalTerceiros.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances compare unequal to everything but themselves; saved ones match by
        // identifier value only.
        if (!(other instanceof DocumentosRefNFTerceirosPR) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocumentosRefNFTerceirosPR) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash derives from the identifier alone, for example 17*37+7 = 636 for identifier 7, or
        // 629 when null.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
