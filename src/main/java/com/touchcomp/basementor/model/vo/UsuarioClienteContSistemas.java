/*
 * Maps table usuario_cliente_cont_sistemas: a Pessoa linked to a ClienteContSistemas, with a Short
 * aceitaReceberEmails flag, free-text observacoes, an idUsuarioLocal number and a cascaded list of
 * TreinamentoContSistemas. Each TreinamentoContSistemas owns its link to this record through its
 * usuario field. toString shows the linked Pessoa, and identity rests on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "usuario_cliente_cont_sistemas")
public class UsuarioClienteContSistemas implements Serializable {

    /**
     * Generated by the database on insert, so it is null until the record is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_usuario_cliente_cont_sistemas")
    private Long identificador;

    /**
     * A Short flag with no default, so it is null until set.
     */
    private Short aceitaReceberEmails;

    /**
     * Foreign key id_cliente_cont_sistemas, not cascaded.
     */
    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    /**
     * A bare Long, not a JPA association, so this mapping creates no join, and the number is
     * stored exactly as given.
     */
    private Long idUsuarioLocal;

    /**
     * Column type text, so its length is not limited by a varchar size.
     */
    @Column(columnDefinition = "text")
    private String observacoes;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Inverse side keyed by TreinamentoContSistemas.usuario: a training added here is linked only
     * when its usuario field also points to this object. CascadeType.ALL saves, merges and deletes
     * the listed trainings together with this record.
     */
    @OneToMany(mappedBy = "usuario", cascade = CascadeType.ALL)
    private List<TreinamentoContSistemas> treinamentos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAceitaReceberEmails() {
        return aceitaReceberEmails;
    }

    public void setAceitaReceberEmails(Short aceitaReceberEmails) {
        this.aceitaReceberEmails = aceitaReceberEmails;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Long getIdUsuarioLocal() {
        return idUsuarioLocal;
    }

    public void setIdUsuarioLocal(Long idUsuarioLocal) {
        this.idUsuarioLocal = idUsuarioLocal;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<TreinamentoContSistemas> getTreinamentos() {
        return treinamentos;
    }

    public void setTreinamentos(List<TreinamentoContSistemas> treinamentos) {
        this.treinamentos = treinamentos;
    }

    @Override
    public String toString() {
        // Passes the linked Pessoa object to pattern "{0}", so the output follows Pessoa's
        // toString, or null when no Pessoa is set.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    /**
     * Same reference is equal. Otherwise the other object must be a UsuarioClienteContSistemas
     * with the same non-null identificador, so idUsuarioLocal does not take part in equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsuarioClienteContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UsuarioClienteContSistemas) other).getIdentificador()).isEquals();
    }

    /**
     * Built only from identificador, so it stays consistent with equals but changes on the first
     * insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
