/*
 * Records a document header as a JPA entity in table cupom. It holds the issue day, the issuing
 * Empresa, the ImpressoraFiscal that produced it and its COO number. Both references are
 * many-to-one foreign keys held in this table. Equality and hashing depend only on the generated
 * id.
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
@Table(name = "cupom")
public class Cupom implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cupom")
    private Long identificador;

    /**
     * Only the calendar day is stored, and the time part is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Foreign key id_empresa; many Cupom rows may point at the same Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_impressora_fiscal")
    private ImpressoraFiscal impressoraFiscal;

    /**
     * Nullable Integer. This class enforces no uniqueness of the number per ImpressoraFiscal or
     * per day.
     */
    private Integer nrCOO;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
        this.impressoraFiscal = impressoraFiscal;
    }

    public Integer getNrCOO() {
        return nrCOO;
    }

    public void setNrCOO(Integer nrCOO) {
        this.nrCOO = nrCOO;
    }

    /**
     * Returns true for the same object or for another Cupom whose non-null id matches this one;
     * otherwise it returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cupom) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Cupom) other).getIdentificador()).isEquals();
    }

    /**
     * Hash built from the id only, consistent with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
