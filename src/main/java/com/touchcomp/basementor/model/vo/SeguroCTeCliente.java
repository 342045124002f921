/*
 * JPA entity for table seguro_c_te_cliente that ties insurance data to a Cliente: an insurer
 * Pessoa, two number strings and two Short settings. Both references are many-to-one, so one
 * client or insurer can appear in many rows. Equality and hashing depend only on the generated
 * key, so two rows with identical policy data but different keys are unequal.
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
@Table(name = "seguro_c_te_cliente")
public class SeguroCTeCliente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_seguro_c_te_cliente")
    private Long identificador;

    /**
     * Column id_cliente holds the client's key; no cascade is declared, so the Cliente must be
     * persisted separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * A Short column whose values are not checked or interpreted anywhere in this class; it may be
     * null.
     */
    private Short naoSubstituirDadosSegXML;

    private String numeroApolice;

    private String numeroAverbacao;

    /**
     * Another unvalidated Short; because it is a wrapper type, null is stored as it is rather than
     * as zero.
     */
    private Short responsavelSeguro;

    /**
     * The insurer is a general Pessoa stored through column id_seguradora; without cascade it must
     * already exist when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_seguradora")
    private Pessoa seguradora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Short getNaoSubstituirDadosSegXML() {
        return naoSubstituirDadosSegXML;
    }

    public void setNaoSubstituirDadosSegXML(Short naoSubstituirDadosSegXML) {
        this.naoSubstituirDadosSegXML = naoSubstituirDadosSegXML;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Short getResponsavelSeguro() {
        return responsavelSeguro;
    }

    public void setResponsavelSeguro(Short responsavelSeguro) {
        this.responsavelSeguro = responsavelSeguro;
    }

    public Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Pessoa seguradora) {
        this.seguradora = seguradora;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an identifier equals only itself, even if client, insurer and
        // numbers all match another row.
        if (!(other instanceof SeguroCTeCliente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SeguroCTeCliente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the key feeds the hash, so the hash changes when a new row is inserted and gets its
        // generated value.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
