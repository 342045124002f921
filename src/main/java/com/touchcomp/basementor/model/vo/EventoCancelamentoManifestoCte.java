/*
 * Maps a cancellation event for a ManifestoCteEletronico in evento_cancelamento_manifesto_cte. It
 * holds the justification text and a registration timestamp, and equality uses the generated
 * identifier.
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
@Table(name = "evento_cancelamento_manifesto_cte")
public class EventoCancelamentoManifestoCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_cancelamento_manifesto_cte")
    private Long identificador;

    /**
     * columnDefinition text makes a generated schema use an unbounded text column instead of the
     * default 255-character varchar, so long justifications fit.
     */
    @Column(columnDefinition = "text")
    private String justificativa;

    /**
     * TIMESTAMP keeps both the day and the time of registration, unlike a DATE mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This is many-to-one, so several cancellation events may reference the same manifesto, and
     * JPA loads it eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier (not yet inserted) makes this return false for any object other than
        // this same instance.
        if (!(other instanceof EventoCancelamentoManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoCancelamentoManifestoCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier, so it changes when the database assigns one on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
