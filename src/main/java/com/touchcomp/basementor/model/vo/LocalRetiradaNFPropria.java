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
@Table(name = "local_retirada_nf_propria")
public class LocalRetiradaNFPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_retirada_nf_propria")
    private Long identificador;

    private String cnpjEnderecoRetirada;

    private String emailEnderecoRetirada;

    @ManyToOne
    @JoinColumn(name = "id_endereco_retirada")
    private Endereco enderecoRetirada;

    private String inscEstEnderecoRetirada;

    private String nomeEnderecoRetirada;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    private String telefone;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCnpjEnderecoRetirada(String cnpjEnderecoRetirada) {
        this.cnpjEnderecoRetirada = cnpjEnderecoRetirada;
    }

    public void setEmailEnderecoRetirada(String emailEnderecoRetirada) {
        this.emailEnderecoRetirada = emailEnderecoRetirada;
    }

    public Endereco getEnderecoRetirada() {
        return enderecoRetirada;
    }

    public void setEnderecoRetirada(Endereco enderecoRetirada) {
        this.enderecoRetirada = enderecoRetirada;
    }

    public void setInscEstEnderecoRetirada(String inscEstEnderecoRetirada) {
        this.inscEstEnderecoRetirada = inscEstEnderecoRetirada;
    }

    public void setNomeEnderecoRetirada(String nomeEnderecoRetirada) {
        this.nomeEnderecoRetirada = nomeEnderecoRetirada;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalRetiradaNFPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalRetiradaNFPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
