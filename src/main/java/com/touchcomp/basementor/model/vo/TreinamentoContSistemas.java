/*
 * JPA entity for one row of treinamento_cont_sistemas that records a date together with a
 * ModuloSistema, a RelPessoaContato, a UsuarioClienteContSistemas, a numeric nota and a Short
 * status. The three references are many-to-one links resolved through the foreign key columns
 * named in their mappings, and each loads eagerly under JPA defaults. Identity rests on the
 * generated key.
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
@Table(name = "treinamento_cont_sistemas")
public class TreinamentoContSistemas implements Serializable {

    /**
     * Assigned by the database on insert, so it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_treinamento_cont_sistemas")
    private Long identificador;

    /**
     * The DATE type keeps only the calendar day, so the time part of any Date set here is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTreinamento;

    @ManyToOne
    @JoinColumn(name = "id_modulo")
    private ModuloSistema modulo;

    /**
     * This is a nullable Double wrapper with no bounds check, so callers must handle null before
     * doing arithmetic on it.
     */
    private Double nota;

    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * A Short code kept as given; this class attaches no meaning to its values.
     */
    private Short status;

    /**
     * The join column is id_usuario, and the referenced type is UsuarioClienteContSistemas.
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

    public Date getDataTreinamento() {
        return dataTreinamento;
    }

    public void setDataTreinamento(Date dataTreinamento) {
        this.dataTreinamento = dataTreinamento;
    }

    public ModuloSistema getModulo() {
        return modulo;
    }

    public void setModulo(ModuloSistema modulo) {
        this.modulo = modulo;
    }

    public Double getNota() {
        return nota;
    }

    public void setNota(Double nota) {
        this.nota = nota;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setUsuario(UsuarioClienteContSistemas usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this identifier is null unless other is the same reference.
        if (!(other instanceof TreinamentoContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TreinamentoContSistemas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
