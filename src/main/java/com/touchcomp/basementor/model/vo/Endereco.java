/*
 * Persists a postal address as one row of the endereco table. The street, number, complement,
 * bairro, postcode, reference and notes are text columns, and the city is a link to a Cidade row.
 * Identity rests only on the database key, because equals and hashCode read nothing but the
 * identifier. The address fields never decide whether two instances match.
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
@Table(name = "endereco")
public class Endereco implements Serializable {

    /**
     * The database fills this on insert through an identity column, so it is null on a new
     * instance until the instance is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_endereco")
    private Long identificador;

    private String bairro;

    private String cep;

    /**
     * Only the city's key is stored, in id_cidade. There is no cascade, so the Cidade must already
     * be saved when this address is written.
     */
    @ManyToOne
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    private String complemento;

    /**
     * Mapped to a text column instead of the default length-limited string column, so long values
     * are not cut.
     */
    @Column(columnDefinition = "text")
    private String logradouro;

    private String numero;

    @Column(columnDefinition = "text")
    private String observacao;

    private String referencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getObservacao() {
        return observacao;
    }

    public String getReferencia() {
        return referencia;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance has a null identifier and equals only itself, because the identity
        // check above has already run. Two new addresses with identical fields still differ.
        if (!(other instanceof Endereco) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Endereco) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37. A null identifier gives 629, and
        // identifier 5 gives 17 * 37 + 5 = 634. The value changes once the database assigns the
        // key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
