/*
 * Maps one row of doc_ant_transporte_ctrc holding an issue date, a document number, series and
 * sub-series, and a many-to-one link to a TipoDocAntCTe row through id_tipo_doc_ant_c_te.
 * Accessors only read or replace fields, and equals and hashCode both rest on the
 * database-assigned identifier.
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
@Table(name = "doc_ant_transporte_ctrc")
public class DocAntTransporteCTRC implements Serializable {

    /**
     * Null until insert, because the IDENTITY strategy leaves the value to the database, and
     * equality depends on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_ant_transporte_ctrc")
    private Long identificador;

    /**
     * Stored as a DATE, so the time-of-day part of the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Integer nrDocumento;

    private String serie;

    private String subSerie;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc_ant_c_te")
    private TipoDocAntCTe tipoDocAntCTe;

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

    public Integer getNrDocumento() {
        return nrDocumento;
    }

    public void setNrDocumento(Integer nrDocumento) {
        this.nrDocumento = nrDocumento;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSubSerie() {
        return subSerie;
    }

    public void setSubSerie(String subSerie) {
        this.subSerie = subSerie;
    }

    public TipoDocAntCTe getTipoDocAntCTe() {
        return tipoDocAntCTe;
    }

    public void setTipoDocAntCTe(TipoDocAntCTe tipoDocAntCTe) {
        this.tipoDocAntCTe = tipoDocAntCTe;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, and instanceof also turns away null
        // and unrelated classes.
        if (!(other instanceof DocAntTransporteCTRC) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocAntTransporteCTRC) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null id HashCodeBuilder folds in null and yields its seed product, 17 times 37 =
        // 629, so every unsaved instance shares that hash until an id arrives.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
