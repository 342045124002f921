/*
 * JPA entity for opcoes_relatorio_inspecao_veicular holding two free-text fields and an eager
 * many-to-one link to a Nodo on id_nodo. Accessors just store and return values. Equality and
 * hashing rest only on the generated identificador.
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
@Table(name = "opcoes_relatorio_inspecao_veicular")
public class OpcoesRelatorioInspecaoVeicular implements Serializable {

    /**
     * Null before the insert; the database identity column assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_relatorio_inspecao_veicular")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * Both strings are stored unchanged; the class imposes no length or format.
     */
    private String processo;

    private String revisao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public String getProcesso() {
        return processo;
    }

    public void setProcesso(String processo) {
        this.processo = processo;
    }

    public String getRevisao() {
        return revisao;
    }

    public void setRevisao(String revisao) {
        this.revisao = revisao;
    }

    /**
     * An unsaved instance equals nothing but itself; saved instances match when their identifiers
     * are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesRelatorioInspecaoVeicular) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesRelatorioInspecaoVeicular) other).getIdentificador()).isEquals();
    }

    /**
     * Identifier 7 gives 17*37+7 = 636 via HashCodeBuilder's defaults; null gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
