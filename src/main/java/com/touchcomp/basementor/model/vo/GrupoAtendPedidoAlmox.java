/*
 * Maps grupo_atend_pedido_almox, bundling AtendPedidoAlmox records made by one usuario for one
 * company, with the attendance date, a dataInicial to dataFinal range, creation and update stamps,
 * a free-text observacao and an optional PreFaturamentoNF. The records hold the foreign key
 * through their grupoAtendPedidoAlmox field, and every persistence operation cascades from the
 * group to them. toString, equals and hashCode all rely on the database-generated identificador.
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
@Table(name = "grupo_atend_pedido_almox")
public class GrupoAtendPedidoAlmox implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_atend_pedido_almox")
    private Long identificador;

    /**
     * In this inverse list, each AtendPedidoAlmox must have grupoAtendPedidoAlmox set to this
     * group for the link to be stored; removing the group removes the records through
     * CascadeType.ALL.
     */
    @OneToMany(mappedBy = "grupoAtendPedidoAlmox", cascade = CascadeType.ALL)
    private List<AtendPedidoAlmox> atendimentosPedAlmox;

    @Temporal(TemporalType.DATE)
    private Date dataAtendimento;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps date and time, unlike the three DATE fields here, which keep the day only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * These are day-only bounds; nothing here checks that dataInicial is on or before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * columnDefinition text makes generated DDL use the database text type instead of a
     * length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AtendPedidoAlmox> getAtendimentosPedAlmox() {
        return atendimentosPedAlmox;
    }

    public void setAtendimentosPedAlmox(List<AtendPedidoAlmox> atendimentosPedAlmox) {
        this.atendimentosPedAlmox = atendimentosPedAlmox;
    }

    public Date getDataAtendimento() {
        return dataAtendimento;
    }

    public void setDataAtendimento(Date dataAtendimento) {
        this.dataAtendimento = dataAtendimento;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Only the identificador is passed to ToolBaseMethodsVO, with the pattern {0}; no other field
     * is given to it.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * Two groups match only when both are saved with the same identificador or are the same
     * object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GrupoAtendPedidoAlmox) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoAtendPedidoAlmox) other).getIdentificador()).isEquals();
    }

    /**
     * Depends on identificador alone, so it changes when the first insert fills the key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
