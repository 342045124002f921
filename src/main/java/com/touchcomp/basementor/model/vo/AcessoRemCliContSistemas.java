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

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_acesso_rem_cli_cont_sistemas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    private Boolean codigoAcesso;

    private Boolean descricao;

    private Boolean emailLogmein;

    private Boolean senhaAcesso;

    private Boolean senhaComputador;

    private Boolean senhaLogmein;

    @ManyToOne
    @JoinColumn(name = "id_tipo_acesso_remoto")
    private TipoAcessoRemoto tipoAcessoRemoto;

    private Boolean usuarioComputador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Boolean getCodigoAcesso() {
        return codigoAcesso;
    }

    public void setCodigoAcesso(Boolean codigoAcesso) {
        this.codigoAcesso = codigoAcesso;
    }

    public Boolean getDescricao() {
        return descricao;
    }

    public void setDescricao(Boolean descricao) {
        this.descricao = descricao;
    }

    public Boolean getEmailLogmein() {
        return emailLogmein;
    }

    public void setEmailLogmein(Boolean emailLogmein) {
        this.emailLogmein = emailLogmein;
    }

    public Boolean getSenhaAcesso() {
        return senhaAcesso;
    }

    public void setSenhaAcesso(Boolean senhaAcesso) {
        this.senhaAcesso = senhaAcesso;
    }

    public Boolean getSenhaComputador() {
        return senhaComputador;
    }

    public void setSenhaComputador(Boolean senhaComputador) {
        this.senhaComputador = senhaComputador;
    }

    public Boolean getSenhaLogmein() {
        return senhaLogmein;
    }

    public void setSenhaLogmein(Boolean senhaLogmein) {
        this.senhaLogmein = senhaLogmein;
    }

    public TipoAcessoRemoto getTipoAcessoRemoto() {
        return tipoAcessoRemoto;
    }

    public void setTipoAcessoRemoto(TipoAcessoRemoto tipoAcessoRemoto) {
        this.tipoAcessoRemoto = tipoAcessoRemoto;
    }

    public Boolean getUsuarioComputador() {
        return usuarioComputador;
    }

    public void setUsuarioComputador(Boolean usuarioComputador) {
        this.usuarioComputador = usuarioComputador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcessoRemCliContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AcessoRemCliContSistemas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
