/*
 * Maps table unificacao_pedido: a record that links a list of Pedido rows together with one
 * reference Pedido, the Usuario who made it, a descricao, an observacao and two timestamps. The
 * list side is owned by each Pedido's unificacaoPedido field, and every JPA operation on this
 * record cascades to the listed Pedidos. Identity is the generated identificador.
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
@Table(name = "unificacao_pedido")
public class UnificacaoPedido implements Serializable {

    /**
     * The database generates this value on insert, so it is null until the record is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_unificacao_pedido")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Column type text, so its length is not bounded by a varchar size.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Foreign key id_pedido: a single Pedido held apart from the list below. Nothing in this class
     * requires it to be one of pedidosUnificados.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * Inverse side: the foreign key lives on Pedido.unificacaoPedido, so adding a Pedido to this
     * list links nothing unless that field is also set to this object. CascadeType.ALL includes
     * REMOVE, so deleting this record also deletes every Pedido in the list.
     */
    @OneToMany(mappedBy = "unificacaoPedido", cascade = CascadeType.ALL)
    private List<Pedido> pedidosUnificados;

    /**
     * Foreign key id_usuario. It is not cascaded, so the Usuario must already exist.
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public List<Pedido> getPedidosUnificados() {
        return pedidosUnificados;
    }

    public void setPedidosUnificados(List<Pedido> pedidosUnificados) {
        this.pedidosUnificados = pedidosUnificados;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Displays the descricao through pattern "{0}".
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Same reference is equal. Otherwise both objects must be UnificacaoPedido with the same
     * identificador, and a null id on this side always yields false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnificacaoPedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnificacaoPedido) other).getIdentificador()).isEquals();
    }

    /**
     * Uses identificador only, so the hash of an unsaved record changes once it is inserted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
