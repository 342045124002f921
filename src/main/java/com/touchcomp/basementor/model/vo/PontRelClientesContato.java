/*
 * Holds a pontuacao recorded for a RelPessoaContato within a SetorUsuario, in table
 * pont_rel_clientes_contato. Both links are many-to-one foreign keys, and equality and hashing
 * depend only on the generated identifier.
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
@Table(name = "pont_rel_clientes_contato")
public class PontRelClientesContato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pont_rel_clientes_contato")
    private Long identificador;

    /**
     * Boxed Double: null means no score was stored, which is a different state from a score of
     * 0.0.
     */
    private Double pontuacao;

    /**
     * Each score row references one RelPessoaContato and one SetorUsuario, and many scores may
     * share either. Neither association cascades, so both targets must be saved first.
     */
    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    @ManyToOne
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(Double pontuacao) {
        this.pontuacao = pontuacao;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two saved scores are compared by identifier alone: rows 10 and 10 are equal even if
        // pontuacao differs between the loaded copies.
        if (!(other instanceof PontRelClientesContato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PontRelClientesContato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
