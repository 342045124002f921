/*
 * Records the cancellation of an OrdemServicoInspecao in cancelamento_ordem_servico_inspecao,
 * together with its MotivoCancelamentoInspecao, Empresa, Usuario and two timestamps. The order
 * link is the only one with a cascade. Saving or updating this entity through a Hibernate session
 * also saves or updates the referenced order in whatever state it holds at that moment. Changes
 * made to the order before the save are therefore written along with the cancellation. Identity
 * follows the generated identificador.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "cancelamento_ordem_servico_inspecao")
public class CancelamentoOrdemServicoInspecao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cancelamento_ordem_servico_inspecao")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No cascade on this link, so the reason must already be persisted before the cancellation is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_motivo_cancelamento_inspecao")
    private MotivoCancelamentoInspecao motivoCancelamentoInspecao;

    // The order is saved cancelled with its cancellation.
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_inspecao")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private OrdemServicoInspecao ordemServicoInspecao;

    /**
     * A plain many-to-one without cascade, so the Usuario must exist before the cancellation is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public MotivoCancelamentoInspecao getMotivoCancelamentoInspecao() {
        return motivoCancelamentoInspecao;
    }

    public void setMotivoCancelamentoInspecao(MotivoCancelamentoInspecao motivoCancelamentoInspecao) {
        this.motivoCancelamentoInspecao = motivoCancelamentoInspecao;
    }

    public OrdemServicoInspecao getOrdemServicoInspecao() {
        return ordemServicoInspecao;
    }

    /**
     * Replacing the order here means the newly set order, not the previous one, is cascaded on the
     * next save or update.
     */
    public void setOrdemServicoInspecao(OrdemServicoInspecao ordemServicoInspecao) {
        this.ordemServicoInspecao = ordemServicoInspecao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A cancellation whose identificador is still null matches no other object, even one with
        // identical field values.
        if (!(other instanceof CancelamentoOrdemServicoInspecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CancelamentoOrdemServicoInspecao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on identificador, so the hash stays stable while other fields change. It
        // moves from 629 to 17*37+id once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
