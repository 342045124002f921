/*
 * Maps one row of opcoes_contabeis_baixa_tit, linking a TipoDoc with two nullable Short codes
 * whose meaning is set by the code that reads them. Equality and hashing use only the generated
 * identifier, so two unsaved rows with the same content still differ.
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
@Table(name = "opcoes_contabeis_baixa_tit")
public class OpcoesContabeisBaixaTit implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_contabeis_baixa_tit")
    private Long identificador;

    /**
     * Nullable foreign key that is fetched eagerly by default. Setting it to null clears
     * id_tipo_doc when the entity is next written.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    private Short pagRec;

    private Short formaPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public Short getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(Short formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance of a subclass also passes instanceof. A null identifier here returns false
        // before the other key is compared.
        if (!(other instanceof OpcoesContabeisBaixaTit) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesContabeisBaixaTit) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For identifier 5 this gives 17*37+5 = 634, and for null it gives 629, so the hash
        // differs before and after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
