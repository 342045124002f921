/*
 * Maps the acesso_rem_cli_cont_sistemas table as a JPA entity holding remote-access details for a
 * ClienteContSistemas. These are an access code, a description, a TipoAcessoRemoto and several
 * login and password strings, all kept as plain String fields with no checks at this level.
 * Equality and hashing go by the database identifier alone.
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
@Table(name = "acesso_rem_cli_cont_sistemas")
public class AcessoRemCliContSistemas implements Serializable {

    /**
     * The database assigns this on insert, so it is null until saved; equals and hashCode both
     * depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_acesso_rem_cli_cont_sistemas")
    private Long identificador;

    /**
     * Several records may point at the same client through id_cliente_cont_sistemas. No cascade is
     * declared, so the client must already be persistent when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    private String codigoAcesso;

    private String descricao;

    private String emailLogmein;

    private String senhaAcesso;

    private String senhaComputador;

    private String senhaLogmein;

    /**
     * A plain many-to-one with no cascade, like the client link; it refers to a TipoAcessoRemoto
     * row through id_tipo_acesso_remoto.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_acesso_remoto")
    private TipoAcessoRemoto tipoAcessoRemoto;

    private String usuarioComputador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public String getCodigoAcesso() {
        return codigoAcesso;
    }

    public void setCodigoAcesso(String codigoAcesso) {
        this.codigoAcesso = codigoAcesso;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEmailLogmein() {
        return emailLogmein;
    }

    public void setEmailLogmein(String emailLogmein) {
        this.emailLogmein = emailLogmein;
    }

    public String getSenhaAcesso() {
        return senhaAcesso;
    }

    public void setSenhaAcesso(String senhaAcesso) {
        this.senhaAcesso = senhaAcesso;
    }

    public String getSenhaComputador() {
        return senhaComputador;
    }

    public void setSenhaComputador(String senhaComputador) {
        this.senhaComputador = senhaComputador;
    }

    public String getSenhaLogmein() {
        return senhaLogmein;
    }

    public void setSenhaLogmein(String senhaLogmein) {
        this.senhaLogmein = senhaLogmein;
    }

    public TipoAcessoRemoto getTipoAcessoRemoto() {
        return tipoAcessoRemoto;
    }

    public void setTipoAcessoRemoto(TipoAcessoRemoto tipoAcessoRemoto) {
        this.tipoAcessoRemoto = tipoAcessoRemoto;
    }

    public String getUsuarioComputador() {
        return usuarioComputador;
    }

    public void setUsuarioComputador(String usuarioComputador) {
        this.usuarioComputador = usuarioComputador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and unsaved instances before comparing identifiers, so equal ids
        // mean equal records whatever the other fields hold.
        if (!(other instanceof AcessoRemCliContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AcessoRemCliContSistemas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the identifier alone, so every unsaved instance shares one hash code, and the
        // code changes once an id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
