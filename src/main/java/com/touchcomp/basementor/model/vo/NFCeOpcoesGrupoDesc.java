/*
 * Maps a row of nf_ce_opcoes_grupo_desc that ties an NFCeOpcoes to a Grupo through two foreign
 * keys. NFCeOpcoes lists these rows through gruposDescNFCe, but the foreign key is taken only from
 * the nfceOpcoes field held here.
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
@Table(name = "nf_ce_opcoes_grupo_desc")
public class NFCeOpcoesGrupoDesc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nf_ce_opcoes_grupo_desc")
    private Long identificador;

    /**
     * Write-only in this class. Because the parent cascades all operations, saving the parent
     * persists this row, but id_nfce_opcoes is filled only if setNfceOpcoes was called.
     */
    @ManyToOne
    @JoinColumn(name = "id_nfce_opcoes")
    private NFCeOpcoes nfceOpcoes;

    @ManyToOne
    @JoinColumn(name = "id_grupo_usuarios")
    private Grupo grupoUsuarios;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(Grupo grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public void setNfceOpcoes(NFCeOpcoes nfceOpcoes) {
        this.nfceOpcoes = nfceOpcoes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NFCeOpcoesGrupoDesc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NFCeOpcoesGrupoDesc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on identificador only, in step with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
