/*
 * Persists an objective-evidence record in evidencia_objetiva holding a code, a description, a
 * short type value, the owning company, and creation and update timestamps. It has no collections
 * or cascades, so saving it touches only this row. equals and hashCode rest on the
 * database-generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "evidencia_objetiva")
public class EvidenciaObjetiva implements Serializable {

    /**
     * IDENTITY generation leaves this null until insert, and equals treats any instance with a
     * null identifier as unequal to every other object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evidencia_objetiva")
    private Long identificador;

    private String codigo;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * This plain many-to-one has no cascade, so the Empresa must already be persistent when this
     * record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short tipoEvidenciaObjetiva;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getTipoEvidenciaObjetiva() {
        return tipoEvidenciaObjetiva;
    }

    public void setTipoEvidenciaObjetiva(Short tipoEvidenciaObjetiva) {
        this.tipoEvidenciaObjetiva = tipoEvidenciaObjetiva;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects objects of other types and any comparison made while this record is unsaved,
        // before the identifiers are compared.
        if (!(other instanceof EvidenciaObjetiva) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EvidenciaObjetiva) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With an identifier of 12, HashCodeBuilder yields 17*37+12 = 641; with no identifier it
        // yields 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
