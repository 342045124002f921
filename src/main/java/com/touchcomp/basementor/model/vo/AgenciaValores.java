/*
 * JPA entity for table agencia_valores that links one Empresa, one InstituicaoValores and one
 * Pessoa row by foreign keys, alongside two text fields and a Short value. None of the three links
 * cascades, so the referenced rows must already be persisted or be saved separately before this
 * row is flushed. Equality and hashing use only the generated key.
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
@Table(name = "agencia_valores")
public class AgenciaValores implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_agencia_valores")
    private Long identificador;

    /**
     * Column id_empresa holds the foreign key. Many-to-one links are fetched eagerly by JPA
     * default, so loading this row also loads the company, the institution and the person.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_instituicao_valor")
    private InstituicaoValores instituicaoValor;

    private String modeloFolhaSoltaTXT;

    private String modeloFormularioContinuoTXT;

    /**
     * Nullable Short. This class checks no range, so any value a caller sets is stored as is.
     */
    private Short tipoImpressaoCheque;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public InstituicaoValores getInstituicaoValor() {
        return instituicaoValor;
    }

    public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
        this.instituicaoValor = instituicaoValor;
    }

    public String getModeloFolhaSoltaTXT() {
        return modeloFolhaSoltaTXT;
    }

    public void setModeloFolhaSoltaTXT(String modeloFolhaSoltaTXT) {
        this.modeloFolhaSoltaTXT = modeloFolhaSoltaTXT;
    }

    public String getModeloFormularioContinuoTXT() {
        return modeloFormularioContinuoTXT;
    }

    public void setModeloFormularioContinuoTXT(String modeloFormularioContinuoTXT) {
        this.modeloFormularioContinuoTXT = modeloFormularioContinuoTXT;
    }

    public Short getTipoImpressaoCheque() {
        return tipoImpressaoCheque;
    }

    public void setTipoImpressaoCheque(Short tipoImpressaoCheque) {
        this.tipoImpressaoCheque = tipoImpressaoCheque;
    }

    /**
     * Another instance of this type, or of a subclass, is equal only when the receiver's key is
     * set and both keys match. A null key on the receiver returns false immediately.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgenciaValores) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AgenciaValores) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the key only, which keeps the hash consistent with equals; a null key yields the
     * builder's fixed value of 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
