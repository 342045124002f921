/*
 * JPA entity for table filho_sal_familia_colab holding two Short fields, a date and the
 * Colaborador it belongs to. The non-key fields carry no @Column, so their column names follow the
 * provider's default naming. Equality rests only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "filho_sal_familia_colab")
public class FilhoSalFamiliaColab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_filho_sal_familia_colab")
    private Long identificador;

    /**
     * Wrapper type, so the column may be null, and code comparing this value must allow for that.
     */
    private Short filhoInvalido;

    private Short entregaDocumetos;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date set here is
     * not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    /**
     * Many-to-one on id_colaborador, so one collaborator can have several of these rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

    public Short getEntregaDocumetos() {
        return entregaDocumetos;
    }

    public void setEntregaDocumetos(Short entregaDocumetos) {
        this.entregaDocumetos = entregaDocumetos;
    }

    public Short getFilhoInvalido() {
        return filhoInvalido;
    }

    public void setFilhoInvalido(Short filhoInvalido) {
        this.filhoInvalido = filhoInvalido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means the row is not inserted yet, and then only the identity check
        // above can return true.
        if (!(other instanceof FilhoSalFamiliaColab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FilhoSalFamiliaColab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
