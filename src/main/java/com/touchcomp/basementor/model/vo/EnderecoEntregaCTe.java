/*
 * Persists a record that ties an Endereco, together with cpfCnpj and razaoSocial strings and a
 * Short informarEndEntrega, to a Cte row. Unlike EnderecoColetaCTe, it cascades every operation to
 * its Endereco, so saving this record also inserts a new address. Equality and hashing use only
 * the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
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
@Table(name = "endereco_entrega_c_te")
public class EnderecoEntregaCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_endereco_entrega_c_te")
    private Long identificador;

    private String cpfCnpj;

    /**
     * Owning side of the link to Cte, written to id_cte. There is no cascade, so the Cte must
     * already be managed when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * CascadeType.ALL propagates persist, merge, remove, refresh and detach to the Endereco. A
     * transient address is inserted along with this row. Removing this row also removes the
     * address it points to, even when another row references that address.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    /**
     * Stored as a Short, not a boolean; this class reads no particular value from it.
     */
    private Short informarEndEntrega;

    private String razaoSocial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public void setInformarEndEntrega(Short informarEndEntrega) {
        this.informarEndEntrega = informarEndEntrega;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any other instance while this identifier is null.
        if (!(other instanceof EnderecoEntregaCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EnderecoEntregaCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
