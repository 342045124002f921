/*
 * Maps table dependente_plano_saude: a nome, a cpf string, a date-only dataNascimnento, a Double
 * valorPago, creation and update times, and many-to-one links to a Colaborador and an
 * EsocTipoDependente. The class holds values only, passed through its getters and setters; nothing
 * in it checks the cpf text or the amount. Equality and hashing use identificador alone, which
 * stays null until the database generates it on insert.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "dependente_plano_saude")
public class DependentePlanoSaude implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dependente_plano_saude")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    private String cpf;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNascimnento;

    private String nome;

    @ManyToOne
    @JoinColumn(name = "id_tipo_dependente_esoc")
    private EsocTipoDependente tipoDependenteEsoc;

    /**
     * A boxed Double: null means no amount was set, which is distinct from 0.0, and unboxing a
     * null throws NullPointerException.
     */
    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataNascimnento() {
        return dataNascimnento;
    }

    public void setDataNascimnento(Date dataNascimnento) {
        this.dataNascimnento = dataNascimnento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public EsocTipoDependente getTipoDependenteEsoc() {
        return tipoDependenteEsoc;
    }

    public void setTipoDependenteEsoc(EsocTipoDependente tipoDependenteEsoc) {
        this.tipoDependenteEsoc = tipoDependenteEsoc;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador makes this instance unequal to every other one. Two instances both
        // holding identificador 12 are equal even if their cpf differs.
        if (!(other instanceof DependentePlanoSaude) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DependentePlanoSaude) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
