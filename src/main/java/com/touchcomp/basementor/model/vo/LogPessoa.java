/*
 * Maps table log_pessoa. For a Pessoa, each row stores an integer codCampo, the prior content as
 * unbounded text and a date-only change date. Pessoa has a setter but no getter, and equality and
 * hashing use only the generated identificador.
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
@Table(name = "log_pessoa")
public class LogPessoa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_pessoa")
    private Long identificador;

    /**
     * The Integer wrapper can hold null, whereas an int field would default to 0 on a new
     * instance.
     */
    private Integer codCampo;

    /**
     * A text column, so earlier content longer than 255 characters is kept whole.
     */
    @Column(columnDefinition = "text")
    private String conteudoAnterior;

    /**
     * TemporalType.DATE keeps only the day. Two changes on the same day carry equal dates and
     * cannot be ordered by this field.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;

    /**
     * The join column id_pessoa is filled from the Pessoa's own key when the row is written.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getCodCampo() {
        return codCampo;
    }

    public String getConteudoAnterior() {
        return conteudoAnterior;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setCodCampo(Integer codCampo) {
        this.codCampo = codCampo;
    }

    public void setConteudoAnterior(String conteudoAnterior) {
        this.conteudoAnterior = conteudoAnterior;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id the result is false, which keeps unsaved rows apart from each other.
        if (!(other instanceof LogPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogPessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // All unsaved instances share one constant hash until their ids are generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
