/*
 * Maps a group of purchase needs as a JPA entity, tying its NecessidadeCompra rows to a company, a
 * requesting and a buying user, an Equipamento, a cost centre and a list of e-mail entries. Every
 * operation on the group cascades to both child lists, but they are linked differently. The e-mail
 * rows get their id_grupo_nec_compra column from this side. Each NecessidadeCompra holds the link
 * in its own grupoNecCompra field and must point back at the group. Neither list is initialised,
 * so each stays null until set or loaded.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_nec_compra")
public class GrupoNecCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_nec_compra")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Unidirectional: the join column here names the column in the e-mail table, and the
     * persistence provider fills it from this list rather than from a field on
     * EmailGrupoNecCompra.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_grupo_nec_compra")
    private List<EmailGrupoNecCompra> emailGrupoNecCompra;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Owned by NecessidadeCompra.grupoNecCompra, so changing only this list does not change which
     * group a need belongs to in the database.
     */
    @OneToMany(mappedBy = "grupoNecCompra", cascade = CascadeType.ALL)
    private List<NecessidadeCompra> necessidadesCompra;

    /**
     * Mapped to a text column, so the mapping puts no length limit on the note.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private Short tipoNecessidade;

    /**
     * Comprador and solicitante both refer to Usuario but through separate columns, so each is set
     * independently of the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario_comprador")
    private Usuario usuarioComprador;

    @ManyToOne
    @JoinColumn(name = "id_usuario_solicitante")
    private Usuario usuarioSolicitante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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

    public List<EmailGrupoNecCompra> getEmailGrupoNecCompra() {
        return emailGrupoNecCompra;
    }

    public void setEmailGrupoNecCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
        this.emailGrupoNecCompra = emailGrupoNecCompra;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<NecessidadeCompra> getNecessidadesCompra() {
        return necessidadesCompra;
    }

    public void setNecessidadesCompra(List<NecessidadeCompra> necessidadesCompra) {
        this.necessidadesCompra = necessidadesCompra;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoNecessidade() {
        return tipoNecessidade;
    }

    public void setTipoNecessidade(Short tipoNecessidade) {
        this.tipoNecessidade = tipoNecessidade;
    }

    public Usuario getUsuarioComprador() {
        return usuarioComprador;
    }

    public void setUsuarioComprador(Usuario usuarioComprador) {
        this.usuarioComprador = usuarioComprador;
    }

    public Usuario getUsuarioSolicitante() {
        return usuarioSolicitante;
    }

    public void setUsuarioSolicitante(Usuario usuarioSolicitante) {
        this.usuarioSolicitante = usuarioSolicitante;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality by database identifier only; a group without one equals nothing but itself.
        if (!(other instanceof GrupoNecCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoNecCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash reads only identificador, so it changes once the key is generated on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
