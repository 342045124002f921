/*
 * Maps a row of linhas_indice_gerencial via JPA, with no relations to other entities. Each row
 * holds a description, an expression String, three Integer settings, and Double figures that come
 * in realised and provisioned pairs, such as difMetaReal with difMetaRealProv and
 * percMetaRealizado with percMetaRealizadoProv. Values are stored and returned exactly as set.
 * toString renders only the description, and equality rests on the database id.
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
@Table(name = "linhas_indice_gerencial")
public class LinhasIndiceGerencial implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_linhas_indice_gerencial")
    private Long identificador;

    private String descricao;

    private Double difMetaReal;

    private Double difMetaRealProv;

    private String expressao;

    /**
     * indice is stored as given, and no method here derives it from valor, valorMeta or the other
     * figures.
     */
    private Double indice;

    /**
     * informaValor, negrito and sinal are nullable Integers whose allowed values this class does
     * not fix. Unboxing any of them while null throws NullPointerException.
     */
    private Integer informaValor;

    private Integer negrito;

    private Double percMetaRealizado;

    private Double percMetaRealizadoProv;

    private Integer sinal;

    private Double valor;

    private Double valorMeta;

    /**
     * valorProvisionado and valorRealProvisionado are separate columns. Setting either one updates
     * neither the other nor the Prov difference and percentage fields.
     */
    private Double valorProvisionado;

    private Double valorRealProvisionado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(Double difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public Double getDifMetaRealProv() {
        return difMetaRealProv;
    }

    public void setDifMetaRealProv(Double difMetaRealProv) {
        this.difMetaRealProv = difMetaRealProv;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Integer getInformaValor() {
        return informaValor;
    }

    public void setInformaValor(Integer informaValor) {
        this.informaValor = informaValor;
    }

    public Integer getNegrito() {
        return negrito;
    }

    public void setNegrito(Integer negrito) {
        this.negrito = negrito;
    }

    public Double getPercMetaRealizado() {
        return percMetaRealizado;
    }

    public void setPercMetaRealizado(Double percMetaRealizado) {
        this.percMetaRealizado = percMetaRealizado;
    }

    public Double getPercMetaRealizadoProv() {
        return percMetaRealizadoProv;
    }

    public void setPercMetaRealizadoProv(Double percMetaRealizadoProv) {
        this.percMetaRealizadoProv = percMetaRealizadoProv;
    }

    public Integer getSinal() {
        return sinal;
    }

    public void setSinal(Integer sinal) {
        this.sinal = sinal;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }

    public Double getValorRealProvisionado() {
        return valorRealProvisionado;
    }

    public void setValorRealProvisionado(Double valorRealProvisionado) {
        this.valorRealProvisionado = valorRealProvisionado;
    }

    /**
     * The call passes a one-placeholder pattern with the description as its only argument, so the
     * text depends on descricao alone. Two lines with the same description print the same, even
     * though equals tells them apart by id.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The cast below runs only after instanceof has passed. An unsaved receiver returns false
        // here, so it equals no object but itself.
        if (!(other instanceof LinhasIndiceGerencial) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LinhasIndiceGerencial) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses the id alone, so it stays consistent with equals. For a row that is not
        // yet saved, it shifts as soon as IDENTITY fills the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
