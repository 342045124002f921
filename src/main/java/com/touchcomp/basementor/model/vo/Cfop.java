/*
 * Maps the cfop table to a JPA entity carrying a codigo, a descricao of up to 400 characters,
 * several Short and Integer fields whose names start with cfop, and a Boolean empty value. The
 * provider reads and writes the fields directly through field access. toString joins codigo and
 * descricao, and equality rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cfop")
public class Cfop implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cfop")
    private Long identificador;

    /**
     * This field is a Short, while cfopTransferencia and cfopReceitaVenda are Integer, so values
     * above 32767 fit only in the Integer fields; any of them may be null.
     */
    private Short cfopDevolucaoCompra;

    private Integer cfopTransferencia;

    /**
     * A wrapper Boolean: when unset, isEmpty returns null, so test it before unboxing it into a
     * primitive condition.
     */
    private Boolean empty;

    private String codigo;

    private Short cfopDevolucaoVenda;

    private Integer cfopReceitaVenda;

    /**
     * length = 400 sets the varchar size for generated schemas; this class does not trim longer
     * text.
     */
    @Column(length = 400)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCfopDevolucaoVenda() {
        return cfopDevolucaoVenda;
    }

    public void setCfopDevolucaoVenda(Short cfopDevolucaoVenda) {
        this.cfopDevolucaoVenda = cfopDevolucaoVenda;
    }

    public Integer getCfopReceitaVenda() {
        return cfopReceitaVenda;
    }

    public void setCfopReceitaVenda(Integer cfopReceitaVenda) {
        this.cfopReceitaVenda = cfopReceitaVenda;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getCfopDevolucaoCompra() {
        return cfopDevolucaoCompra;
    }

    public void setCfopDevolucaoCompra(Short cfopDevolucaoCompra) {
        this.cfopDevolucaoCompra = cfopDevolucaoCompra;
    }

    public Integer getCfopTransferencia() {
        return cfopTransferencia;
    }

    public void setCfopTransferencia(Integer cfopTransferencia) {
        this.cfopTransferencia = cfopTransferencia;
    }

    public Boolean isEmpty() {
        return empty;
    }

    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    @Override
    public String toString() {
        // The codigo fills {0} and the descricao fills {1}, joined by the literal " - " in the
        // pattern.
        return ToolBaseMethodsVO.toString("{0} - {1}", new Object[]{getCodigo(), getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cfop) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Cfop) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
