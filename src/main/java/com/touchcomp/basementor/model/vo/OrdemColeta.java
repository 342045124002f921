/*
 * Maps one row of ordem_coleta to a JPA entity: an identity-generated key, links to the transport
 * set, freight quote, company, sender/recipient and user, the collected loads it owns, and a few
 * dates and text fields. Getters and setters only store and return references, with no checks.
 * Equality and hash depend only on the generated identifier, so two instances match only once the
 * row is saved and both carry the same key.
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
@Table(name = "ordem_coleta")
public class OrdemColeta implements Serializable {

    /**
     * The database fills this on insert (IDENTITY), so it stays null until the entity is persisted
     * and flushed, which matters for equals and hashCode below.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_coleta")
    private Long identificador;

    /**
     * The ordemColeta field of each CargasColetadas owns the foreign key, so a load needs that
     * back-reference set, not just a place in this list. CascadeType.ALL carries persist, merge,
     * remove and refresh of the order to every load listed.
     */
    @OneToMany(mappedBy = "ordemColeta", cascade = CascadeType.ALL)
    private List<CargasColetadas> cargasColetadas;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne
    @JoinColumn(name = "id_cotacao_frete")
    private CotacaoFrete cotacaoFrete;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set here is lost on the
     * way to the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String enderecoColeta;

    private Long numeroOrdemColeta;

    /**
     * Declared as a text column, so it is not held to the default varchar length that plain String
     * fields get.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_remetente_destinatario_frete")
    private RemetenteDestinatarioFrete remetenteDestinatarioFrete;

    private String solicitante;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CargasColetadas> getCargasColetadas() {
        return cargasColetadas;
    }

    /**
     * Keeps the given list reference as is; each load must still point back here, since the load's
     * side writes the column.
     */
    public void setCargasColetadas(List<CargasColetadas> cargasColetadas) {
        this.cargasColetadas = cargasColetadas;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public CotacaoFrete getCotacaoFrete() {
        return cotacaoFrete;
    }

    public void setCotacaoFrete(CotacaoFrete cotacaoFrete) {
        this.cotacaoFrete = cotacaoFrete;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getEnderecoColeta() {
        return enderecoColeta;
    }

    public void setEnderecoColeta(String enderecoColeta) {
        this.enderecoColeta = enderecoColeta;
    }

    public Long getNumeroOrdemColeta() {
        return numeroOrdemColeta;
    }

    public void setNumeroOrdemColeta(Long numeroOrdemColeta) {
        this.numeroOrdemColeta = numeroOrdemColeta;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatarioFrete() {
        return remetenteDestinatarioFrete;
    }

    public void setRemetenteDestinatarioFrete(RemetenteDestinatarioFrete remetenteDestinatarioFrete) {
        this.remetenteDestinatarioFrete = remetenteDestinatarioFrete;
    }

    public String getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Identity check first; otherwise the other object must be an OrdemColeta and this one must
     * have a non-null identifier equal to the other's. An unsaved instance is therefore equal only
     * to itself, and null or another type fails the instanceof test.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrdemColeta) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemColeta) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identifier alone, matching equals; the hash of a new instance changes once the
     * insert assigns its key, so put it in hash sets or use it as a map key only after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
