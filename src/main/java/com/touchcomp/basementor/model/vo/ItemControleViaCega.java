/*
 * Maps one row of table item_controle_via_cega as a JPA entity. The row ties a ModeloDocFiscal, a
 * Pessoa and a parent ControleViaCega to a numeroAidf, a sequencia and a serie. State lives only
 * in private fields reached through plain getters and setters, and nothing is computed or checked
 * here. Identity rests on the database-generated identificador, because equals and hashCode read
 * nothing else. An instance therefore compares by value only after the provider has assigned its
 * key on insert.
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
@Table(name = "item_controle_via_cega")
public class ItemControleViaCega implements Serializable {

    /**
     * With IDENTITY the database column produces the key during the insert, so the field stays
     * null on a new instance until the row has been written and the key read back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_controle_via_cega")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private Long numeroAidf;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    private Short sequencia;

    private String serie;

    /**
     * This is the owning side of the link to the parent, because the id_controle_via_cega column
     * is written from this field. The field must be set for the row to be tied to its
     * ControleViaCega.
     */
    @ManyToOne
    @JoinColumn(name = "id_controle_via_cega")
    private ControleViaCega controleViaCega;

    public ControleViaCega getControleViaCega() {
        return controleViaCega;
    }

    public void setControleViaCega(ControleViaCega controleViaCega) {
        this.controleViaCega = controleViaCega;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Long getNumeroAidf() {
        return numeroAidf;
    }

    public void setNumeroAidf(Long numeroAidf) {
        this.numeroAidf = numeroAidf;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getSequencia() {
        return sequencia;
    }

    public void setSequencia(Short sequencia) {
        this.sequencia = sequencia;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * The same reference is equal even with a null key. Otherwise the other object must pass
     * instanceof, which subclass instances also do, and this key must be non-null, so two distinct
     * unsaved items are never equal. Keys 7 and 7 give true, while 7 against a null key gives
     * false because EqualsBuilder compares the Long values.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemControleViaCega) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemControleViaCega) other).getIdentificador()).isEquals();
    }

    /**
     * With HashCodeBuilder's defaults the result is 17 * 37 plus the key's hash. That gives 629
     * while the key is null and 634 for key 5, so the value moves when the key is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
