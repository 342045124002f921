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
@Table(name = "local_entrega_nf_propria")
public class LocalEntregaNFPropria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_local_entrega_nf_propria")
    private Long identificador;

    private String emailEnderecoEntrega;

    private String inscEstEnderecoEntrega;

    private String nomeEnderecoEntrega;

    private String telefone;

    private String cnpjEnderecoEntrega;

    @ManyToOne
    @JoinColumn(name = "id_endereco_entrega")
    private Endereco enderecoEntrega;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCnpjEnderecoEntrega(String cnpjEnderecoEntrega) {
        this.cnpjEnderecoEntrega = cnpjEnderecoEntrega;
    }

    public void setEnderecoEntrega(Endereco enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public void setEmailEnderecoEntrega(String emailEnderecoEntrega) {
        this.emailEnderecoEntrega = emailEnderecoEntrega;
    }

    public Endereco getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setInscEstEnderecoEntrega(String inscEstEnderecoEntrega) {
        this.inscEstEnderecoEntrega = inscEstEnderecoEntrega;
    }

    public void setNomeEnderecoEntrega(String nomeEnderecoEntrega) {
        this.nomeEnderecoEntrega = nomeEnderecoEntrega;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalEntregaNFPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LocalEntregaNFPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
