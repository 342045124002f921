/*
 * Persists in table documentos_ref_nf_produtor_pr a record holding an emission date, a number and
 * a series, with foreign keys to a Pessoa emitter, a ModeloDocFiscal and a NotaFiscalTerceiros.
 * Accessors are plain field reads and writes, and equals and hashCode depend only on the
 * database-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "documentos_ref_nf_produtor_pr")
public class DocumentosRefNFProdutorPR implements Serializable {

    /**
     * Assigned by the database when the row is inserted (IDENTITY), so it is null on any instance
     * not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documentos_ref_nf_produtor_pr")
    private Long identificador;

    /**
     * Stored with DATE precision, so only the day survives a round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_emissor")
    private Pessoa emissor;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Many-to-one through id_nota_terceiros: several of these records can reference one
     * NotaFiscalTerceiros.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    private Integer numero;

    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Pessoa getEmissor() {
        return emissor;
    }

    public void setEmissor(Pessoa emissor) {
        this.emissor = emissor;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returning false when this identifier is null keeps two different unsaved instances from
        // ever comparing equal; the same object still matches itself through the check above.
        if (!(other instanceof DocumentosRefNFProdutorPR) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocumentosRefNFProdutorPR) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's 17 and 37, a null identifier hashes to 629 and identifier 12 to
        // 641, so the value shifts when the row is first saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
