/*
 * Joins one user group to one contact-origin record in
 * procedencia_solicitacao_contato_grupo_usuario, as the owning side of that record's
 * gruposUsuarios list. The id_procedencia column takes whatever setProcedencia was given and
 * id_grupo takes the group.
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
@Table(name = "procedencia_solicitacao_contato_grupo_usuario")
public class ProcedenciaSolicitacaoContatoGrupoUsuario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_procedencia_solicitacao_contato_grupo_usuario")
    private Long identificador;

    /**
     * Nothing in this class stops the same group from being linked twice to one record; such rows
     * differ only by key, which is all equals compares.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    /**
     * Not cascaded from this side, so saving a link whose record is still transient fails at
     * flush; save the record instead, which cascades to its links.
     */
    @ManyToOne
    @JoinColumn(name = "id_procedencia")
    private ProcedenciaSolicitacaoContato procedencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public void setProcedencia(ProcedenciaSolicitacaoContato procedencia) {
        this.procedencia = procedencia;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcedenciaSolicitacaoContatoGrupoUsuario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProcedenciaSolicitacaoContatoGrupoUsuario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
