/*
 * Maps table log_produto. For a Produto, each row stores an integer codigo, the prior content as
 * text and two date-only values named dataIniUtilDesc and dataFimUtilDesc. Produto can be set but
 * not read through this class. Identity rests on the generated identificador.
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
@Table(name = "log_produto")
public class LogProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_produto")
    private Long identificador;

    /**
     * The Integer wrapper allows null, so an unset code is stored as NULL rather than 0.
     */
    private Integer codigo;

    /**
     * A text column, so the previous value is stored without the default length limit.
     */
    @Column(columnDefinition = "text")
    private String conteudoAnterior;

    /**
     * TemporalType.DATE keeps only the day. This class does not enforce any order between this
     * date and dataIniUtilDesc.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimUtilDesc;

    /**
     * Like the field above, only the day part survives storage.
     */
    @Temporal(TemporalType.DATE)
    private Date dataIniUtilDesc;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getConteudoAnterior() {
        return conteudoAnterior;
    }

    public void setConteudoAnterior(String conteudoAnterior) {
        this.conteudoAnterior = conteudoAnterior;
    }

    public Date getDataFimUtilDesc() {
        return dataFimUtilDesc;
    }

    public void setDataFimUtilDesc(Date dataFimUtilDesc) {
        this.dataFimUtilDesc = dataFimUtilDesc;
    }

    public Date getDataIniUtilDesc() {
        return dataIniUtilDesc;
    }

    public void setDataIniUtilDesc(Date dataIniUtilDesc) {
        this.dataIniUtilDesc = dataIniUtilDesc;
    }

    /**
     * There is no getter. Reads of the column happen only through the provider's field access.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Example: ids 3 and 3 give true, while a null id on this instance gives false.
        if (!(other instanceof LogProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash derives from the id, so it changes at the moment of insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
