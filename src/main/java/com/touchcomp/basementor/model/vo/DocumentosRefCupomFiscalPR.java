/*
 * Maps a documentos_ref_cupom_fiscal_pr row linking a CupomFiscal to a ModeloDocFiscal together
 * with two reference numbers, numeroCOO and numeroOrdemSeqECF. Both links are many-to-one, so one
 * CupomFiscal can have several of these rows. Equality and hashing rest only on the generated id.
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
@Table(name = "documentos_ref_cupom_fiscal_pr")
public class DocumentosRefCupomFiscalPR implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documentos_ref_cupom_fiscal_pr")
    private Long identificador;

    /**
     * With no cascade, the referenced CupomFiscal must already be persistent when this row is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_cupom_fiscal")
    private CupomFiscal cupomFiscal;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Kept as strings, so leading zeros and non-digit characters are preserved exactly as set.
     */
    private String numeroCOO;

    private String numeroOrdemSeqECF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getNumeroCOO() {
        return numeroCOO;
    }

    public void setNumeroCOO(String numeroCOO) {
        this.numeroCOO = numeroCOO;
    }

    public String getNumeroOrdemSeqECF() {
        return numeroOrdemSeqECF;
    }

    public void setNumeroOrdemSeqECF(String numeroOrdemSeqECF) {
        this.numeroOrdemSeqECF = numeroOrdemSeqECF;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two references to the same coupon and numbers are still unequal unless they share an id.
        if (!(other instanceof DocumentosRefCupomFiscalPR) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocumentosRefCupomFiscalPR) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Based on the id only, so the hash agrees with equals for saved rows.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
