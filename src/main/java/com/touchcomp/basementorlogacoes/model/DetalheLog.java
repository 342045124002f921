/*
 * A JPA entity for one detail row of a Log, linked through the many-to-one log field and the
 * column id_log. That field is the owning side of Log.detalheLogs, so the foreign key is written
 * only from it. ServiceLogAcoesImpl.saveOrUpdate sets it on each detail before saving.
 */
package com.touchcomp.basementorlogacoes.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A property changed by a logged action: its description, the old and the new value.
 */
@Entity
public class DetalheLog implements Serializable {

    /**
     * Filled by the identity column on insert; null for a detail not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_log")
    private Log log;

    private String descricao;

    /**
     * Both values are stored as text columns rather than length-limited varchar, so values of any
     * length fit.
     */
    @Column(columnDefinition = "text")
    private String valorAnterior;

    @Column(columnDefinition = "text")
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(String valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
