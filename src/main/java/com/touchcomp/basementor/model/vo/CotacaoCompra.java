/*
 * Maps a purchase quote header: the company, the buyer user, dates, a free-text note, a closed
 * flag, the current and prior SituacaoCotacaoCompra, and three child lists of items, logs and
 * purchase orders. Each child list is mapped by a cotacaoCompra field on the child, so a child
 * must reference this quote to be stored under it. Every JPA operation on the quote cascades to
 * all three lists. toString prints only the identificador, and equality and hashing also rest only
 * on it.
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
@Table(name = "cotacao_compra")
public class CotacaoCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cotacao_compra")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE stores only the calendar day and drops the time part, while datacadastro
     * below keeps the time as a TIMESTAMP.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCotacaoCompra;

    @Temporal(TemporalType.TIMESTAMP)
    private Date datacadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short fechada;

    /**
     * ItemCotacaoCompra.cotacaoCompra owns this link, and CascadeType.ALL persists, merges and
     * removes each item along with the quote.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL)
    private List<ItemCotacaoCompra> itensCotacaoCompra;

    /**
     * Logs use the same ownership and cascade as the items, so removing the quote also removes its
     * LogCotacaoCompra rows.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL)
    private List<LogCotacaoCompra> logsCotacaoCompra;

    /**
     * columnDefinition makes the generated DDL use the database's text type instead of a
     * length-bound varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * CascadeType.ALL here means that deleting a quote also deletes every OrdemCompra whose
     * cotacaoCompra points to it.
     */
    @OneToMany(mappedBy = "cotacaoCompra", cascade = CascadeType.ALL)
    private List<OrdemCompra> ordensCompra;

    /**
     * This and the next field are two foreign keys to the same SituacaoCotacaoCompra table, under
     * id_situacao_cotacao_compra and id_situacao_cotacao_compra_ant. Neither cascades, so both
     * referenced rows must already exist, and nothing here copies one value into the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_cotacao_compra")
    private SituacaoCotacaoCompra situacaoCotacaoCompra;

    @ManyToOne
    @JoinColumn(name = "id_situacao_cotacao_compra_ant")
    private SituacaoCotacaoCompra situacaoCotacaoCompraAnt;

    @ManyToOne
    @JoinColumn(name = "id_usuario_comprador")
    private Usuario usuarioComprador;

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

    public Date getDataCotacaoCompra() {
        return dataCotacaoCompra;
    }

    public void setDataCotacaoCompra(Date dataCotacaoCompra) {
        this.dataCotacaoCompra = dataCotacaoCompra;
    }

    public Date getDatacadastro() {
        return datacadastro;
    }

    public void setDatacadastro(Date datacadastro) {
        this.datacadastro = datacadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFechada() {
        return fechada;
    }

    public void setFechada(Short fechada) {
        this.fechada = fechada;
    }

    public List<ItemCotacaoCompra> getItensCotacaoCompra() {
        return itensCotacaoCompra;
    }

    public void setItensCotacaoCompra(List<ItemCotacaoCompra> itensCotacaoCompra) {
        this.itensCotacaoCompra = itensCotacaoCompra;
    }

    public List<LogCotacaoCompra> getLogsCotacaoCompra() {
        return logsCotacaoCompra;
    }

    public void setLogsCotacaoCompra(List<LogCotacaoCompra> logsCotacaoCompra) {
        this.logsCotacaoCompra = logsCotacaoCompra;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<OrdemCompra> getOrdensCompra() {
        return ordensCompra;
    }

    public void setOrdensCompra(List<OrdemCompra> ordensCompra) {
        this.ordensCompra = ordensCompra;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompra() {
        return situacaoCotacaoCompra;
    }

    public void setSituacaoCotacaoCompra(SituacaoCotacaoCompra situacaoCotacaoCompra) {
        this.situacaoCotacaoCompra = situacaoCotacaoCompra;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompraAnt() {
        return situacaoCotacaoCompraAnt;
    }

    public void setSituacaoCotacaoCompraAnt(SituacaoCotacaoCompra situacaoCotacaoCompraAnt) {
        this.situacaoCotacaoCompraAnt = situacaoCotacaoCompraAnt;
    }

    public Usuario getUsuarioComprador() {
        return usuarioComprador;
    }

    public void setUsuarioComprador(Usuario usuarioComprador) {
        this.usuarioComprador = usuarioComprador;
    }

    @Override
    public String toString() {
        // Only the identificador is passed to the helper's "{0}" pattern, so toString reads no
        // related entity.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null and other types. An unsaved quote, with a null key, equals
        // only itself.
        if (!(other instanceof CotacaoCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CotacaoCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
