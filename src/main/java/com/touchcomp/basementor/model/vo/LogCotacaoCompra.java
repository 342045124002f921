/*
 * JPA entity in table log_cotacao_compra recording one situation change of a CotacaoCompra: the
 * situation before and after, the Usuario responsible and two text observations. Both situations
 * reference the SituacaoCotacaoCompra table through separate columns, so a transition is read by
 * comparing the two. Identity is the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "log_cotacao_compra")
public class LogCotacaoCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_cotacao_compra")
    private Long identificador;

    /**
     * Several log rows can share one CotacaoCompra through id_cotacao_compra, which gives a
     * history per CotacaoCompra.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_compra")
    private CotacaoCompra cotacaoCompra;

    /**
     * Both observations use columnDefinition text, so generated schemas give them an unbounded
     * text type.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @Column(columnDefinition = "text")
    private String observacaoUsuario;

    /**
     * Two many-to-one links to the same entity need distinct join columns, id_situacao_anterior
     * and id_situacao_atual. Either may be null, since neither column is marked non-nullable.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_anterior")
    private SituacaoCotacaoCompra situacaoAnterior;

    @ManyToOne
    @JoinColumn(name = "id_situacao_atual")
    private SituacaoCotacaoCompra situacaoAtual;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public void setSituacaoAnterior(SituacaoCotacaoCompra situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    public SituacaoCotacaoCompra getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(SituacaoCotacaoCompra situacaoAtual) {
        this.situacaoAtual = situacaoAtual;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public SituacaoCotacaoCompra getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public String getObservacao() {
        return observacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved entries compare equal only to themselves.
        if (!(other instanceof LogCotacaoCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogCotacaoCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is taken from the key alone and is shared by all unsaved entries.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
