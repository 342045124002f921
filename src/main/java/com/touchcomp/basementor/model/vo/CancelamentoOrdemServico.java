/*
 * Records who cancelled an OrdemServico and why in cancelamento_ordem_servico: the order, the
 * authorizing Pessoa, the Usuario, the Empresa, a timestamp and a reason. All four links are
 * many-to-one without cascade, so the referenced rows must be saved before this one. Field access
 * applies because @Id sits on a field, so empresa and usuario are persisted from their fields even
 * though only setters are declared for them. Equality and hashing rest on the generated
 * identificador.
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
@Table(name = "cancelamento_ordem_servico")
public class CancelamentoOrdemServico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cancelamento_ordem_servico")
    private Long identificador;

    /**
     * Separate from usuario and mapped to its own join column. The mapping allows either link to
     * be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_autorizador")
    private Pessoa autorizador;

    /**
     * TIMESTAMP keeps both date and time. The value is whatever the caller sets, and no default is
     * applied.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String motivoCancelamento;

    /**
     * Several cancellations may reference one order, because nothing here enforces uniqueness on
     * id_ordem_servico.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getAutorizador() {
        return autorizador;
    }

    public void setAutorizador(Pessoa autorizador) {
        this.autorizador = autorizador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any other type and for any instance without an identificador, so a
        // newly built cancellation equals only itself.
        if (!(other instanceof CancelamentoOrdemServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CancelamentoOrdemServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
