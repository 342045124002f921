/*
 * Maps ticket_atend_touch, a record that links a contact relation, a UsuarioClienteContSistemas
 * user, a Nodo and an ArquivamentoDoc. It also holds a protocol number, a version code, an e-mail,
 * a registration time and a free-text note. Every reference is a many-to-one without cascade, so
 * each referenced row must already be persisted. Equality and hashing use only the generated key.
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
@Table(name = "ticket_atend_touch")
public class TicketAtendTouch implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ticket_atend_touch")
    private Long identificador;

    /**
     * Optional link through id_arquivamento_doc; a null value leaves the column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    /**
     * Plain string, with no format check here.
     */
    private String codigoVersao;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as given, because this class does not validate the address.
     */
    private String email;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * A boxed Long, so it may be null; nothing in this class assigns or checks it.
     */
    private Long nrProtocolo;

    /**
     * columnDefinition text makes schema generation create an unbounded text column instead of a
     * length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * Joined on id_usuario, so the target must be an existing UsuarioClienteContSistemas row.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private UsuarioClienteContSistemas usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public String getCodigoVersao() {
        return codigoVersao;
    }

    public void setCodigoVersao(String codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Long getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Long nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public UsuarioClienteContSistemas getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioClienteContSistemas usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows not yet inserted compare equal only to themselves.
        if (!(other instanceof TicketAtendTouch) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TicketAtendTouch) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it changes once the identity column assigns one on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
