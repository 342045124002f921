/*
 * JPA entity for table nota_saida that records an outgoing note: its Cliente, Empresa, emission
 * date, number and ModeloFaturamento. None of the many-to-one links cascade, so each referenced
 * row must already exist. Identity and equality rest on the database-generated key.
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
@Table(name = "nota_saida")
public class NotaSaida implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nota_saida")
    private Long identificador;

    /**
     * The field holds a Cliente even though its name and column are pessoa and id_pessoa. JPQL
     * paths use pessoa.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Cliente pessoa;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * DATE mapping keeps only the calendar day, so any time of day set here is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Nullable Integer with no uniqueness rule declared in this class.
     */
    private Integer numero;

    @ManyToOne
    @JoinColumn(name = "id_modelo_faturamento")
    private ModeloFaturamento modeloFaturamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFaturamento getModeloFaturamento() {
        return modeloFaturamento;
    }

    public void setModeloFaturamento(ModeloFaturamento modeloFaturamento) {
        this.modeloFaturamento = modeloFaturamento;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Cliente getPessoa() {
        return pessoa;
    }

    public void setPessoa(Cliente pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * An unsaved note, one with a null id, is equal only to itself. Saved notes are equal when
     * their ids match, for example two loaded copies with id 5.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotaSaida) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NotaSaida) other).getIdentificador()).isEquals();
    }

    /**
     * Uses the id alone, to stay consistent with equals. The hash differs before and after the
     * insert assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
