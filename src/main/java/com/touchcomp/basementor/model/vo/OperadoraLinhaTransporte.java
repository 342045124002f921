/*
 * JPA entity for operadora_linha_transporte holding a code string, creation and update times, and
 * three eager many-to-one links. The links point to Empresa on id_empresa,
 * FornecedoraImportacaoValeTransporte on id_fornecedora, and Pessoa on id_pessoa. Accessors are
 * plain reads and writes, with no validation. Equality and hashing depend only on the generated
 * identificador.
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
@Table(name = "operadora_linha_transporte")
public class OperadoraLinhaTransporte implements Serializable {

    /**
     * IDENTITY keeps this null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_operadora_linha_transporte")
    private Long identificador;

    /**
     * Stored as given; nothing here makes it unique or checks its format.
     */
    private String codigo;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_fornecedora")
    private FornecedoraImportacaoValeTransporte fornecedora;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The Timestamp object is stored, not copied, so later changes to it by the caller reach this
     * entity.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FornecedoraImportacaoValeTransporte getFornecedora() {
        return fornecedora;
    }

    /**
     * Replaces only the reference; under JPA defaults this association loads eagerly on read.
     */
    public void setFornecedora(FornecedoraImportacaoValeTransporte fornecedora) {
        this.fornecedora = fornecedora;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Two instances with null identifiers are equal only when they are the same object; otherwise
     * equal identifiers decide.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OperadoraLinhaTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OperadoraLinhaTransporte) other).getIdentificador()).isEquals();
    }

    /**
     * Identifier 9 gives 17*37+9 = 638 with HashCodeBuilder's defaults; null gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
