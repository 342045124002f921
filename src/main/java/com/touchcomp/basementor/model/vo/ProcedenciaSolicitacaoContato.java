/*
 * Maps procedencia_solicitacao_contato: a described record per company, with two short codes, an
 * email title, a managerial billing account and a list of user-group links. The link list is the
 * inverse side of ProcedenciaSolicitacaoContatoGrupoUsuario.procedencia, so id_procedencia is
 * written from each link. The cascade spreads persist, merge and remove from this record to its
 * links. Equality and hashing use the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "procedencia_solicitacao_contato")
public class ProcedenciaSolicitacaoContato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_procedencia_solicitacao_contato")
    private Long identificador;

    /**
     * java.sql.Timestamp maps directly to date and time; dataCadastro reaches the same precision
     * through TIMESTAMP on a java.util.Date.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Null on a new instance until a list is set or the entity is loaded. Each link needs
     * setProcedencia pointing here, or its id_procedencia column stays empty; without
     * orphanRemoval, a link removed from the list stays in the table.
     */
    @OneToMany(mappedBy = "procedencia", cascade = CascadeType.ALL)
    private List<ProcedenciaSolicitacaoContatoGrupoUsuario> gruposUsuarios;

    /**
     * Not cascaded, so the account must already be persistent when this record is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_pc_gerencial_faturamento")
    private PlanoContaGerencial pcGerencialFaturamento;

    /**
     * Both Short codes are plain numbers whose meanings are not interpreted in this class.
     */
    private Short sugestao;

    private Short tipoProcedencia;

    private String tituloEmail;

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

    public List<ProcedenciaSolicitacaoContatoGrupoUsuario> getGruposUsuarios() {
        return gruposUsuarios;
    }

    public void setGruposUsuarios(List<ProcedenciaSolicitacaoContatoGrupoUsuario> gruposUsuarios) {
        this.gruposUsuarios = gruposUsuarios;
    }

    public PlanoContaGerencial getPcGerencialFaturamento() {
        return pcGerencialFaturamento;
    }

    public void setPcGerencialFaturamento(PlanoContaGerencial pcGerencialFaturamento) {
        this.pcGerencialFaturamento = pcGerencialFaturamento;
    }

    public Short getSugestao() {
        return sugestao;
    }

    public void setSugestao(Short sugestao) {
        this.sugestao = sugestao;
    }

    public Short getTipoProcedencia() {
        return tipoProcedencia;
    }

    public void setTipoProcedencia(Short tipoProcedencia) {
        this.tipoProcedencia = tipoProcedencia;
    }

    public String getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(String tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A key-less instance equals only itself; a saved one matches any instance of this type,
        // proxies included, that holds the same key.
        if (!(other instanceof ProcedenciaSolicitacaoContato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProcedenciaSolicitacaoContato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
