/*
 * Maps one row of solicitacao_servico as a JPA entity holding a description, timestamps, a numeric
 * priority, status and stopped flag, and many-to-one links to an equipment, company, asset
 * location, previous request, service type and user. Each link is an owning foreign-key column
 * named by its JoinColumn and is loaded eagerly by the JPA default for many-to-one. Apart from the
 * accessors, only toString, equals and hashCode carry logic, and the last two use the generated
 * key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "solicitacao_servico")
public class SolicitacaoServico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_solicitacao_servico")
    private Long identificador;

    /**
     * The field is named ativo but holds an Equipamento, joined through id_ativo.
     */
    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * The Short wrappers here and in prioridade and status accept null, so callers must check for
     * null before unboxing; the entity defines no range for their values.
     */
    private Short ativoParado;

    /**
     * java.sql.Timestamp already keeps time precision, so it needs no Temporal annotation, unlike
     * the java.util.Date fields below.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraParada;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_localizacao_ativo")
    private LocalizacaoAtivo localizacaoAtivo;

    private Short prioridade;

    /**
     * Points at solicitacao_anterior independently of that entity's own link back here, so both
     * foreign keys have to be set separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_solicitacao_anterior")
    private SolicitacaoAnterior solicitacaoAnterior;

    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_tipo_servico")
    private TipoServico tipoServico;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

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

    public Short getAtivoParado() {
        return ativoParado;
    }

    public void setAtivoParado(Short ativoParado) {
        this.ativoParado = ativoParado;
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

    public Date getDataHoraParada() {
        return dataHoraParada;
    }

    public void setDataHoraParada(Date dataHoraParada) {
        this.dataHoraParada = dataHoraParada;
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

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public SolicitacaoAnterior getSolicitacaoAnterior() {
        return solicitacaoAnterior;
    }

    public void setSolicitacaoAnterior(SolicitacaoAnterior solicitacaoAnterior) {
        this.solicitacaoAnterior = solicitacaoAnterior;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Renders only the description through the shared helper, so neither the key nor any
        // linked entity appears in the text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // If either key is null the result is false; with both set, EqualsBuilder compares the
        // Long values, so 7L matches 7L from a separately loaded copy.
        if (!(other instanceof SolicitacaoServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SolicitacaoServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows only the key, which keeps it consistent with equals; it changes when
        // the IDENTITY insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
