/*
 * Maps an event that closes a ManifestoCteEletronico in evento_encerramento_manifesto_cte. It
 * records the closing day, the closing UnidadeFederativa and Cidade, and a registration timestamp.
 * Equality and hashing use only the generated identifier.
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
@Table(name = "evento_encerramento_manifesto_cte")
public class EventoEncerramentoManifestoCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_encerramento_manifesto_cte")
    private Long identificador;

    /**
     * DATE keeps only the closing day, while dataCadastro below is TIMESTAMP and keeps the time as
     * well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEncerramento;

    /**
     * ufEncerramento and cidadeEncerramento are separate foreign keys. Nothing in this class makes
     * the city belong to the chosen federative unit, so callers must set both consistently.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf_encerramento")
    private UnidadeFederativa ufEncerramento;

    @ManyToOne
    @JoinColumn(name = "id_cidade_encerramento")
    private Cidade cidadeEncerramento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This is many-to-one, so a manifesto can be referenced by more than one closing event, and
     * JPA loads it eagerly when this event is read.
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

    public Date getDataEncerramento() {
        return dataEncerramento;
    }

    public void setDataEncerramento(Date dataEncerramento) {
        this.dataEncerramento = dataEncerramento;
    }

    public UnidadeFederativa getUfEncerramento() {
        return ufEncerramento;
    }

    public void setUfEncerramento(UnidadeFederativa ufEncerramento) {
        this.ufEncerramento = ufEncerramento;
    }

    public Cidade getCidadeEncerramento() {
        return cidadeEncerramento;
    }

    public void setCidadeEncerramento(Cidade cidadeEncerramento) {
        this.cidadeEncerramento = cidadeEncerramento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this event is unsaved, unless other is this same instance. A
        // loaded event with identifier 4 equals any other EventoEncerramentoManifestoCte with
        // identifier 4.
        if (!(other instanceof EventoEncerramentoManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoEncerramentoManifestoCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier 4 hashes to 629 + 4 = 633 with commons-lang defaults, and an unsaved event
        // hashes to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
