/*
 * JPA entity for mensagem_mural. It holds tituloMensagem, a text mensagem, a Short codigo,
 * dataMensagem, dataVencimento, a Short publicar and an author Usuario. It owns two child lists,
 * MensagemMuralAgendamento rows and MensagemMuralUsuario rows. Each child links back through its
 * own mensagemMural field, and every persist, merge or remove on this object cascades to the
 * children. Equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "mensagem_mural")
public class MensagemMural implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mensagem_mural")
    private Long identificador;

    /**
     * The child's mensagemMural field owns this link, so a MensagemMuralAgendamento added here
     * needs setMensagemMural(this) for id_mensagem_mural to be filled. Cascade ALL then saves or
     * deletes it together with this object.
     */
    @OneToMany(mappedBy = "mensagemMural", cascade = CascadeType.ALL)
    private List<MensagemMuralAgendamento> agendamentos;

    /**
     * Many rows can name the same Usuario as author through id_autor_mensagem.
     */
    @ManyToOne
    @JoinColumn(name = "id_autor_mensagem")
    private Usuario autorMensagem;

    private Short codigo;

    /**
     * Both dataMensagem and dataVencimento are DATE-mapped, keeping only the calendar day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMensagem;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * columnDefinition text asks the database for a text column instead of a length-limited string
     * column, so long bodies fit.
     */
    @Column(columnDefinition = "text")
    private String mensagem;

    /**
     * The same ownership rule as agendamentos applies: each MensagemMuralUsuario must reference
     * this object, and removing the message cascades the removal to these rows.
     */
    @OneToMany(mappedBy = "mensagemMural", cascade = CascadeType.ALL)
    private List<MensagemMuralUsuario> mensagemMuralMsgUsuario;

    private Short publicar;

    private String tituloMensagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAgendamentos(List<MensagemMuralAgendamento> agendamentos) {
        this.agendamentos = agendamentos;
    }

    public void setAutorMensagem(Usuario autorMensagem) {
        this.autorMensagem = autorMensagem;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    public void setDataMensagem(Date dataMensagem) {
        this.dataMensagem = dataMensagem;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public List<MensagemMuralUsuario> getMensagemMuralMsgUsuario() {
        return mensagemMuralMsgUsuario;
    }

    public void setMensagemMuralMsgUsuario(List<MensagemMuralUsuario> mensagemMuralMsgUsuario) {
        this.mensagemMuralMsgUsuario = mensagemMuralMsgUsuario;
    }

    public void setPublicar(Short publicar) {
        this.publicar = publicar;
    }

    public String getTituloMensagem() {
        return tituloMensagem;
    }

    public void setTituloMensagem(String tituloMensagem) {
        this.tituloMensagem = tituloMensagem;
    }

    public Usuario getAutorMensagem() {
        return autorMensagem;
    }

    public Date getDataMensagem() {
        return dataMensagem;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public String getMensagem() {
        return mensagem;
    }

    public Short getPublicar() {
        return publicar;
    }

    public List<MensagemMuralAgendamento> getAgendamentos() {
        return agendamentos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an id there is no row to compare, so only the same reference counts as equal.
        if (!(other instanceof MensagemMural) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MensagemMural) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 for a null id, and it changes once the insert sets the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
