/*
 * Persists one pre_rps_transporte_n_fe record holding a key string, a number, a series, an issue
 * date and a document value. It links to a PreRpsTransporte through its own column
 * id_pre_rps_transporte. Apart from the id, each field has only a setter, and equality rests on
 * the database-assigned id alone.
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
@Table(name = "pre_rps_transporte_n_fe")
public class PreRpsTransporteNFe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_rps_transporte_n_fe")
    private Long identificador;

    private String chaveNFe;

    /**
     * DATE mapping drops the time of day, so 14:30 on a given day is stored and read back as
     * midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Integer nrNota;

    /**
     * This column is separate from PreRpsTransporte's id_pre_rps_transporte_nfe. Linking both ways
     * needs setPreRpsTransporte here and setPreRpsTransporteNfe on the other entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_rps_transporte")
    private PreRpsTransporte preRpsTransporte;

    private Integer serie;

    private Double valorDocumento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    public void setPreRpsTransporte(PreRpsTransporte preRpsTransporte) {
        this.preRpsTransporte = preRpsTransporte;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public void setValorDocumento(Double valorDocumento) {
        this.valorDocumento = valorDocumento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two new records with null ids never compare equal, even when they carry the same key,
        // number and series.
        if (!(other instanceof PreRpsTransporteNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreRpsTransporteNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
