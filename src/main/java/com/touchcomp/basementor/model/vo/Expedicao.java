/*
 * Maps a standalone entity to expedicao with a generated identifier. It references an Empresa, a
 * NotaFiscalPropria, a Pedido, a PreFaturamentoPed and a Usuario by plain foreign keys. It owns
 * two child lists, EmbalagemExpedicao and PackingEmbalagemProducaoOS, which cascade with it. It
 * also keeps two short-valued codes, a text justification and registration and update timestamps.
 * Equality and hashing use only the identifier.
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
@Table(name = "expedicao")
public class Expedicao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_expedicao")
    private Long identificador;

    /**
     * conferida and tipoConferencia are Short codes that may be null. This class does not check
     * their values.
     */
    private Short conferida;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * mappedBy = "expedicao" makes each EmbalagemExpedicao the owning side, so its foreign key is
     * written from its own expedicao field. Adding an element here without pointing its expedicao
     * at this object stores no link. CascadeType.ALL persists, merges and removes the elements
     * together with this Expedicao.
     */
    @OneToMany(mappedBy = "expedicao", cascade = CascadeType.ALL)
    private List<EmbalagemExpedicao> embalagemExpedicao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The text column definition lets the justification exceed a default varchar length.
     */
    @Column(columnDefinition = "text")
    private String justificativa;

    /**
     * NotaFiscalPropria, Pedido, PreFaturamentoPed, Empresa and Usuario do not cascade, so each
     * must be persisted before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Follows the same rules as embalagemExpedicao. The link is owned by
     * PackingEmbalagemProducaoOS.expedicao, and the elements are saved and removed along with this
     * Expedicao.
     */
    @OneToMany(mappedBy = "expedicao", cascade = CascadeType.ALL)
    private List<PackingEmbalagemProducaoOS> packingEmbalagemProducaoOS;

    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_ped")
    private PreFaturamentoPed preFaturamentoPed;

    private Short tipoConferencia;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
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

    public List<EmbalagemExpedicao> getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(List<EmbalagemExpedicao> embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<PackingEmbalagemProducaoOS> getPackingEmbalagemProducaoOS() {
        return packingEmbalagemProducaoOS;
    }

    public void setPackingEmbalagemProducaoOS(List<PackingEmbalagemProducaoOS> packingEmbalagemProducaoOS) {
        this.packingEmbalagemProducaoOS = packingEmbalagemProducaoOS;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }

    public Short getTipoConferencia() {
        return tipoConferencia;
    }

    public void setTipoConferencia(Short tipoConferencia) {
        this.tipoConferencia = tipoConferencia;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Returns false for a null identifier, even when all other fields match. Only the same
     * reference or an equal non-null identifier counts as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Expedicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Expedicao) other).getIdentificador()).isEquals();
    }

    /**
     * Depends on the identifier only, so adding or removing child list elements never changes the
     * hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
