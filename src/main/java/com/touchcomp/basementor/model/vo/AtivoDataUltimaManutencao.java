/*
 * Maps one row of ativo_data_ultima_manutencao through JPA for one Equipamento. It holds a
 * registration timestamp, a date, and several integer and long counters. The class carries only
 * accessors and id-based equality; the values are set by callers and saved by the persistence
 * provider.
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
@Table(name = "ativo_data_ultima_manutencao")
public class AtivoDataUltimaManutencao implements Serializable {

    /**
     * Generated by the database on insert and null before that; equals and hashCode use nothing
     * else.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ativo_data_ultima_manutencao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * Keeps date and time, unlike dataUltimaManutencao below, which keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataUltimaManutencao;

    private Integer lock;

    private Long numeroColetaGerada;

    /**
     * Integer wrapper, so it can be null; callers doing arithmetic must handle null before
     * unboxing.
     */
    private Integer valorAcumulado;

    private Integer valorUltimaManutencao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataUltimaManutencao() {
        return dataUltimaManutencao;
    }

    public void setDataUltimaManutencao(Date dataUltimaManutencao) {
        this.dataUltimaManutencao = dataUltimaManutencao;
    }

    public Integer getLock() {
        return lock;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    public Long getNumeroColetaGerada() {
        return numeroColetaGerada;
    }

    public void setNumeroColetaGerada(Long numeroColetaGerada) {
        this.numeroColetaGerada = numeroColetaGerada;
    }

    public Integer getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Integer getValorUltimaManutencao() {
        return valorUltimaManutencao;
    }

    public void setValorUltimaManutencao(Integer valorUltimaManutencao) {
        this.valorUltimaManutencao = valorUltimaManutencao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // When this id is null the result is false unless other is the same instance.
        if (!(other instanceof AtivoDataUltimaManutencao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtivoDataUltimaManutencao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629; id 12 hashes to 629 + 12 = 641. The value therefore changes
        // when the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
