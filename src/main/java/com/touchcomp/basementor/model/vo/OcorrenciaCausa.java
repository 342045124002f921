/*
 * Maps table ocorrencia_causa to a JPA entity that holds many-to-one references to Causa, Empresa,
 * Ocorrencia and ServicoProcedimento, each through its own foreign-key column, plus a creation
 * date-time. Equality and hashing rely only on the generated key, so two unsaved instances are
 * never equal unless they are the same object.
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
@Table(name = "ocorrencia_causa")
public class OcorrenciaCausa implements Serializable {

    /**
     * The annotations sit on fields, so JPA uses field access and maps every field directly,
     * whatever accessors the class exposes.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ocorrencia_causa")
    private Long identificador;

    /**
     * Each association has its own join column and no cascade, so the referenced rows must already
     * exist when this row is flushed; setting null writes a null foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "id_causa")
    private Causa causa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_ocorrencia")
    private Ocorrencia ocorrencia;

    @ManyToOne
    @JoinColumn(name = "id_servico_procedimento")
    private ServicoProcedimento servicoProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Causa getCausa() {
        return causa;
    }

    public void setCausa(Causa causa) {
        this.causa = causa;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Ocorrencia getOcorrencia() {
        return ocorrencia;
    }

    public void setOcorrencia(Ocorrencia ocorrencia) {
        this.ocorrencia = ocorrencia;
    }

    public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
        this.servicoProcedimento = servicoProcedimento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OcorrenciaCausa) || getIdentificador() == null) {
            return false;
        }
        // Compares keys through the getter on the cast argument, so a subclass instance with the
        // same key also counts as equal.
        return new EqualsBuilder().append(getIdentificador(), ((OcorrenciaCausa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
